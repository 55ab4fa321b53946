package app.payment.setup

/**
 * Forwards a unit event to the given bank account fragment.
 *
 * @param setupFragment                   the fragment to notify
 */
class ResultHandler(setupFragment: BankAccountFragment, private val kind: Int) : (Unit) -> Unit {

    private val settingsFragment: BankAccountFragment

    init {

        this.settingsFragment = setupFragment
    }

    /**
     * Every kind calls onEventReceived, so the kind value does not change the result.
     */
    override fun invoke(t: Unit) {
        when (kind) {
            0 -> settingsFragment.onEventReceived()
            else -> settingsFragment.onEventReceived()
        }
    }
}
