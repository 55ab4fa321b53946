/*
 * Shows one survey question as a page. It reads its index, count and Question from the arguments,
 * and prefers the copy already saved in the page view model. It builds the question's rows through
 * HostUtils and adds them to a TreeAdapter on the RecyclerView. Both view models come from the
 * hosting activity's store, so every page shares the same saved questions and gig. Its data and
 * secondaryData observers let the activity ask a page to validate and save, or to take focus.
 * Create it with newInstance, because onViewCreated needs those arguments and expects a
 * SurveyQuestionsActivity host.
 */
package app.survey.gig

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.createViewModelLazy
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import app.adapter.HostUtils
import app.base.FragmentBindingProperty
import app.location.LocationSupplier
import app.callbacks.ObserverWrapper
import app.ui.BaseActivity
import app.ui.tree.TreeAdapter
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.databinding.FragmentGigQuestionBinding
import com.renlaro.app.ui.gig.normal.GigQuestionPageViewModel
import com.renlaro.app.ui.gig.normal.SurveyQuestionsActivity
import com.renlaro.app.viewmodel.GigViewModel

class GigQuestionFragment : Fragment() {
    private val binding by FragmentBindingProperty(FragmentGigQuestionBinding::class.java, this)
    /**
     * questionCount is set by newInstance and, like the index and question, is stored in
     * arguments.
     */
    var questionIndex: Int = 0
    private var questionCount: Int = 0
    lateinit var question: Question
    /**
     * The root adapter for the page. The question's subtree is added to it once per view creation.
     */
    val adapter = TreeAdapter()
    @Suppress("UNCHECKED_CAST")
    val gigViewModel: GigViewModel by this.createViewModelLazy(GigViewModel::class, GigViewModelProviderLambda(this, 1) as () -> ViewModelStore, GigViewModelProviderLambda(
        this, 2) as () -> CreationExtras, GigViewModelProviderLambda(this, 3) as () -> ViewModelProvider.Factory
    )
    @Suppress("UNCHECKED_CAST")
    val questionViewModel: GigQuestionPageViewModel by this.createViewModelLazy(GigQuestionPageViewModel::class, GigViewModelProviderLambda(this, 4) as () -> ViewModelStore, GigViewModelProviderLambda(
        this, 5) as () -> CreationExtras, GigViewModelProviderLambda(
        this, 6) as () -> ViewModelProvider.Factory)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return this.binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val args = this.arguments
        if (args != null) {
            // The default of 1 applies only if the key is missing; newInstance always writes it.
            this.questionIndex = args.getInt("com.renlaro.app.extras.GIG_QUESTION_INDEX", 1)
            // Falls back to the field's current value when the key is absent.
            this.questionCount = args.getInt("com.renlaro.app.extras.GIG_QUESTION_COUNT", this.questionCount)
            // API 33 and above use the typed lookup; older versions use the untyped call.
            val question = if (Build.VERSION.SDK_INT >= 33) {
                args.getParcelable("com.renlaro.app.extras.GIG_QUESTION", Question::class.java)
            } else {
                args.getParcelable<Question>("com.renlaro.app.extras.GIG_QUESTION")
            }
            // A missing question argument throws here. Without arguments, the lateinit question
            // read below throws instead.
            this.question = question!!
        }
        val model = this.questionViewModel
        val questionId = this.question.questionId
        // If the view model already holds a question with the same id, the page shows that saved
        // copy instead of the argument.
        val updatedQuestion = model.items.firstOrNull { q ->
            q.questionId == questionId
        }
        if (updatedQuestion != null) {
            this.question = updatedQuestion
        }
        val context = this.requireActivity()
        // The gig must already be in the activity-scoped saved state under the SURVEY key, or this
        // throws.
        val gig = this.gigViewModel.savedStateHandle.get<Gig>("com.renlaro.app.extras.SURVEY")!!
        val question = this.question
        val index = this.questionIndex
        val count = this.questionCount
        val store = GigViewModelProviderLambda(this, 0)
        // These casts fail unless the host activity is both a BaseActivity and a
        // SurveyQuestionsActivity.
        val helper = (this.requireActivity() as BaseActivity).helper
        val scopeHolder = (this.requireActivity() as SurveyQuestionsActivity).scopeHolder
        // Variant 0 gives the activity's last location, so it serves as the rows' location supplier.
        @Suppress("UNCHECKED_CAST")
        var treeAdapter = HostUtils.createQuestionView(context, gig, question, index, count, store as LocationSupplier, helper, scopeHolder)
        this.binding.questionRv.setAdapter(this.adapter)
        this.adapter.addSubtree(treeAdapter)
        // Both observers are tied to the view lifecycle. They stop when the view is destroyed and
        // are added again on the next onViewCreated.
        this.questionViewModel.data.observe(this.getViewLifecycleOwner(), ObserverWrapper(
            21,
            GigQuestionActionLambda(this, 0) as (Any?) -> Any?
        ))
        this.questionViewModel.secondaryData.observe(this.getViewLifecycleOwner(), ObserverWrapper(21,
            GigQuestionActionLambda(this, 1) as (Any?) -> Any?))
    }

    companion object {
        @JvmStatic
        fun newInstance(questionIndex: Int, question: Question, questionCount: Int): GigQuestionFragment {
            return GigQuestionFragment().apply {
                arguments = Bundle().apply {
                    putInt("com.renlaro.app.extras.GIG_QUESTION_INDEX", questionIndex)
                    putParcelable("com.renlaro.app.extras.GIG_QUESTION", question)
                    putInt("com.renlaro.app.extras.GIG_QUESTION_COUNT", questionCount)
                }
                // Also sets the field directly, matching the value stored in the arguments.
                this.questionCount = questionCount
            }
        }
    }
}
