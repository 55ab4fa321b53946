package monitoring

import io.sentry.IScope
import io.sentry.ScopeCallback

/** Changes to Sentry's current scope, one per kind: 5 forgets the user, after the account is deleted. */
class ScopeCallbacks(val kind: Int) : ScopeCallback {
    override fun run(scope: IScope) {
        when (kind) {
            5 -> scope.user = null
        }
    }
}
