/*
 * Shows one gig's detail screen. loadSurvey reads the gig from the launching intent in one of
 * three forms: a parcelled Gig, a gig id, or a deeplink/surveys/{id} path. setupContent then binds
 * the gig into the layout, translating it first when the app language isn't en-US. Loads started
 * on the view models report back through the LiveData observers registered in onCreate, and each
 * observer hands its value to GigDetailObserver under a numbered kind. Gigs that map outlets get a
 * map: every time the camera stops, the previous outlet fetch is cancelled and a new one starts
 * for the visible region.
 */
package com.renlaro.app.ui.activity

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.util.Linkify
import android.view.View
import android.webkit.WebView
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.core.content.IntentCompat
import androidx.core.os.bundleOf
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.renlaro.app.R
import com.renlaro.app.androidcomponents.location.LocationViewModel
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.databinding.ActivityGigDetailBinding
import com.renlaro.app.ui.gig.detail.MappedOutletsViewModel
import com.renlaro.app.ui.task.GigTaskViewModel
import com.renlaro.app.viewmodel.GigViewModel
import currency.changeCurrency
import dagger.hilt.android.AndroidEntryPoint
import viewbinding.ViewBindingProperty
import java.lang.reflect.InvocationTargetException
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import androidx.activity.result.ActivityResult
import app.ui.callbacks.GigDetailLinkCallback
import app.ui.callbacks.GigDetailObserver
import app.location.GigDetailLocationHost
import app.outlets.FetchOutletsTask
import map.ChatPreamble
import me.saket.bettermovementmethod.BetterLinkMovementMethod
import app.callbacks.ObserverWrapper
import preferences.AppPreferences
import statusbar.setWindowTheme
import timber.log.Timber
import app.translation.createTranslator
import app.ui.callbacks.translateSurvey
import com.google.mlkit.nl.translate.Translator

/**
 * The Hilt entry point. It is also the click listener and map callback that setupContent wires to
 * this instance through clickListener and getMapAsync(this).
 */
@AndroidEntryPoint
class GigDetailActivity : BaseActivity(), View.OnClickListener, OnMapReadyCallback {

    /**
     * Carries the survey, reward, noPayout and clickListener variables, which setupContent sets.
     * Its stubs are the map and video holders.
     */
    val binding by ViewBindingProperty(ActivityGigDetailBinding::class.java, this)

    /**
     * Only loadSurvey's parcel branch sets this directly. While it is null, setupContent binds
     * empty values, the map's idle listener does nothing and onUserChanged skips.
     */
    var survey: Gig? = null
    /**
     * Becomes non-null on the first untranslated setupContent, so later calls don't launch
     * loadGigTask again.
     */
    private var contentJob: Job? = null
    /**
     * Set only when the video stub inflates. onDestroy tears it down if present.
     */
    private var youtubeWebView: WebView? = null

    /**
     * inject() overwrites this with Dispatchers.IO. It runs translation, the gig task load and
     * starting the gig.
     */
    @Inject
    lateinit var defaultDispatcher: CoroutineDispatcher

    /**
     * inject() sets this to a SupervisorJob scope on Dispatchers.Default, so one failing child
     * doesn't cancel the others.
     */
    @Inject
    lateinit var applicationScope: CoroutineScope

    private val gigViewModel: GigViewModel by viewModels()
    private val gigTaskViewModel: GigTaskViewModel by viewModels()
    /**
     * Public and lazy, so locationHost's lambda reaches it only when the host needs it.
     */
    val locationViewModel: LocationViewModel by viewModels()
    private val mappedOutletsViewModel: MappedOutletsViewModel by viewModels()
    /** The on-device translator the gig's texts go through in another language (translateSurvey). */
    val lifecycleJob: Translator = createTranslator()
    val mainDispatcher: CoroutineDispatcher = Dispatchers.Main
    /** Binds the gig once its texts are translated. */
    val surveyLoadBlock: (GigDetailActivity) -> Unit = { it.setupContent(false) }
    private var chatPreamble: ChatPreamble? = null
    private val locationHost = GigDetailLocationHost(this) { locationViewModel }
    /**
     * Every result goes to onResult, whatever its result code.
     */
    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        onResult(result)
    }
    /**
     * Launched only by openOutletChecklist. Any result other than RESULT_OK is ignored, so the gig
     * restarts only after the checklist succeeds.
     */
    private val checklistLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            if (result.resultCode == Activity.RESULT_OK) startChecklistCheck()
        }

    /**
     * The intent forms are checked in order: a parcel wins over an id, and an id wins over the
     * data URI. Only the parcel branch binds at once. The id branches just ask gigViewModel to
     * load, and the result returns through detailLive, which onCreate observes.
     */
    private fun loadSurvey() {
        when {
            intent.hasExtra("com.renlaro.app.extras.SURVEY") -> {
                survey = IntentCompat.getParcelableExtra(intent, "com.renlaro.app.extras.SURVEY", Gig::class.java)
                survey?.let { currentSentry().gigId = it.gigId.toLong() }
                // Any stored tag other than en-US goes through translation; en-US binds straight
                // away.
                setupContent(AppPreferences.languageTag() != "en-US")
            }

            intent.hasExtra("com.renlaro.app.extras.SURVEY_ID") -> {
                val gigId = intent.getLongExtra("com.renlaro.app.extras.SURVEY_ID", 0)
                gigViewModel.loadNewSurvey(gigId)
                currentSentry().gigId = gigId
            }

            else -> {
                // Without a data URI this is null, and the branch only logs.
                val path = intent.data?.pathSegments
                if (path.isNullOrEmpty()) {
                    Timber.d("Could not open this survey")
                } else if (intent.data?.pathSegments?.joinToString("/")
                        ?.matches("^deeplink/surveys/\\d+$".toRegex()) == true
                ) {
                    // Deep link of the form deeplink/surveys/{id}
                    val gigId = intent.data?.pathSegments?.lastOrNull()?.toLongOrNull()
                    // The regex already ensures digits, so null here means the id overflows Long
                    // and nothing is loaded; deeplink/surveys/123 loads gig 123.
                    if (gigId != null) {
                        // Users who aren't logged in go to sign-in, and every activity in this
                        // task finishes, so back can't return to a screen with no gig.
                        if (AppPreferences.preferences.getBoolean("IsLoginPref", false)) {
                            gigViewModel.loadNewSurvey(gigId)
                            currentSentry().gigId = gigId
                        } else {
                            val loginIntent = Intent("com.renlaro.app.actions.OPEN_SIGN_IN").setPackage(packageName)
                            startActivity(loginIntent)
                            finishAffinity()
                        }
                    }
                }
            }
        }

        // Set on every path, including those that load nothing, so the toolbar arrow always uses
        // onBackPressed below.
        binding.gigToolbar.setNavigationOnClickListener { onBackPressed() }
    }

    /**
     * With translate true, this only launches translateSurvey and binds nothing. The false path
     * may run several times, through surveyLoadBlock and the observers. That is why the task load
     * is guarded by contentJob and each stub inflates only while its viewStub is still non-null.
     */
    fun setupContent(translate: Boolean) {
        if (translate) {
            lifecycleScope.launch(defaultDispatcher) {
                translateSurvey()
            }
        } else {
            binding.apply {
                survey = this@GigDetailActivity.survey
                // A missing task or reward binds 0.0, passed through changeCurrency.
                reward = (survey?.surveyTask?.reward ?: 0.0).changeCurrency().toString()
                noPayout = survey?.surveyTask?.isNoPayout == true
                clickListener = this@GigDetailActivity
                scroll.visibility = View.VISIBLE
                taskStartNowBtn.text = if (survey?.surveyTask?.isDirectedOutletMapping == true) {
                    this@GigDetailActivity.getString(R.string._surveys_one_by_one)
                } else {
                    this@GigDetailActivity.getString(R.string.mob_shared_start_now)
                }
                tvDescription.text = this@GigDetailActivity.survey?.surveyTask?.description.orEmpty()
            }
            binding.tvDescription.apply {
                setLinkTextColor(
                    ContextCompat.getColorStateList(
                        this@GigDetailActivity,
                        R.color.gig_details_link
                    )
                )
                // Linkify scans the text already set, so it must follow the tvDescription
                // assignment above.
                BetterLinkMovementMethod.linkify(Linkify.WEB_URLS, this)
                // Returning true marks the click as handled, so the movement method doesn't open
                // the URL itself. GigDetailLinkCallback kind 0 opens it instead.
                movementMethod = BetterLinkMovementMethod.newInstance().setOnLinkClickListener { _, url ->
                    GigDetailLinkCallback(this@GigDetailActivity, 0).openLink(url)
                    true
                }
            }

            // Skipped when survey is null, leaving dayLeftVisible as it was. For example, daysLeft
            // "3" shows it, while a null daysLeft hides it unless the survey is demographic.
            survey?.run {
                binding.dayLeftVisible =
                    surveyTask?.isDemographicSurvey == true || !surveyTask?.daysLeft.isNullOrEmpty()
            }

            // A gig without a title leaves the toolbar title unchanged.
            survey?.surveyTask?.title?.let {
                binding.gigToolbar.title = it
            }

            // The job is kept so it can be cancelled in onDestroy. The gig is fetched once: the
            // fresh gig comes back through here (onPendingUpdates).
            if (contentJob == null) contentJob = lifecycleScope.launch(defaultDispatcher) {
                gigTaskViewModel.loadGigTask(survey)
            }

            // A null surveyTask also qualifies, so a gig with no task data still gets the map and
            // video.
            if (survey?.surveyTask?.isOutletMapping == true || survey?.surveyTask == null) {
                // The map of the outlets already mapped for the gig, inflated once.
                if (binding.mapStub.viewStub?.inflate() != null) {
                    (supportFragmentManager.findFragmentById(R.id.google_map_view) as SupportMapFragment).getMapAsync(this)
                }
                if (binding.youtubePlayerStub.viewStub?.inflate() != null) {
                    youtubeWebView = findViewById(R.id.youtube_webview)
                    youtubeWebView?.apply {
                        // The embedded iframe player needs JavaScript to run.
                        settings.javaScriptEnabled = true
                        val url = FirebaseRemoteConfig.getInstance().getString("outlet_mapping_video_url")
                        loadData(
                            "<iframe width=\"100%\" height=\"100%\" src=\"https://www.youtube.com/embed/###\" frameborder=0 allow=\"accelerometer; autoplay; clipboard-write; encrypted-media; gyroscope; picture-in-picture; web-share\" allowfullscreen></iframe>"
                                .replace("###", url),
                            "text/html",
                            "utf-8"
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs once the getMapAsync call from setupContent delivers the map. The map goes to
     * locationHost and a new ChatPreamble before any listener is set, so camera callbacks find
     * chatPreamble ready. The location request runs last.
     */
    override fun onMapReady(googleMap: GoogleMap) {
        googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.map_style))
        locationHost.googleMap = googleMap
        this.chatPreamble = ChatPreamble(this, googleMap)
        googleMap.uiSettings.apply {
            isMapToolbarEnabled = false
            isZoomControlsEnabled = false
        }
        googleMap.setOnCameraMoveListener {
            chatPreamble?.onCameraMove(googleMap)
        }
        // CameraListenerStub's kind 4, inline (that class is the Maps SDK's binder stub, out of the
        // build): the gig's mapped outlets of the region now shown are fetched, the last fetch
        // cancelled first.
        googleMap.setOnCameraIdleListener {
            // Does nothing while survey is null. The job lives on the view model's scope, so each
            // fetch runs until the next camera stop cancels it.
            survey?.let { gig ->
                mappedOutletsViewModel.job?.cancel()
                // The visible region is read at idle time, so the fetch covers exactly what is on
                // screen.
                val task = FetchOutletsTask(mappedOutletsViewModel, gig.gigId.toLong(), googleMap.projection.visibleRegion)
                mappedOutletsViewModel.job = mappedOutletsViewModel.viewModelScope.launch { task.run() }
            }
        }
        locationHost.requestLocation(false)
    }

    /**
     * When this screen is the only activity in its task, back opens home and clears the task
     * instead of leaving the app. Otherwise the dispatcher handles back as usual.
     */
    override fun onBackPressed() {
        if (isTaskRoot) {
            val homeIntent = Intent("com.renlaro.app.actions.OPEN_HOME").setPackage(packageName)
            startActivity(homeIntent)
            finishAffinity()
        } else {
            onBackPressedDispatcher.onBackPressed()
        }
    }

    /**
     * On click.
     *
     * @param view the view
     */
    override fun onClick(view: View) {
        // Only the start button is handled; other views given this listener do nothing. Starting
        // runs on defaultDispatcher, off the main thread.
        when (view) {
            binding.taskStartNowBtn -> {
                lifecycleScope.launch(defaultDispatcher) {
                    gigTaskViewModel.startGig(survey)
                }
            }
        }
    }

    /**
     * Call activities after being created.
     *
     * @param savedInstanceState the saved instance state
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Made here on the main thread, so loadSurvey's background load and the observers below
        // share one (ViewModelProvider.get is not thread-safe).
        gigTaskViewModel
        // Only InvocationTargetException is caught. If its inner message names
        // activity_task_detail, handleInflationError runs and no observers are registered. Any
        // other inner failure is logged and setup continues.
        try {
            loadSurvey()
            setWindowTheme(this, android.R.color.black, false)
        } catch (ex: InvocationTargetException) {
            FirebaseCrashlytics.getInstance().recordException(ex)
            Timber.e("Could not open this survey: ${ex.localizedMessage}")
            // A failure inflating the task detail layout is handled by the base activity
            val message = ex.targetException.message
            if (message != null && message.contains("activity_task_detail")) {
                handleInflationError()
                return
            }
        }
        // LiveData delivers the latest value once the activity starts, even if it was set before
        // observe. So loads begun in loadSurvey are not missed by registering afterwards.
        gigTaskViewModel.pendingUpdates.observe(this, ObserverWrapper(this::onPendingUpdates))
        gigTaskViewModel.mutableError.observe(this, ObserverWrapper(this::onErrorChanged))
        gigTaskViewModel.taskState.observe(this, ObserverWrapper(this::onTaskStateChanged))
        gigTaskViewModel.taskError.observe(this, ObserverWrapper(this::onTaskErrorChanged))
        gigTaskViewModel.user.observe(this, ObserverWrapper(this::onUserChanged))
        gigTaskViewModel.gigs.observe(this, ObserverWrapper(this::onGigsChanged))
        gigTaskViewModel.event.observe(this, ObserverWrapper(this::handleEvent))
        gigTaskViewModel.compliance.observe(this, ObserverWrapper(this::onComplianceChanged))
        gigViewModel.detailLive.observe(this, ObserverWrapper(this::onSurveyChanged))
        gigViewModel.onLookupSuccess.observe(this, ObserverWrapper(this::onV2AgentLookupResult))
        gigViewModel.onLookupFailure.observe(this, ObserverWrapper(this::onV2LookupErrorsResult))
        // Set before the map exists, so it applies to the requestLocation call made from
        // onMapReady.
        locationViewModel.locationProvider.minUpdateDistance = 10f
        mappedOutletsViewModel.event.observe(this, ObserverWrapper(this::onLocationResult))
    }

    /**
     * Note: Activity#onDestroy() might not be called. For example, Activities, which are in the
     * paused or in the stopped state and get recreated due to a configuration change, so they can
     * be restored from their saved instance state, do not get their onDestroy() method called. See
     * the docs for more information.
     */
    override fun onDestroy() {
        super.onDestroy()

        // Stops a loadGigTask that hasn't finished yet.
        contentJob?.cancel()

        // The WebView is stopped, emptied and destroyed, so its page stops loading and running
        // scripts.
        youtubeWebView?.run {
            stopLoading()
            removeAllViews()
            destroy()
        }
    }

    override fun onLowMemory() {
        super.onLowMemory()

        // Before the map stub inflates, the lookup returns null and the is-check skips the call.
        supportFragmentManager.findFragmentById(R.id.google_map_view).let {
            if (it is SupportMapFragment) {
                it.onLowMemory()
            }
        }
    }

    /** The map's outlet clusters, once the map is ready. */
    val mapController: ChatPreamble? get() = chatPreamble

    /** Where the device's location goes on the map. */
    val mapManager: GigDetailLocationHost get() = locationHost

    // What its Hilt base would inject (it is not one of the screens BaseInjectingActivity names).
    override fun inject() {
        // The injected flag makes repeat calls do nothing, so these fields are set once, after
        // super.inject.
        if (!injected) {
            super.inject()
            defaultDispatcher = Dispatchers.IO
            applicationScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        }
    }

    /** The demographic survey answered (resultLauncher): the gig is done here. */
    private fun onResult(result: ActivityResult) = GigDetailLinkCallback(this, 0).onResult(result)

    /** The checklist is complete: start the gig again. */
    private fun startChecklistCheck() =
        GigDetailLinkCallback(this, 1).onResult(ActivityResult(Activity.RESULT_OK, null))

    // The observers' bodies are GigDetailObserver's kinds.
    /** The gig as the server has it now (its submission count), set up in the chosen language. */
    private fun onPendingUpdates(value: Any?) = GigDetailObserver(this, 0)(value)

    private fun onErrorChanged(value: Any?) = GigDetailObserver(this, 1)(value)

    private fun onTaskStateChanged(value: Any?) = GigDetailObserver(this, 4)(value)

    private fun onTaskErrorChanged(value: Any?) = GigDetailObserver(this, 3)(value)

    /**
     * The user value itself is ignored: kind 6 receives the current gig, and nothing happens while
     * survey is null.
     */
    private fun onUserChanged(value: Any?) = survey?.let { GigDetailObserver(this, 6)(it) }

    /**
     * Only the first gig in the list is passed on, and an empty list does nothing.
     */
    private fun onGigsChanged(value: Any?) = (value as List<*>).firstOrNull()?.let { GigDetailObserver(this, 10)(it) }

    /**
     * Null events are dropped before reaching kind 9.
     */
    private fun handleEvent(value: Any?) = if (value != null) GigDetailObserver(this, 9)(value) else Unit

    /** A gig the user may no longer answer (its submission limit is reached). */
    private fun onComplianceChanged(value: Any?) {
        // Only an explicit false first component reaches kind 7, together with the message. True
        // or null does nothing.
        val (compliant, message) = value as Pair<*, *>
        if (compliant == false) GigDetailObserver(this, 7)(message)
    }

    /**
     * Uses the same kind 0 as onPendingUpdates, so a loaded gig and a refreshed gig are handled
     * alike. Null values are dropped.
     */
    private fun onSurveyChanged(value: Any?) = if (value != null) GigDetailObserver(this, 0)(value) else Unit

    /**
     * Only tags the gig id; nothing is bound here.
     */
    private fun onV2AgentLookupResult(value: Any?) {
        (value as Gig?)?.let { currentSentry().gigId = it.gigId.toLong() }
    }

    /**
     * Shares kind 1 with mutableError, so lookup failures and view-model errors are shown the same
     * way.
     */
    private fun onV2LookupErrorsResult(value: Any?) = GigDetailObserver(this, 1)(value)

    private fun onLocationResult(value: Any?) = GigDetailObserver(this, 2)(value)

    companion object {
        @JvmStatic
        fun openOutletChecklist(activity: GigDetailActivity, gig: Gig) {
            FirebaseCrashlytics.getInstance().log("Gig checklist not completed -> Open the gig checklist")
            val intent = Intent("com.renlaro.app.actions.OPEN_OUTLET_CHECKLIST").setPackage(activity.packageName).apply {
                putExtras(bundleOf("com.renlaro.app.extras.SURVEY" to gig))
            }
            activity.checklistLauncher.launch(intent)
        }
    }
}
