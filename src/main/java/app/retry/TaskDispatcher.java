/*
 * Bundles many unrelated deferred actions into one Runnable: run() switches on kind and casts
 * target to the type that action needs, so the kind and target given to a constructor must match.
 * The actions include closing a retrying stream, registering map listeners, draining a sequential
 * executor queue, measurement startup and backgrounding, wake-lock timeouts, migrating translation
 * model folders, socket connect timeouts, reconnects and transport upgrades, and channel
 * housekeeping. drainQueue is the worker body for kind 4 and shares the queue lock and worker
 * state with SequentialQueue. Two constructors fix the kind themselves, to 5 and to 7.
 */
package app.retry;

import measurement.AppMeasurementService;
import measurement.AppMeasurementEvents;
import measurement.AppMeasurementClient;
import measurement.AppMeasurementConfig;
import measurement.AppMeasurementLogger;
import measurement.AppMeasurementUploader;
import measurement.AppMeasurementTasks;
import measurement.AppMeasurementPrefs;
import measurement.AppMeasurementContext;
import measurement.AppMeasurementRunnable;
import measurement.AppMeasurementSessions;
import measurement.AppMeasurementImpl;
import measurement.AppMeasurementCore;
import measurement.AppMeasurementForeground;
import measurement.AppMeasurementScheduler;
import measurement.AppMeasurementAlarm;
import measurement.AppMeasurementWorker;
import measurement.AppMeasurementHelper;
import measurement.AppMeasurementBuilder;
import measurement.MeasurementFlags;

import rpc.Status;

import logging.CrashLogger;

import channel.ConnectionHelper;
import channel.ManagedChannelImpl;
import channel.SubchannelTransport;
import channel.ChannelTransport;
import channel.ChannelCallback;
import channel.ChannelRunnable;
import channel.InternalSubchannel;
import channel.SubchannelTask;

import util.AndroidLog;
import util.RunnableHolder;
import helpers.ContextHelper;
import app.dispatch.TaggedHandler;
import app.maps.MapTask;
import app.runner.DispatchTask;
import app.sorting.SortTask;

import executor.SequentialQueue;
import executor.DelayedRunnable;
import mapview.MapController;
import mapinternal.MapDelegate;
import maplisteners.ListenerStub;
import maplisteners.MapListener;
import maplisteners.CallbackStub;
import maperrors.MapsRuntimeException;
import dragging.Dragger;
import futures.TaskResult;
import concurrent.TaskGroup;
import concurrent.TaggedTask;
import wakelock.WakeLockHolder;
import translate.Translator;
import translate.TranslateModels;
import translate.TranslateSession;
import mlcommon.TranslateException;
import models.ModelType;
import fragments.ChatPreambleHolder;
import fragments.ContextHost;
import fragments.MeasurementHolder;
import sheet.BottomSheetTask;
import refs.TrackedReference;
import socket.SocketManager;
import socket.ConnectTimeout;
import socket.EngineSocket;
import eventloop.EventLoop;
import engine.EngineTask;
import engine.EngineConnection;
import engine.UpgradeTask;
import engine.UpgradeState;
import engine.Transport;
import errors.SocketError;
import parser.Packet;
import emitter.Emitter;
import calls.CallTask;
import tracing.PerfTrace;
import tracing.TraceImpl;
import holders.ValueHolder;
import clock.DefaultClock;

import android.os.Bundle;
import android.os.Handler;
import android.os.Parcel;
import android.os.RemoteException;
import android.util.Base64;

import com.google.android.gms.common.internal.K_2;
import com.google.android.gms.internal.maps.zza;
import com.google.android.gms.internal.maps.zzc;
import com.google.android.gms.internal.measurement.zzqf;
import com.google.android.gms.internal.mlkit_translate.zzt;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.firebase.perf.metrics.AppStartTrace;
import com.google.mlkit.nl.translate.internal.TranslateJni;

import io.sentry.j1_2;

import java.io.File;
import java.lang.ref.ReferenceQueue;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.logging.Logger;

/**
 * Runs one of several unrelated tasks; {@code kind} selects the task and {@code target} holds what it works on.
 */
public final class TaskDispatcher implements Runnable {
  /**
   * Selects the action in run(); values 0 to 28 each have a case, and any other value falls to the
   * default, which expects a ConnectionHelper.
   */
  public final int kind;
  /**
   * Object the selected action works on; run() casts it without checking, so a kind paired with
   * the wrong target type fails with ClassCastException.
   */
  public Object target;

  /**
   * Leaves target null, and every action in run() reads target, so it must be assigned before
   * run() is called.
   */
  public TaskDispatcher(int kind) {
    this.kind = kind;
  }

  public TaskDispatcher(Object target, int kind) {
    this.kind = kind;
    this.target = target;
  }

  /**
   * Fixes kind to 5, the action that asks the uploader's service to start processing.
   */
  public TaskDispatcher(AppMeasurementUploader target, boolean flag) {
    this.kind = 5;
    this.target = target;
  }

  /**
   * Fixes kind to 7, the measurement service startup sequence.
   */
  public TaskDispatcher(AppMeasurementService target, ContextHelper helper) {
    this.kind = 7;
    this.target = target;
  }

  /** Runs queued tasks until the queue is empty, restoring the interrupt flag afterwards. */
  public void drainQueue() {
    // Becomes 1 once this call has taken the worker role, so the state check and the run-count
    // bump happen only on the first pass through the loop.
    int claimed = 0;

    // Records an interrupt cleared by Thread.interrupted(), so the finally block can set it again
    // instead of losing it.
    boolean interrupted = false;

    try {
      while (true) {
        Runnable runnable;
        // The queue object is the lock that guards workerState and workerRunCount, so claiming the
        // worker role, polling and giving the role up each happen as one step for any code that
        // locks on it.
        synchronized (((SequentialQueue) this.target).queue) {
          if (claimed == 0) {
            SequentialQueue sequentialQueue = (SequentialQueue) this.target;

            // A state of 4 is what a running drain sets below, so a second caller returns here
            // rather than running tasks alongside the first.
            if (sequentialQueue.workerState == 4) {
              return;
            }

            // Each successful claim raises the run count by one, e.g. 0 becomes 1 on the first
            // drain and 1 becomes 2 on the next.
            long runCount = sequentialQueue.workerRunCount + 1;

            sequentialQueue.workerRunCount = runCount;

            sequentialQueue.workerState = 4;

            claimed = 1;
          }

          // Polling inside the lock makes the empty check and the reset of workerState to 1 one
          // step, with no gap in which the queue is empty but the state still reads 4.
          runnable = (Runnable) ((SequentialQueue) this.target).queue.poll();

          if (runnable == null) {
            ((SequentialQueue) this.target).workerState = 1;

            return;
          }
        }
        // Thread.interrupted() clears the flag before each task, so one task's interrupt does not
        // carry into the next; the flag is set again once on exit.
        if (Thread.interrupted()) {
          interrupted = true;
        }

        try {
          // The task runs outside the lock, so other users of the queue lock are not blocked while
          // it executes.
          runnable.run();
        } catch (RuntimeException runtimeException) {
          // A RuntimeException from one task is logged and the loop moves on to the next task; an
          // Error is not caught here and reaches case 4 of run().
          AndroidLog.error("SequentialExecutor", "Exception while executing runnable " + runnable, runtimeException);
        }
      }
    } finally {
      if (interrupted) {
        Thread.currentThread().interrupt();
      }
    }
  }

  @Override
  public final void run() {
  switch (kind) {
    case 0:
      StreamRetry streamRetry = (StreamRetry) this.target;
      // Only an open stream is closed, back to the Initial state with an OK status; a stream that
      // is not open is left untouched.
      if (streamRetry.isOpen()) {
        streamRetry.close(RetryState.Initial, Status.OK);
        return;
      }
      return;
    case 1:
      j1_2 listener = (j1_2) this.target;
      MapController controller = (MapController) listener.b;
      // Registration happens only when a controller is present; each of the three remote calls
      // wraps the listener in a stub, writes it into a fresh parcel and sends it with its own
      // transaction code.
      if (controller != null) {
        zza delegate = (MapDelegate) controller.delegate;
        controller.bindListener(listener);
        try {
          ListenerStub stub = new ListenerStub((MapListener) listener);
          Parcel parcel = delegate.zza();
          zzc.zzg(parcel, stub);
          delegate.zzc(84, parcel);
        } catch (RemoteException e) {
          // A RemoteException is rethrown unchecked as MapsRuntimeException, which also skips any
          // registrations that would have followed.
          throw new MapsRuntimeException(e);
        }
        controller.bindCallbacks(listener);
        try {
          CallbackStub callbackStub = new CallbackStub(listener, 0);
          Parcel parcel = delegate.zza();
          zzc.zzg(parcel, callbackStub);
          delegate.zzc(31, parcel);
        } catch (RemoteException e) {
          throw new MapsRuntimeException(e);
        }
        try {
          CallbackStub callbackStub2 = new CallbackStub(listener, 1);
          Parcel parcel = delegate.zza();
          zzc.zzg(parcel, callbackStub2);
          delegate.zzc(33, parcel);
        } catch (RemoteException e) {
          throw new MapsRuntimeException(e);
        }
      }
      return;
    case 2:
      ((Dragger) this.target).setState(0);
      return;
    case 3:
      SortTask sortTask = (SortTask) this.target;
      AtomicReference atomicReference = ((DelayedRunnable) sortTask.delayedRunnable).delegate;
      // getAndSet(null) clears the delegate reference and returns the old value in one atomic
      // step, so only a caller that still finds it non-null removes the pending callback from the
      // handler.
      if (atomicReference.getAndSet(null) != null) {
        ((Handler) sortTask.handler).removeCallbacks((DelayedRunnable) sortTask.delayedRunnable);
        return;
      }
      return;
    case 4:
      try {
        // drainQueue handles RuntimeExceptions itself; an Error escaping a task lands here, and
        // workerState is set back to 1 under the queue lock before rethrowing, so a later drain is
        // not turned away by a leftover state of 4.
        drainQueue();
        return;
      } catch (Error th) {
        synchronized (((SequentialQueue) this.target).queue) {
          ((SequentialQueue) this.target).workerState = 1;
          throw th;
        }
      }
    case 5:
      ((AppMeasurementUploader) this.target).service.startProcessing();
      return;
    case 6:
      AppMeasurementForeground appMeasurementForeground = (AppMeasurementForeground) this.target;

      io.sentry.internal.debugmeta.c_2 secondary = appMeasurementForeground.callbackHolder;

      ((AppMeasurementCore) secondary.c).checkOnWorkerThread();

      AppMeasurementCore appMeasurementCore = (AppMeasurementCore) secondary.c;

      appMeasurementCore.logger().verbose.log("Application going to the background");

      appMeasurementCore.settings().appBackgrounded.set(true);

      appMeasurementCore.checkOnWorkerThread();

      appMeasurementCore.inBackground = true;

      // Unless the config skips session end, the session timer's scheduler is reset and the timer
      // is updated with the foreground object's elapsedTime.
      if (!((AppMeasurementImpl) appMeasurementCore.impl).config.skipsSessionEnd()) {
        long j = appMeasurementForeground.elapsedTime;

        AppMeasurementAlarm appMeasurementAlarm = appMeasurementCore.sessionTimer;

        ((AppMeasurementScheduler) appMeasurementAlarm.owner).reset();

        appMeasurementAlarm.update(j, false, false);
      }

      boolean backgroundLogging = com.google.android.gms.internal.measurement.zzqf.zza();

      long j2 = appMeasurementForeground.timestampMillis;

      // Exactly one of two things happens: when both checks pass only a debug line with the
      // timestamp is written, otherwise an "_ab" event with origin "auto" and an empty bundle is
      // logged at that timestamp.
      if (backgroundLogging && ((AppMeasurementImpl) appMeasurementCore.impl).config.isFlagEnabled(null, MeasurementFlags.LOG_BACKGROUND_TIME)) {
        appMeasurementCore.logger().debug.logValue("Application backgrounded at: timestamp_millis", j2);
        return;
      } else {
        appMeasurementCore.events().logEvent("auto", "_ab", new Bundle(), j2);
        return;
      }
    case 7:
      AppMeasurementService appMeasurementService = (AppMeasurementService) this.target;

      // Each component except the uploader is initialized before it is stored on the service, in
      // the fixed order helper, sessions, config, tasks, worker, uploader.
      appMeasurementService.scheduler().checkOnWorkerThread();

      appMeasurementService.uploadHandler = new TaggedHandler(appMeasurementService);

      AppMeasurementHelper appMeasurementHelper = new AppMeasurementHelper(appMeasurementService);

      appMeasurementHelper.initialize();

      appMeasurementService.helper = appMeasurementHelper;

      AppMeasurementBuilder builder = appMeasurementService.builder();

      AppMeasurementContext context = appMeasurementService.context;

      K_2.j(context);

      builder.context = context;

      AppMeasurementSessions appMeasurementSessions = new AppMeasurementSessions(appMeasurementService);

      appMeasurementSessions.initialize();

      appMeasurementService.sessions = appMeasurementSessions;

      AppMeasurementConfig appMeasurementConfig = new AppMeasurementConfig(appMeasurementService);

      appMeasurementConfig.initialize();

      appMeasurementService.config = appMeasurementConfig;

      AppMeasurementTasks appMeasurementTasks = new AppMeasurementTasks(appMeasurementService);

      appMeasurementTasks.initialize();

      appMeasurementService.tasks = appMeasurementTasks;

      AppMeasurementWorker appMeasurementWorker = new AppMeasurementWorker(appMeasurementService);

      appMeasurementWorker.initialize();

      appMeasurementService.worker = appMeasurementWorker;

      appMeasurementService.uploader = new AppMeasurementUploader(appMeasurementService);

      // A mismatch between the registered and initialized upload component counts is only logged;
      // startup continues and initialized is still set to true.
      if (appMeasurementService.registeredUploadComponents != appMeasurementService.initializedUploadComponents) {
        Integer registeredCount = appMeasurementService.registeredUploadComponents;

        Integer initializedCount = appMeasurementService.initializedUploadComponents;

        appMeasurementService.logger().error.logValues("Not all upload components initialized", registeredCount, initializedCount);
      }

      appMeasurementService.initialized = true;

      appMeasurementService.scheduler().checkOnWorkerThread();

      AppMeasurementHelper appMeasurementHelper2 = appMeasurementService.helper;

      AppMeasurementService.checkInitialized(appMeasurementHelper2);

      appMeasurementHelper2.open();

      // firstRunTime is written only while it reads 0, so a nonzero value already stored is never
      // overwritten.
      if (appMeasurementService.sessions.firstRunTime.get() == 0) {
        AppMeasurementPrefs appMeasurementPrefs = appMeasurementService.sessions.firstRunTime;

        ((DefaultClock) appMeasurementService.clock()).getClass();

        appMeasurementPrefs.set(System.currentTimeMillis());
      }

      // Processing starts last, after every component is stored and initialized is true.
      appMeasurementService.startProcessing();


      return;
    case 8:
      AppMeasurementImpl appMeasurementImpl = (AppMeasurementImpl) this.target;

      AppMeasurementClient appMeasurementClient = appMeasurementImpl.client;

      AppMeasurementImpl.checkClient(appMeasurementClient);

      appMeasurementClient.checkOnWorkerThread();

      // Only an eligibility state of 1 goes on; any other value logs a warning and returns without
      // starting a thread.
      if (appMeasurementClient.eligibilityState() != 1) {

        AppMeasurementLogger appMeasurementLogger = appMeasurementImpl.logger;

        AppMeasurementImpl.checkLogger(appMeasurementLogger);

        appMeasurementLogger.warn.log("registerTrigger called but app not eligible");

        return;
      } else {

        AppMeasurementEvents client = appMeasurementImpl.events;

        AppMeasurementImpl.checkEvents(client);

        // The events component is handed to an AppMeasurementRunnable of kind 3 that runs on a new
        // thread, so its work happens off the calling thread.
        AppMeasurementRunnable r3 = new AppMeasurementRunnable(3);

        r3.target = client;

        new Thread(r3).start();

        return;
      }
    case 9:
      ((TaskResult) this.target).cancel(true);
      return;
    case 10:
      TaskGroup taskGroup = (TaskGroup) this.target;
      taskGroup.secondary = null;
      taskGroup.primary = null;
      return;
    case 11:
      WakeLockHolder wakeLock = (WakeLockHolder) this.target;
      synchronized (wakeLock.lock) {
        // Only a lock still held at timeout is touched; if one release() does not free it, count
        // is set to 1 and releaseAll() is called as well.
        if (wakeLock.isHeld()) {
          String tagText = String.valueOf(wakeLock.tag);
          CrashLogger.warn("WakeLock", tagText.concat(" ** IS FORCE-RELEASED ON TIMEOUT **"));
          wakeLock.release();
          if (wakeLock.isHeld()) {
            wakeLock.count = 1;
            wakeLock.releaseAll();
          }
        }
      }
      return;
    case 12:
      Translator translator = (Translator) this.target;

      // listFiles() returns null when this root is missing or not a directory; in that case
      // nothing is moved or deleted, but the migration task is still completed.
      File file = new File(translator.context.getNoBackupFilesDir(), "com.google.firebase.ml.translate.models");

      File[] listFiles = file.listFiles();

      if (listFiles != null) {
        for (int i = 0; i < listFiles.length; i++) {
          File file2 = listFiles[i];
          // A limit of -1 keeps empty trailing parts, so "a+" yields two parts and is checked,
          // while "a+b+c" yields three and is skipped.
          String[] split = file2.getName().split("\\+", -1);
          if (split.length == 2) {
            // both halves of a legacy folder name must be URL-safe Base64, otherwise the folder is skipped
            try {
              String str = split[0];

              if (str != null) {
                Base64.decode(str, 11);
              }

              String str2 = split[1];

              if (str2 != null) {
                Base64.decode(str2, 11);
              }
            } catch (IllegalArgumentException unused) {
              continue;
            }

            if (file2.isDirectory()) {
              File[] listFiles2 = file2.listFiles();

              if (listFiles2 != null) {
                for (int i2 = 0; i2 < listFiles2.length; i2++) {
                  File file3 = listFiles2[i2];

                  String name = file3.getName();

                  String[] split2;

                  try {
                    zzt languages = TranslateModels.LANGUAGES;

                    // Child names must be two lowercase codes of two or three letters joined by an
                    // underscore, e.g. "en_de"; any other name throws, and the catch below skips
                    // that child.
                    if (!name.matches("[a-z]{2,3}_[a-z]{2,3}")) {
                      throw new IllegalArgumentException("Model name expected to be matching [a-z]{2,3}_[a-z]{2,3}");
                    }

                    split2 = name.split("_", -1);
                  } catch (IllegalArgumentException unused2) {
                    continue;
                  }

                  // After the regex match the split always has two parts; this check adds the
                  // requirement that the child is a directory.
                  if (split2.length == 2 && file3.isDirectory()) {
                    File modelDir;

                    try {
                      // If the target directory cannot be created, the error is logged and this
                      // model is skipped without moving any of its files.
                      modelDir = translator.modelFiles.getModelDir(name, ModelType.TRANSLATE, false);
                    } catch (TranslateException e) {
                      CrashLogger.error("TranslateMigrator", "Error creating model directory for ".concat(name), e);
                      continue;
                    }

                    List<String> list = TranslateModels.fileNames(name);

                    int size = list.size();

                    for (int i3 = 0; i3 < size; i3++) {

                      String str3 = list.get(i3);

                      File file4 = new File(file3, str3);

                      File file5 = new File(modelDir, str3);

                      // A file is moved only if nothing exists at the destination yet; whether or
                      // not it moved, any copy still at the old path is then deleted, so a file
                      // already at the new location takes priority over the legacy one.
                      if (file4.exists()) {
                        if (!file5.exists() && !file4.renameTo(file5)) {
                          CrashLogger.warn("MlKitLegacyMigration", "Error moving model file " + file4 + " to " + file5);
                        }
                        if (file4.exists() && !file4.delete()) {
                          CrashLogger.warn("MlKitLegacyMigration", "Error deleting model file ".concat(String.valueOf(file4)));
                        }
                      }
                    }

                    Translator.deleteRecursively(file3);
                  }
                }

                Translator.deleteRecursively(file2);
              }
            }
          }
        }

        Translator.deleteRecursively(file);
      }

      // The migration task gets a null result whether or not a legacy root was found.
      translator.migrationTask.setResult(null);
      return;
    case 13:
      TranslateSession session = (TranslateSession) this.target;

      // Pending work is cancelled first, then getAndSet(null) takes the engine out of the session,
      // so the session no longer refers to it when it is released with the session's token.
      session.cancellationSource.cancel();

      TranslateJni translateJni = (TranslateJni) session.engine.getAndSet(null);

      com.google.android.gms.common.internal.K_2.m(translateJni != null);

      translateJni.i(session.releaseToken);

      return;
    case 14:
      ChatPreambleHolder chatPreambleHolder = (ChatPreambleHolder) this.target;
      chatPreambleHolder.dismissListener.onDismiss(chatPreambleHolder.dialog);
      return;
    case 15:
      ContextHost contextHost = (ContextHost) this.target;
      if (contextHost.view != null) {
        contextHost.requireContext().getClass();
        return;
      }
      return;
    case 16:
      ((MeasurementHolder) this.target).flush(true);
      return;
    case 17:
      AppStartTrace appStartTrace = (AppStartTrace) this.target;
      if (appStartTrace.O == null) {
        appStartTrace.X = true;
        return;
      }
      return;
    case 18:
      BottomSheetTask bottomSheetTask = (BottomSheetTask) this.target;
      // posted is cleared before anything else. While the dragger is still settling, the same
      // target state is scheduled again; otherwise it is applied through the behavior only when
      // the check below passes.
      bottomSheetTask.posted = false;
      BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) bottomSheetTask.behavior;
      Dragger dragger = bottomSheetBehavior.M;
      if (dragger != null && dragger.isSettling()) {
        bottomSheetTask.schedule(bottomSheetTask.targetState);
        return;
      } else if (bottomSheetBehavior.L == 2) {
        bottomSheetBehavior.D(bottomSheetTask.targetState);
        return;
      } else {
        return;
      }
    case 19:
      com.google.firebase.messaging.p_2 referenceTracker = (com.google.firebase.messaging.p_2) this.target;
      referenceTracker.getClass();
      // remove() blocks until a reference is enqueued, and each one is handed to the tracker; the
      // loop has no normal exit and ends only if an unchecked exception escapes, so this kind
      // keeps its thread.
      while (true) {
        try {
          TrackedReference reference = (TrackedReference) ((ReferenceQueue) referenceTracker.d).remove();
          referenceTracker.j(reference);
        } catch (InterruptedException e) {
          Thread.currentThread().interrupt();
        }
      }
    case 20:
      Logger logger = SocketManager.LOGGER;
      ConnectTimeout connectTimeout = (ConnectTimeout) this.target;
      // A timeout of 20000 would log "connect attempt timed out after 20000".
      logger.fine(String.format("connect attempt timed out after %d", new Object[] { connectTimeout.timeout }));
      // The subscription is closed first, then an EngineTask of kind 3 is posted to the event
      // loop, and an "error" event carrying a "timeout" SocketError is emitted at once on the
      // calling thread.
      connectTimeout.subscription.close();
      EngineSocket engineSocket = connectTimeout.socket;
      engineSocket.getClass();
      EventLoop.post(new EngineTask(engineSocket, 3));
      engineSocket.emit("error", new SocketError("timeout"));
      return;
    case 21:
            RunnableHolder holder = (RunnableHolder) this.target;
            // skipReconnect is checked both before the attempt and again after "reconnect_attempt"
            // is emitted, so a change made while emitting stops the attempt before any task is
            // posted.
            if (((SocketManager) holder.value).skipReconnect) {
        return;
      }
      SocketManager.LOGGER.fine("attempting reconnect");
            SocketManager manager = (SocketManager) holder.value;
      // The event's only argument is the backoff's current attempt count.
      manager.emit("reconnect_attempt", new Object[] { manager.backoff.attempts });
            if (manager.skipReconnect) {
        return;
      }
            TaggedHandler taggedHandler = new TaggedHandler(this, 21);
      EventLoop.post(new TaggedTask(27, manager, taggedHandler, false));
      return;
    case 22:
      EngineConnection connection = ((EngineTask) this.target).connection;
      // A connection whose readyState is already 4 is left as it is; any other state closes it
      // with the reason "ping timeout".
      if (connection.readyState != 4) {
        connection.onClose("ping timeout", null);
        return;
      }
      return;
    case 23:
            UpgradeTask upgradeTask = (UpgradeTask) this.target;
            UpgradeState upgradeState = (UpgradeState) upgradeTask.state;
      boolean[] failed = upgradeState.failed;
      // The upgrade goes ahead only if no failure was flagged and the socket's readyState is not
      // 4; its order is cleanup, switch transport, post an "upgrade" packet, emit "upgrade", clear
      // the slot, end upgrading and flush.
      if (!failed[0] && 4 != upgradeState.socket.readyState) {
        EngineConnection.LOGGER.fine("changing transport and sending upgrade packet");
        UpgradeState upgradeState2 = (UpgradeState) upgradeTask.state;
        upgradeState2.cleanup[0].run();
        Transport[] transports = upgradeState2.transport;
        EngineConnection.setTransport(upgradeState2.socket, transports[0]);
        Packet[] packets = {new Packet("upgrade", null)};
        Transport transport = transports[0];
        transport.getClass();
        EventLoop.post(new DispatchTask(5, transport, packets));
        Emitter emitter = ((UpgradeState) upgradeTask.state).socket;
        Transport[] transports2 = ((UpgradeState) upgradeTask.state).transport;
        emitter.emit("upgrade", transports2[0]);
        // The shared transport slot is cleared only after the "upgrade" event has been emitted
        // with the transport it holds.
        transports2[0] = null;
        EngineConnection connection2 = ((UpgradeState) upgradeTask.state).socket;
        connection2.upgrading = false;
        // upgrading is set to false before flush(), so the flush runs with the upgrade already
        // marked as finished.
        connection2.flush();
      }
      return;
    case 24:
            CallTask callTask = (CallTask) this.target;
      try {
        PerfTrace.begin();
                TraceImpl trace;
                try {
                    trace = PerfTrace.IMPL;
                    trace.getClass();
                    ChannelTransport channelTransport = callTask.transport;
                    // A cancelled transport gets no further request; otherwise requestCount goes
                    // up by one before request(), e.g. from 2 to 3.
                    if (!channelTransport.isCancelled()) {
                        channelTransport.requestCount++;
                        channelTransport.request();
                    }

                } catch (Throwable th2) {
                    try {
                        PerfTrace.IMPL.getClass();
                    } catch (Throwable th3) {
                        th2.addSuppressed(th3);
                    }
                    throw th2;
                }

                trace.getClass();
            } catch (Throwable t) {
                // Any Throwable from the traced section, including one rethrown by the inner
                // catch, is passed to callTask.fail instead of escaping run().
                callTask.fail(t);
            }
            break;
    case 25:
      ChannelCallback callback = (ChannelCallback) this.target;
      callback.listener.onReady();
      return;
    case 26:
      ((ChannelRunnable) ((MapTask) this.target).target).execute();
      return;
    case 27:
            InternalSubchannel subchannel = (InternalSubchannel) ((SubchannelTask) this.target).subchannel;
            SubchannelTransport q = subchannel.activeTransport;
            // Both transport fields are cleared before shutdown, so the subchannel no longer
            // refers to the old transport by the time that transport is shut down with
            // UNAVAILABLE.
            subchannel.pendingTransport = null;
            subchannel.activeTransport = null;
            Status status = Status.UNAVAILABLE.withDescription("InternalSubchannel closed transport due to address change");
      q.shutdown(status);
      return;
    case 28:
      ((ManagedChannelImpl) ((ValueHolder) this.target).value).refresh();
      return;
    default:
      // Any kind outside 0 to 28 lands here: the channel's sync queue is drained, and the idle
      // timer is rescheduled only when idle handling is enabled.
      ManagedChannelImpl managedChannel = ((ConnectionHelper) this.target).channel;
      managedChannel.syncQueue.drain();
      if (managedChannel.idleEnabled) {
        managedChannel.idleTimer.reschedule();
      }
      return;
  }
  }
}
