package shoplisteners

import com.renlaro.app.core.data.model.response.Outlet

/** My outlets' row click: the rows there show a status, never the claim button, so nothing to do. */
object OutletClickListener : (Outlet) -> Unit {
    /**
     * A tap on a row has no effect on this screen.
     */
    override fun invoke(outlet: Outlet) = Unit
}
