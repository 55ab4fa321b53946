/*
 * Sets up Sentry Android as a Kotlin suspend lambda of two arguments, so it can be launched as a
 * coroutine body. The application is its only captured state. invoke makes a fresh copy bound to
 * the given continuation through create and runs its body at once. invokeSuspend builds a
 * configuration callback from the application and passes it, with an Android logger, to
 * SentryAndroid.init. The body never suspends: it either throws or returns Unit.
 */
package app.core;

import app.adapter.SentryConfigLambda;

import com.renlaro.app.RenlaroApp;

import io.sentry.android.core.AndroidLogger;
import io.sentry.NoOpTransportFactory;
import io.sentry.android.core.SentryAndroid;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

// Coroutine body that initializes Sentry for the application.
public final class SentryInitAction extends SuspendLambda implements Function2<Object, Object, Object> {
   public final RenlaroApp app;

   public SentryInitAction(RenlaroApp app, Continuation continuation) {
      // Arity 2 matches Function2, and the continuation is resumed when the body ends.
      super(2, continuation);
      this.app = app;
   }

   @Override
   public final Continuation create(Object value, Continuation continuation) {
      // Each launch gets its own instance holding the same app. The value argument is ignored.
      return new SentryInitAction(this.app, continuation);
   }

   @Override
   public final Object invoke(Object scope, Object continuation) {
      SentryInitAction action = (SentryInitAction) this.create(scope, (Continuation) continuation);
      Unit unit = Unit.INSTANCE;
      // Dropping this result is fine only because the body never returns COROUTINE_SUSPENDED.
      action.invokeSuspend(unit);
      return unit;
   }

   @Override
   public final Object invokeSuspend(Object result) {
      Object suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
      // A failed resume result is rethrown here, before any Sentry setup runs.
      ResultKt.throwOnFailure(result);
      RenlaroApp app = this.app;
      SentryConfigLambda configuration = new SentryConfigLambda(app, 10);
      SentryAndroid.init(app, new AndroidLogger(), options -> {
         // The shared configuration runs first, so the transport factory set next replaces any
         // transport it chose.
         configuration.configure(options);
         // The DSN is a placeholder (the real project's key is unknown), so no event is sent.
         options.setTransportFactory(NoOpTransportFactory.getInstance());
      });
      return Unit.INSTANCE;
   }
}
