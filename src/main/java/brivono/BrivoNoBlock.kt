package brivono

import app.brivono.loadBrivoNo as fetchBrivoNo
import com.renlaro.app.ui.banner.BrivoNoViewModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.CoroutineScope

/**
 * The coroutine body BrivoNoViewModel (Java) launches: it runs the view model's loadBrivoNo()
 * extension (imported under another name, as the view model's own loadBrivoNo() would launch
 * again). [completion] is unused, as in the launch call that passes null.
 */
class BrivoNoBlock(
    private val viewModel: BrivoNoViewModel,
    private val completion: Continuation<Unit>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    /**
     * The body runs at once on the caller's thread; the call returns COROUTINE_SUSPENDED if it
     * suspends, otherwise its result, and scope is ignored.
     */
    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? =
        suspend { viewModel.fetchBrivoNo() }.startCoroutineUninterceptedOrReturn(continuation)
}
