package com.renlaro.app.ui.gig.normal

import android.Manifest
import android.annotation.SuppressLint
import android.app.ProgressDialog
import android.content.Intent
import android.content.pm.PackageManager
import android.location.LocationManager
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.ui.listeners.PageChangeDispatcher
import app.location.LocationHelper
import app.survey.gig.DialogClickListener
import app.survey.gig.QuestionPagerAdapter
import app.survey.gig.SurveyQuestionsActionLambda
import app.survey.gig.SurveyResultCallback
import app.translation.TranslatorFactory
import app.ui.BaseActivity
import app.viewmodel.coroutines.GigAnswerSubmitter
import app.viewmodel.coroutines.GigQuestionLoader
import app.viewmodel.coroutines.postSurvey
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.AnswerLocation
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.QuestionAnswer
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.core.data.model.response.SurveyMetadata
import com.renlaro.app.databinding.ActivityGigQuestionsBinding
import com.renlaro.app.ui.activity.TaskSubmittedActivity
import com.renlaro.app.viewmodel.GigViewModel
import dagger.hilt.android.AndroidEntryPoint
import io.sentry.j1_2
import kotlinx.coroutines.launch
import media.picker.MediaPicker
import viewbinding.ViewBindingProperty

/**
 * A gig's questionnaire: one page per top-level question. Next validates the page (the page's
 * fragment saves its answers into [questionPageViewModel]), the last page submits everything
 * (uploads, then the answers) and opens the task-submitted screen; leaving keeps the answers.
 */
@AndroidEntryPoint
class SurveyQuestionsActivity : BaseActivity() {

    val binding: ActivityGigQuestionsBinding by ViewBindingProperty(ActivityGigQuestionsBinding::class.java, this)
    val gigViewModel: GigViewModel by viewModels()
    val questionPageViewModel: GigQuestionPageViewModel by viewModels()

    lateinit var gig: Gig
    lateinit var questionPagerAdapter: QuestionPagerAdapter
    /** The page being shown, one-based as the form reveal (SurveyQuestionsActionLambda 1) reads it. */
    val questionIndex get() = (viewModel.pagePosition.value ?: 0) + 1
    /** The view model, as the pager's callback (PageChangeDispatcher kind 2) names it. */
    val viewModel get() = gigViewModel
    /** The barcode field's launch action (b) and the item waiting for a scan (c). */
    val scopeHolder = j1_2(0, null, null, false)
    lateinit var locationHandler: LocationHelper
    val progressDialog: ProgressDialog by lazy { SurveyQuestionsActionLambda(this, 16).invoke() as ProgressDialog }
    lateinit var permissionLauncher: ActivityResultLauncher<Intent>
    lateinit var settingsLauncher: ActivityResultLauncher<String>
    private var locationLauncher: ActivityResultLauncher<String>? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The gig arrives in the intent, read with the typed call from API 33 and the older call
        // below that. Without it, the screen closes before anything is set up.
        gig = (if (Build.VERSION.SDK_INT >= 33) intent.getParcelableExtra("com.renlaro.app.extras.SURVEY", Gig::class.java)
            else @Suppress("DEPRECATION") intent.getParcelableExtra("com.renlaro.app.extras.SURVEY"))
            ?: run { finish(); return }
        // GigViewModel and its upload steps read the gig from the saved state.
        gigViewModel.savedStateHandle["com.renlaro.app.extras.SURVEY"] = gig
        helper = MediaPicker(this)
        locationHandler = LocationHelper(this, SurveyQuestionsActionLambda(this, 2) as () -> Unit, SurveyQuestionsActionLambda(this, 3) as () -> Unit)
        // Result launchers must be registered before the activity is started, so all three are
        // registered here in onCreate.
        permissionLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { SurveyResultCallback(this, 0).onActivityResult(it) }
        settingsLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { SurveyResultCallback(this, 1).onActivityResult(it) }
        // If the permission is granted, the location is read at once; if it is refused, the
        // rationale dialog explains why it is needed.
        locationLauncher = registerForActivityResult(ActivityResultContracts.RequestPermission()) { granted ->
            if (granted) requestLocationUpdates(true) else showLocationPermissionRationale()
        }
        scopeHolder.b = SurveyQuestionsActionLambda(this, 0)

        binding.gigToolbar.setNavigationOnClickListener { confirmLeave() }
        // Pages change only through Next and Back, so a swipe cannot skip a page's validation.
        binding.gigVp.isUserInputEnabled = false
        // Back starts hidden because there is no page before the first one.
        binding.btnBack.visibility = View.GONE
        // Going back does not validate or save the page being left.
        binding.btnBack.setOnClickListener { binding.gigVp.currentItem = binding.gigVp.currentItem - 1 }
        // Next asks the shown page to validate and save; questionsSaved then moves on or submits.
        binding.btnSubmit.setOnClickListener { questionPageViewModel.data.value = binding.gigVp.currentItem }
        binding.gigVp.registerOnPageChangeCallback(PageChangeDispatcher(this, 2))

        gigViewModel.gigsLive.observe(this) { questions -> showQuestions(questions) }
        questionPageViewModel.extraData.observe(this) { onPageSaved() }
        gigViewModel.submit.observe(this) { questions -> submitAnswers(questions) }
        // A null success is ignored, so only a real success leaves the screen.
        gigViewModel.success.observe(this) { value -> if (value != null) openSubmitted() }
        // A file refused three times (postSurvey): back to the gig, the answers not submitted.
        gigViewModel.navigation.observe(this) { selected -> if (selected != null) openGig(selected) }
        // Empty or null messages show no toast.
        gigViewModel.message.observe(this) { message -> if (!message.isNullOrEmpty()) showToast(message) }
        // The uploads' "file i of n" and percent, in the progress dialog until loading ends.
        // Shown first: a ProgressDialog not yet started drops the progress it is given.
        gigViewModel.progress.observe(this) { update ->
            if (!progressDialog.isShowing) progressDialog.show()
            progressDialog.setMessage(update.info)
            progressDialog.progress = update.percent
        }
        // Loading true does nothing here; the progress observer is what shows the dialog.
        gigViewModel.loading.observe(this) { loading -> if (loading == false && progressDialog.isShowing) progressDialog.dismiss() }

        val translator = TranslatorFactory.create()
        // Runs in the view model's scope, so a rotation does not cancel loading the questions.
        gigViewModel.viewModelScope.launch { GigQuestionLoader(gigViewModel, gig.gigId, translator).run() }
        // Asked for on opening, before any answer needs the location.
        requestLocation()
    }

    private fun showQuestions(questions: List<Question>) {
        // The gig's questions, which saveAttachmentUrls checks an uploaded answer against.
        gigViewModel.gigs.apply { clear(); addAll(questions) }
        questionPagerAdapter = QuestionPagerAdapter(this, questions, 0)
        // One progress step per page: 5 questions give a max of 5.
        binding.gigProgress.max = questions.size
        binding.gigVp.adapter = questionPagerAdapter
    }

    private fun onPageSaved() {
        val position = binding.gigVp.currentItem
        // With 4 pages, indices 0 to 2 move on and index 3 submits.
        if (position < questionPagerAdapter.itemCount - 1) {
            binding.gigVp.currentItem = position + 1
        } else {
            // The answers are posted as a copy of the list. Being in the activity's scope, the
            // post ends when the activity is destroyed.
            lifecycleScope.launch { gigViewModel.postSurvey(ArrayList(questionPageViewModel.items)) }
        }
    }

    /** What the activity builds once the uploads are done: the answers with their metadata. */
    private fun submitAnswers(questions: List<Question>) {
        // Each answer carries its text, question id, input type and metadata, in the questions'
        // order.
        val answers = questions.map { QuestionAnswer(it.ans, it.questionId, it.inputType, metadata = it.metadata) }
        val metadata = SurveyMetadata(
            recurringRunId = intent.getLongExtra("com.renlaro.app.extras.RECURRING_RUN_ID", 0L).takeIf { it != 0L },
            locationEntityId = intent.getLongExtra("com.renlaro.app.extras.OUTLET_LOCATION_ENTITY_ID", 0L).takeIf { it != 0L },
        )
        val answer = SurveyAnswer(answers, gig.gigId, gig.userId, metadata)
        // Runs in the view model's scope so a rotation does not cancel the submit.
        gigViewModel.viewModelScope.launch { GigAnswerSubmitter(gigViewModel, answer).run() }
    }

    private fun openSubmitted() {
        // Answers are dropped only after a successful submit; leaving the screen any other way
        // keeps them.
        gigViewModel.forgetAnswers()
        startActivity(Intent(this, TaskSubmittedActivity::class.java))
        // Finished so that Back from the submitted screen does not return to the questionnaire.
        finish()
    }

    private fun openGig(selected: Gig) {
        // setPackage keeps this implicit intent inside the app.
        startActivity(Intent("com.renlaro.app.actions.OPEN_SURVEY_DETAIL").setPackage(packageName)
            .putExtra("com.renlaro.app.extras.SURVEY", selected))
        finish()
    }

    /** Asks first; leaving keeps the answers saved so far (DialogClickListener 2), then closes. */
    private fun confirmLeave() {
        // No only closes the dialog and the screen stays open.
        AlertDialog.Builder(this).setMessage(R.string.survey_leave_message)
            .setNegativeButton(R.string.No, null)
            .setPositiveButton(R.string.Yes) { dialog, which ->
                DialogClickListener(this, 2).onClick(dialog, which)
                finish()
            }.show()
    }

    /**
     * The system back and the toolbar arrow both go through the same confirmation.
     */
    @Deprecated("Deprecated in Java")
    override fun onBackPressed() = confirmLeave()

    private fun requestLocation() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED) {
            requestLocationUpdates(true)
        } else {
            // Set in onCreate before this runs, so the launch is not skipped.
            locationLauncher?.launch(Manifest.permission.ACCESS_FINE_LOCATION)
        }
    }

    /** Shows or hides the pages' form: hidden while the location is not on. */
    fun showForm(show: Boolean) {
        // Posted to the UI thread so callers on any thread can use it. INVISIBLE keeps the pager's
        // place in the layout.
        runOnUiThread { binding.gigVp.visibility = if (show) View.VISIBLE else View.INVISIBLE }
    }

    /** Reads the device's last known location when [enabled]; the answers stamp it. */
    @SuppressLint("MissingPermission")
    fun requestLocationUpdates(enabled: Boolean) {
        // False leaves the previous location as it was.
        if (!enabled) return
        val manager = getSystemService(LOCATION_SERVICE) as LocationManager
        // GPS is tried first, then the network provider. If neither gives a location, the last one
        // read is kept.
        lastLocation = listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .firstNotNullOfOrNull { runCatching { manager.getLastKnownLocation(it) }.getOrNull() }
            ?.let { AnswerLocation(it.latitude, it.longitude) } ?: lastLocation
    }

    /**
     * Stays null until a location has been read.
     */
    var lastLocation: AnswerLocation? = null

    fun showLocationPermissionRationale() {
        AlertDialog.Builder(this).setMessage(R.string.location_permission_rationale)
            .setPositiveButton(R.string.action_ok, DialogClickListener(this, 0)).show()
    }

    companion object {
        @JvmStatic
        fun showGpsRationale(activity: SurveyQuestionsActivity) {
            AlertDialog.Builder(activity).setMessage(R.string.gps_rationale)
                .setPositiveButton(R.string.action_ok, DialogClickListener(activity, 1)).show()
        }
    }
}
