package app.question.ui

import androidx.lifecycle.lifecycleScope
import java.io.File
import kotlinx.coroutines.launch

// Checks the question's filters against an image file, then applies the
// result on the main dispatcher within the item's lifecycle scope.
internal class SurveyFilterLoader(
    private val binding: MultipleImagesQuestionItem,
    private val original: File,
) {
    suspend fun load() {
        // When the question has no metadata or no filters, the empty list is evaluated.
        val filters = binding.question.metadata?.filters ?: emptyList()
        val matcher = binding.picker.value
        val resolveResult = matcher.evaluate(filters, original)
        // Evaluation returns a pair, a match flag and a FilterResult, and both are cast to those
        // types.
        val isMatch = resolveResult.first as Boolean
        val filterResult = resolveResult.second as FilterResult
        binding.service.value.getMainDispatcher().also { dispatcher ->
            binding.context.lifecycleScope.launch(dispatcher) {
                binding.applyFilters(filters, isMatch, binding, original, filterResult)
            }
        }
    }
}
