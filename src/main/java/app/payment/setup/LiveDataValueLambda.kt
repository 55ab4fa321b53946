/*
 * Hands out, on demand, either the ViewModelStore of a ViewModelStoreOwner held in a Lazy or the
 * CreationExtras to build its view models with. Each invoke reads the Lazy, so the owner is
 * resolved on the first call and the same owner is reused after that. The caseIndex fixed at
 * construction decides which of the two values comes back.
 */
package app.payment.setup

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Even cases return the owner's ViewModelStore, odd cases its default creation extras.
class LiveDataValueLambda(private val resendOtpLiveData: Lazy<*>, private val caseIndex: Int) :
    Function0<Any?> {
    /**
     * The two results share no type, so callers must cast the returned Any? to ViewModelStore or
     * CreationExtras, according to the caseIndex they built the lambda with.
     */
    override fun invoke(): Any? {
        // Cases up to 18 alternate by parity. Any caseIndex above 18, and any negative one, falls
        // to else and so returns creation extras; for example 19 and -1 both do.
        when (caseIndex) {
            // The cast throws ClassCastException if the Lazy yields something that is not a
            // ViewModelStoreOwner.
            0 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            // An owner that does not implement HasDefaultViewModelProviderFactory yields
            // CreationExtras.Empty, so this branch never returns null.
            1 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            2 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            3 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            4 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            5 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            6 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            7 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            8 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            9 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            10 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            11 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            12 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            13 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            14 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            15 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            16 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            17 -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
            // This is the last explicit store case; adding a case 19 would take that index away
            // from the else branch.
            18 -> return (resendOtpLiveData.value as ViewModelStoreOwner).viewModelStore
            else -> { val vm = resendOtpLiveData.value as ViewModelStoreOwner; val e = (vm as? HasDefaultViewModelProviderFactory); return e?.defaultViewModelCreationExtras ?: CreationExtras.Empty }
        }
    }
}
