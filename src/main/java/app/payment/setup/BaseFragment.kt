package app.payment.setup

import androidx.lifecycle.ViewModelProvider
import app.ui.BaseActivity
import app.ui.BaseLoadingFragment
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.managers.FragmentComponentManager
import dagger.hilt.internal.GeneratedComponentManager

/**
 * The profile pages' base: BaseLoadingFragment's loader, the host screen, and, on Hilt's runtime
 * (the app's decompiled Hilt fragment bases stay out of the build), the fragment's component from
 * its activity's and view models from Hilt's factory. Nothing here is @Inject-ed, so there is
 * nothing to set in onAttach.
 */
abstract class BaseFragment : BaseLoadingFragment(), GeneratedComponentManager<Any> {

    /**
     * Built on first use; the fragment itself is all the manager needs.
     */
    private val componentManager by lazy { FragmentComponentManager(this) }

    override fun generatedComponent(): Any = componentManager.generatedComponent()

    /**
     * The default factory is wrapped so Hilt view models resolve, while other view models still
     * come from the base factory.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = DefaultViewModelFactories.getFragmentFactory(this, super.defaultViewModelProviderFactory)

    /** The app screen the fragment is attached to (null before attach or in another host). */
    val hostActivity: BaseActivity?
        get() = baseActivity
}
