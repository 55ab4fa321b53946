// MapsHelper's members that read library internals (ML Kit's translator construction, the maps
// renderer's dynamite loading, keyboard visibility, app ops, Sentry's event parsing, Glide module
// loading), moved here unchanged; no served or stand-in public member offers them. Not built.
package app.maps

import android.app.Activity
import android.app.AppOpsManager
import android.content.Context
import android.content.pm.PackageManager
import android.os.Binder
import android.os.Build
import android.os.IBinder
import android.os.Process
import android.os.RemoteException
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.EdgeEffect
import app.base.AppOpsApi29
import app.base.AppOpsCompat
import app.collections.Lists
import app.creator.CreatorProxy
import app.dynamic.ObjectWrapper
import app.enums.RendererKind
import app.errors.ContentTypeFormatException
import app.events.LayoutObserver
import app.http.HeaderValue
import app.http.MediaType
import app.keyboard.KeyboardLayoutListener
import app.keyboard.KeyboardVisibilityCallback
import app.keyboard.ListenerCleanupObserver
import app.mlkit.ComponentRegistry
import app.mlkit.ResourceGuard
import preferences.AppPreferences
import app.runtime.MapsRuntimeException
import app.safety.CrashShield
import app.screens.ScreenContext
import app.services.PlayServicesUtil
import app.services.ServicesUnavailableException
import app.sorting.EdgeEffectApi21
import app.sorting.EdgeEffectApi31
import app.support.DynamiteModule
import app.support.MapUtils
import app.tasks.CleanupAction
import app.telemetry.TranslationEventLogger
import app.text.MessageFormatter
import app.translate.TranslationClient
import app.translate.TranslationOptions
import app.translator.HeaderParser
import app.translator.Translator
import app.translator.TranslatorFactory
import app.views.ViewHierarchy
import com.google.android.gms.internal.maps.zzc
import com.google.android.gms.internal.mlkit_common.zzss
import com.google.android.gms.internal.mlkit_translate.zzoa
import com.google.android.gms.internal.mlkit_translate.zzoq
import com.google.android.gms.internal.mlkit_translate.zzsb
import com.google.android.gms.internal.mlkit_translate.zztc
import com.google.android.gms.internal.mlkit_translate.zzte
import com.google.android.gms.internal.mlkit_translate.zzvy
import com.google.mlkit.nl.translate.internal.TranslateJni
import com.google.android.gms.common.internal.K_2
import com.google.android.gms.tasks.Task
import io.sentry.V0_2
import io.sentry.j0_2
import io.sentry.J_2
import io.sentry.protocol.D_2
import io.sentry.protocol.E_2
import io.sentry.protocol.n_2
import io.sentry.protocol.r_2
import io.sentry.protocol.t_2
import java.lang.reflect.InvocationTargetException
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.Executor
import java.util.concurrent.atomic.AtomicInteger
import androidx.lifecycle.u_2
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

/**
 * Keeps process-wide state for the map helpers. renderer and rendererContext are caches shared by
 * getRenderer, createCreatorImpl and getMapsModuleContext: once one is set, later calls reuse it
 * instead of loading again, whatever context or renderer index they pass.
 */
object MapsHelper {
    @JvmField
    var initialized = false
    @JvmField
    var mapsContext: Context? = null
    @JvmField
    var instance: PendingAction? = null
    @JvmField
    var cachedValue: Float = 0.0f
    /**
     * Set on the first getRenderer call that gets past the availability check. After that,
     * getRenderer returns it at once.
     */
    @JvmField
    var renderer: CreatorProxy? = null
    /**
     * The module context chosen by getMapsModuleContext. A null value means the next lookup picks
     * and loads the module again. getRenderer clears it before it falls back to the legacy
     * renderer.
     */
    @JvmField
    var rendererContext: Context? = null

    /**
     * Builds an on-device translator from English into the language stored in AppPreferences. The
     * registered TranslatorFactory supplies the model manager, the JNI object, the executor, the
     * file callback and the loggers. The method attaches a close guard, logs a creation event and
     * records usage on the factory's tracker before it returns.
     */
    @JvmStatic
    fun createTranslator(): Translator {
        val targetLang = AppPreferences.getLanguage()
        val identifier = TranslationOptions(targetLang)
        val factory = ComponentRegistry.getInstance().get(TranslatorFactory::class.java) as TranslatorFactory
        val languageBuilder = zztc()
        // The language pair goes into the event logger built below; the logged creation event
        // reads its languages from it.
        languageBuilder.zza("en")
        languageBuilder.zzb(targetLang)
        val languages = languageBuilder.zzc()
        val loggers = factory.loggers
        val eventSink = loggers.eventSink
        val logger = loggers.logger
        val eventLogger = TranslationEventLogger(logger, eventSink, languages, 14)
        // The JNI object is looked up in the factory's cache by the TranslationOptions identifier,
        // so translators with equal options get whatever the cache holds for that key.
        val jni = factory.jniCache.get(identifier) as TranslateJni
        val executor = factory.executors.provider.get() as Executor
        val fileCallback = factory.fileCallback
        val modelManager = factory.modelManager
        val translator = Translator(identifier, modelManager, jni, eventLogger, executor, fileCallback)
        val cleanup = CleanupAction(translator, 13)
        val guardFactory = factory.guardFactory
        val commonComponent = zzss.zzb("common")
        val registry = guardFactory.registry
        // The guard is registered with the registry from the factory's guardFactory. It carries
        // the CleanupAction built over this translator.
        translator.closeGuard = ResourceGuard(translator, registry, cleanup, commonComponent)
        ((translator.jniRef.get() as TranslateJni).b as AtomicInteger).incrementAndGet()
        val translatorLogger = translator.eventLogger
        val options = zzoa().zzd()
        val event = zzsb()
        event.zze(translatorLogger.languages as zzte)
        event.zzb(options)
        // The event carries the translator logger's languages and the options built just above.
        translatorLogger.logEvent(event, zzoq.ON_DEVICE_TRANSLATOR_CREATE)
        factory.usageTracker.target.zza(zzvy.zza)
        return translator
    }




    /**
     * Keeps one LayoutObserver per activity, keyed by the activity's hashCode, and attaches it as
     * a global-layout listener on the root view. Calling it again for the same activity reuses the
     * stored observer, and the tracking flag is already true, so no second listener is added and
     * process does not run again.
     */
    @JvmStatic
    fun registerLayoutListener(activity: Activity) {
        val hashCode = activity.hashCode()
        var map: HashMap<Int, LayoutObserver>? = null
        // When CrashShield has flagged LayoutObserver, the observer map is not read here and map
        // stays null.
        if (!CrashShield.isObjectCrashing(LayoutObserver::class.java)) {
            try {
                map = LayoutObserver.observers
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, LayoutObserver::class.java)
            }
        }
        val observer = map!!.getOrPut(hashCode) { LayoutObserver(activity) }
        if (!CrashShield.isObjectCrashing(LayoutObserver::class.java)) {
            try {
                if (!CrashShield.isObjectCrashing(observer)) {
                    try {
                        // getAndSet(true) lets only the first caller attach the listener. The flag
                        // stays true even when the root view is null or its tree observer is not
                        // alive.
                        if (!observer.tracking.getAndSet(true)) {
                            val view = ViewHierarchy.getRootView(observer.activityRef.get() as Activity?)
                            if (view != null) {
                                val viewTreeObserver = view.viewTreeObserver
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.addOnGlobalLayoutListener(observer)
                                    // Runs once right after the listener is added, so the current
                                    // layout is handled without waiting for the next layout pass.
                                    observer.process()
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, observer)
                    }
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, LayoutObserver::class.java)
            }
        }
    }

    /**
     * Undoes registerLayoutListener for the activity with the same hashCode: it drops the stored
     * observer and detaches the listener only if tracking was on.
     */
    @JvmStatic
    fun unregisterLayoutListener(activity: Activity) {
        val hashCode = activity.hashCode()
        var map: HashMap<Int, LayoutObserver>? = null
        if (!CrashShield.isObjectCrashing(LayoutObserver::class.java)) {
            try {
                map = LayoutObserver.observers
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, LayoutObserver::class.java)
            }
        }
        // remove gives null for an activity that was never registered, and then nothing more
        // happens.
        val observer = map!!.remove(hashCode)
        if (observer != null && !CrashShield.isObjectCrashing(LayoutObserver::class.java)) {
            try {
                if (!CrashShield.isObjectCrashing(observer)) {
                    try {
                        // getAndSet(false) makes sure the listener is removed at most once per
                        // registration.
                        if (observer.tracking.getAndSet(false)) {
                            val view = ViewHierarchy.getRootView(observer.activityRef.get() as Activity?)
                            if (view != null) {
                                val viewTreeObserver = view.viewTreeObserver
                                if (viewTreeObserver.isAlive) {
                                    viewTreeObserver.removeOnGlobalLayoutListener(observer)
                                }
                            }
                        }
                    } catch (e: Throwable) {
                        CrashShield.handleThrowable(e, observer)
                    }
                }
            } catch (e: Throwable) {
                CrashShield.handleThrowable(e, LayoutObserver::class.java)
            }
        }
    }

    /**
     * Below API 31 there is no distance to read, so the result is always 0.
     */
    @JvmStatic
    fun getEdgeEffectDistance(edgeEffect: EdgeEffect): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.getDistance(edgeEffect)
        } else {
            0.0f
        }
    }

    /**
     * Below API 31 the pull is applied through EdgeEffectApi21, and the whole deltaDistance is
     * returned as consumed. From API 31 the platform call's own result is returned.
     */
    @JvmStatic
    fun onPullDistance(edgeEffect: EdgeEffect, deltaDistance: Float, displacement: Float): Float {
        return if (Build.VERSION.SDK_INT >= 31) {
            EdgeEffectApi31.onPullDistance(edgeEffect, deltaDistance, displacement)
        } else {
            EdgeEffectApi21.onPull(edgeEffect, deltaDistance, displacement)
            deltaDistance
        }
    }

    /**
     * Parses a Content-Type value into type, subtype and parameters. A blank value or a lone "*"
     * gives MediaType.ANY. For example, "text/html; charset=utf-8" gives main type "text", subtype
     * "html" and the header's params. "text", "/html", "te xt/html" and "a/b/c" all throw
     * ContentTypeFormatException.
     */
    @JvmStatic
    fun parseMediaType(contentType: String): MediaType {
        val main: String
        val sub: String
        if (contentType.isBlank()) {
            return MediaType.ANY
        }
        // The type text and the params come from the single HeaderValue that Lists.select picks
        // out of the parsed header.
        val header = Lists.select(HeaderParser.parseHeaderValue(contentType)) as HeaderValue
        val type: String = header.value
        // The split happens at the first slash only, so in "a/b/c" everything after the first
        // slash ("b/c") becomes the subtype candidate.
        val v = type.indexOf('/')
        if (v == -1) {
            // Without a slash, only a value that trims to "*" is accepted. Anything else, such as
            // "text", is a format error.
            if (type.trim().toString() != "*") {
                throw ContentTypeFormatException("Bad Content-Type format: $contentType")
            } else {
                return MediaType.ANY
            }
        } else {
            main = type.substring(0, v)
        }
        val it = main.trim().toString()
        // " /html" trims to an empty main type and is rejected here.
        if (it.length == 0) {
            throw ContentTypeFormatException("Bad Content-Type format: $contentType")
        } else {
            sub = type.substring(v + 1)
            val subType = sub.trim().toString()
            // The checks run on trimmed parts, so outer spaces are allowed but inner ones are not:
            // " text / html " passes, while "te xt/html" fails.
            if (it.contains(' ')) {
                throw ContentTypeFormatException("Bad Content-Type format: $contentType")
            } else if (subType.contains(' ')) {
                throw ContentTypeFormatException("Bad Content-Type format: $contentType")
            } else if (subType.length == 0) {
                throw ContentTypeFormatException("Bad Content-Type format: $contentType")
            } else if (subType.contains('/')) {
                throw ContentTypeFormatException("Bad Content-Type format: $contentType")
            } else {
                // The result holds the trimmed type and subtype and the parameters parsed from the
                // same header value.
                return MediaType(it, subType, header.params)
            }
        }
    }

    /**
     * Checks the permission named by targetSdkInt for this process and then its app op. It returns
     * 0 when both allow it or the permission has no op. It returns -1 when the permission check
     * gives -1 or no package can be found for the uid. It returns -2 when the app op gives any
     * mode other than 0.
     */
    @JvmStatic
    fun checkAppOpPermission(context: Context, targetSdkInt: String): Int {
        val pid = Process.myPid()
        val uid = Process.myUid()
        val currentPackage = context.getPackageName()
        // The permission check uses this process's own pid and uid. A result of -1 ends the method
        // with -1 and no app-op check.
        var permResult = context.checkPermission(targetSdkInt, pid, uid)
        if (permResult != -1) {
            // A permission with no matching op skips the op checks, and the method returns 0.
            val modeResult = AppOpsCompat.permissionToOp(targetSdkInt)
            if (modeResult != null) {
                var resultPackage = currentPackage
                // When the context reports no package name, the first package listed for the uid
                // is used. An empty or missing list gives -1.
                if (resultPackage == null) {
                    val packages = context.getPackageManager().getPackagesForUid(uid)
                    if (packages == null || packages.size <= 0) {
                        return -1
                    }
                    resultPackage = packages[0]
                }
                // resultPackage equals the context's package name unless it came from the uid
                // lookup. In that case the names differ and the proxy-op path is taken.
                if (Process.myUid() != uid || context.getPackageName() != resultPackage) {
                    val appOpsManager = AppOpsCompat.getSystemService(context, AppOpsManager::class.java)
                    permResult = AppOpsCompat.noteProxyOpNoThrow(appOpsManager, modeResult, resultPackage)
                } else {
                    val selfContext = context
                    // From API 29 the op is checked twice, first for Binder.getCallingUid with the
                    // package and then, only if that gives 0, for this uid with the op package
                    // name. Both checks must give 0.
                    if (Build.VERSION.SDK_INT >= 29) {
                        val appOpsManager = AppOpsApi29.getAppOpsManager(selfContext)
                        var mode = AppOpsApi29.checkOpNoThrow(appOpsManager, modeResult, Binder.getCallingUid(), resultPackage)
                        if (mode == 0) {
                            val selfPackageName = AppOpsApi29.getOpPackageName(selfContext)
                            mode = AppOpsApi29.checkOpNoThrow(appOpsManager, modeResult, uid, selfPackageName)
                        }
                        permResult = mode
                    } else {
                        val legacyAppOpsManager = AppOpsCompat.getSystemService(selfContext, AppOpsManager::class.java)
                        permResult = AppOpsCompat.noteProxyOpNoThrow(legacyAppOpsManager, modeResult, resultPackage)
                    }
                }
                // Any nonzero mode from whichever branch ran becomes -2.
                if (permResult != 0) {
                    return -2
                }
            }
            return 0
        }
        return -1
    }

    // Reads one named field of a serialized event; returns false for names it does not handle.
    @JvmStatic
    fun deserializeEventField(event: V0_2, name: String, reader: j0_2, logger: J_2): Boolean {
        // Each known key fills one field of the event from the reader. A repeated key overwrites
        // the earlier value, except "contexts", which is merged into event.b with putAll so
        // entries from earlier occurrences remain.
        when (name) {
            "debug_meta" -> {
                event.T = reader.Y(logger, io.sentry.clientreport.a_2(8)) as io.sentry.protocol.d_2
                return true
            }
            "server_name" -> {
                event.Q = reader.a0()
                return true
            }
            "contexts" -> {
                val contexts = io.sentry.clientreport.a_2.c(reader, logger)
                event.b.putAll(contexts)
                return true
            }
            "environment" -> {
                event.M = reader.a0()
                return true
            }
            "breadcrumbs" -> {
                event.S = reader.K(logger, io.sentry.c_2(0))
                return true
            }
            "sdk" -> {
                event.c = reader.Y(logger, io.sentry.clientreport.a_2(20)) as r_2
                return true
            }
            "dist" -> {
                event.R = reader.a0()
                return true
            }
            "tags" -> {
                event.e = MapUtils.copy(reader.V() as Map<String, String>)
                return true
            }
            "user" -> {
                event.O = reader.Y(logger, D_2(0)) as E_2
                return true
            }
            "extra" -> {
                event.U = MapUtils.copy(reader.V() as Map<String, Any>)
                return true
            }
            "event_id" -> {
                event.a = reader.Y(logger, io.sentry.clientreport.a_2(22)) as t_2
                return true
            }
            "release" -> {
                event.f = reader.a0()
                return true
            }
            "request" -> {
                event.d = reader.Y(logger, io.sentry.clientreport.a_2(18)) as n_2
                return true
            }
            "platform" -> {
                event.N = reader.a0()
                return true
            }
            else -> return false
        }
    }

    /**
     * Attaches a KeyboardLayoutListener to the activity's root view and registers a
     * ListenerCleanupObserver on the lifecycle, so the removal action is tied to that lifecycle.
     * The window check comes first, so a rejected window gets no listener.
     */
    @JvmStatic
    fun attachKeyboardResizeListener(activity: ScreenContext, lifecycle: u_2, callback: KeyboardVisibilityCallback) {
        val window = activity.getWindow()
        // Only windows whose masked soft-input bits equal the mode named in the message are
        // rejected. Other adjust modes pass.
        if (((window.getAttributes().softInputMode and 48) == 48)) {
            throw IllegalArgumentException("Parameter:activity window SoftInputMethod is SOFT_INPUT_ADJUST_NOTHING. In this case window will not be resized")
        }
        val it = activity.findViewById<View>(android.R.id.content)
        // The listener goes on the root view of the content view's hierarchy, not on the content
        // view itself.
        val contentContainer = (it as ViewGroup).rootView
        val listener = KeyboardLayoutListener(activity, callback)
        contentContainer.viewTreeObserver.addOnGlobalLayoutListener(listener)
        val unregisterAction = io.sentry.internal.debugmeta.c_2(activity, listener)
        lifecycle.o().a(ListenerCleanupObserver(lifecycle, unregisterAction))
    }

    /**
     * The message is formatted with obj only when v is false, so a passing check never formats
     * anything.
     */
    @JvmStatic
    fun requireTrue(obj: Any?, msg: String, v: Boolean) {
        if (!v) throw MapsRuntimeException(MessageFormatter.format(msg, obj))
    }


    // Always ends in an exception: the instantiated class is never accepted as a module.
    @JvmStatic
    fun loadGlideModule(clazz: String) {
        val type: Class<*>
        try {
            // A class name that cannot be found becomes an IllegalArgumentException that keeps the
            // ClassNotFoundException as its cause.
            type = Class.forName(clazz)
        } catch (e: ClassNotFoundException) {
            throw IllegalArgumentException("Unable to find GlideModule implementation", e)
        }
        val module: Any
        try {
            module = type.getDeclaredConstructor().newInstance()
        } catch (e: InstantiationException) {
            throwModuleInstantiation(type, e)
        } catch (e: IllegalAccessException) {
            throwModuleInstantiation(type, e)
        } catch (e: NoSuchMethodException) {
            throwModuleInstantiation(type, e)
        } catch (e: InvocationTargetException) {
            throwModuleInstantiation(type, e)
        }
        // When construction succeeds, the message passed to RuntimeException is built from the new
        // instance.
        throw RuntimeException(com.google.protobuf.f0_2.h(module, "Expected instanceof GlideModule, but found: "))
    }

    /**
     * Returns the cached renderer. On the first successful call it checks the services, creates
     * the creator, reads one int from it and, when that int is 2, initialises the newer renderer.
     * If that throws UnsatisfiedLinkError, it switches to the legacy creator. It then always sends
     * the module context's resources to the creator. Each RemoteException is rethrown as
     * MapsRuntimeException.
     */
    @JvmStatic
    @Throws(ServicesUnavailableException::class)
    fun getRenderer(context: Context): CreatorProxy {
        K_2.j(context)
        Log.d("j", "preferredRenderer: " + "null")
        return if (renderer == null) {
            val versionCode = PlayServicesUtil.versionCode
            // A nonzero availability status is thrown as ServicesUnavailableException before
            // anything is cached, so the next call checks again.
            val status = PlayServicesUtil.checkAvailability(context, 13400000)
            if (status != 0) {
                throw ServicesUnavailableException(status)
            }
            val creatorProxy = createCreatorImpl(context, 0)
            // Cached before the remote calls below. If one of them throws, the next call returns
            // this creator without repeating the setup.
            renderer = creatorProxy
            val rendererType: Int = try {
                val parcel2 = creatorProxy!!.zzJ(9, creatorProxy.zza())
                val i1 = parcel2.readInt()
                parcel2.recycle()
                i1
            } catch (e2: RemoteException) {
                throw MapsRuntimeException(e2)
            }
            if (rendererType == 2) {
                try {
                    val creatorProxy2 = renderer!!
                    val objectWrapper = ObjectWrapper(getMapsModuleContext(context, 0))
                    val parcel = creatorProxy2.zza()
                    zzc.zzg(parcel, objectWrapper)
                    creatorProxy2.zzc(11, parcel)
                } catch (e2: UnsatisfiedLinkError) {
                    Log.w("j", "Caught UnsatisfiedLinkError attempting to load the LATEST renderer's native library. Attempting to use the LEGACY renderer instead.")
                    // Clearing the context makes createCreatorImpl with index 1 load and cache a
                    // module chosen for index 1, instead of reusing the one that just failed.
                    rendererContext = null
                    renderer = createCreatorImpl(context, 1)
                } catch (e2: RemoteException) {
                    throw MapsRuntimeException(e2)
                }
            }
            try {
                val creatorProxy3 = renderer!!
                // The context comes from the rendererContext cache, so after the legacy fallback
                // this is the legacy module's context, even though 0 is passed.
                val requireNonNull = Objects.requireNonNull(getMapsModuleContext(context, 0))
                val objectWrapper2 = ObjectWrapper(requireNonNull.getResources())
                val parcel3 = creatorProxy3.zza()
                zzc.zzg(parcel3, objectWrapper2)
                parcel3.writeInt(19000000)
                creatorProxy3.zzc(6, parcel3)
                renderer!!
            } catch (e2: RemoteException) {
                throw MapsRuntimeException(e2)
            }
        } else {
            renderer!!
        }
    }

    /**
     * Loads CreatorImpl through the class loader of the module context, calls its no-argument
     * constructor and treats the instance as a binder. A local CreatorProxy found under the
     * ICreator descriptor is returned as it is; otherwise the binder is wrapped in a new proxy. A
     * null instance gives null.
     */
    @JvmStatic
    fun createCreatorImpl(context: Context, i: Int): CreatorProxy? {
        Log.i("j", "Making Creator dynamically")
        val classLoader = getMapsModuleContext(context, i)!!.getClassLoader()
        val invoke = try {
            K_2.j(classLoader)
            val loadClass = classLoader.loadClass("com.google.android.gms.maps.internal.CreatorImpl")
            try {
                loadClass.newInstance()
            } catch (e2: InstantiationException) {
                throw IllegalStateException("Unable to instantiate the dynamic class ".plus(loadClass.getName()), e2)
            } catch (e3: IllegalAccessException) {
                throw IllegalStateException("Unable to call the default constructor of ".plus(loadClass.getName()), e3)
            }
        } catch (e4: ClassNotFoundException) {
            throw IllegalStateException("Unable to find dynamic class com.google.android.gms.maps.internal.CreatorImpl", e4)
        }
        val asBinder = invoke as IBinder?
        if (asBinder == null) {
            return null
        }
        val queryLocalInterface = asBinder.queryLocalInterface("com.google.android.gms.maps.internal.ICreator")
        return if (queryLocalInterface is CreatorProxy) queryLocalInterface else CreatorProxy(asBinder, "com.google.android.gms.maps.internal.ICreator")
    }

    /**
     * Picks and loads the maps module only while rendererContext is null, and returns the cached
     * context otherwise. Because of that, i has an effect only on the first call or after a reset.
     * If every load fails, the result is null, and it is cached as null, so the next call tries
     * again.
     */
    @JvmStatic
    fun getMapsModuleContext(context: Context, i: Int): Context? {
        var moduleId = "com.google.android.gms.maps_legacy_dynamite"
        if (rendererContext == null) {
            // The module depends on the requested renderer and on whether the legacy-default marker class exists.
            var useLegacyRendererAsDefault: Boolean? = null
            try {
                Class.forName("com.google.android.gms.maps.internal.UseLegacyRendererAsDefault")
                useLegacyRendererAsDefault = true
            } catch (e: ClassNotFoundException) {
            }

            // Without the marker class, i == 1 picks the legacy module and any other i picks the
            // core module, so i = 0 gives core. With the marker class, i == 0 picks maps_dynamite,
            // and any other i is mapped through RendererKind.ordinal: 0 gives legacy, 1 gives
            // core, and anything else gives maps_dynamite.
            if (useLegacyRendererAsDefault == null) {
                if (i != 1) {
                    moduleId = "com.google.android.gms.maps_core_dynamite"
                }
            } else if (i != 0) {
                moduleId = when (RendererKind.ordinal(i)) {
                    0 -> moduleId
                    1 -> "com.google.android.gms.maps_core_dynamite"
                    else -> "com.google.android.gms.maps_dynamite"
                }
            } else {
                moduleId = "com.google.android.gms.maps_dynamite"
            }

            // If the chosen module fails to load and is not maps_dynamite, maps_dynamite is tried
            // once. If that also fails, or the first choice was already maps_dynamite, the Google
            // Play services package context is used. If that package is not found, the result is
            // null.
            val moduleContext = try {
                DynamiteModule.load(context, DynamiteModule.DEFAULT_POLICY, moduleId).moduleContext
            } catch (e: Exception) {
                if (moduleId != "com.google.android.gms.maps_dynamite") {
                    try {
                        Log.d("j",
                            "Attempting to load maps_dynamite again.")
                        DynamiteModule.load(context, DynamiteModule.DEFAULT_POLICY, "com.google.android.gms.maps_dynamite").moduleContext
                    } catch (e2: Exception) {
                        Log.e("j", "Failed to load maps module, use pre-Chimera", e2)
                        val versionCode = PlayServicesUtil.versionCode
                        try {
                            context.createPackageContext("com.google.android.gms", 3)
                        } catch (ignored: PackageManager.NameNotFoundException) {
                            null
                        }
                    }
                } else {
                    Log.e("j", "Failed to load maps module, use pre-Chimera", e)
                    val versionCode = PlayServicesUtil.versionCode
                    try {
                        context.createPackageContext("com.google.android.gms", 3)
                    } catch (ignored: PackageManager.NameNotFoundException) {
                        null
                    }
                }
            }

            rendererContext = moduleContext
            return moduleContext
        } else {
            return rendererContext
        }
    }



}
