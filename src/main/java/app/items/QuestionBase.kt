package app.items

import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import app.ui.tree.LeafItem

/**
 * A tree leaf drawn from a data-binding layout: the layout id is the view type, so the tree's
 * adapter inflates the layout once per type and hands the binding back to the item to fill.
 */
abstract class QuestionBase : LeafItem() {
    abstract val layoutId: Int

    /**
     * The adapter keys inflation on this, so different layouts need different ids.
     */
    override fun getViewType(): Int = layoutId

    /** Binds [view] (an inflated [layoutId]) and fills it for [position]. */
    fun bindView(view: View, position: Int) {
        // A recycled view keeps its existing binding; a fresh view is bound the first time it is
        // used.
        val binding = DataBindingUtil.getBinding<ViewDataBinding>(view) ?: DataBindingUtil.bind<ViewDataBinding>(view)!!
        bind(binding, position)
        // Applies the values now, before the row is measured.
        binding.executePendingBindings()
    }

    abstract fun bind(viewBinding: ViewDataBinding, questionPosition: Int)
}
