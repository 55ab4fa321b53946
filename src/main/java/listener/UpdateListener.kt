package listener

/** Told when what a screen shows must be worked out again (the mobile-money form's country). */
interface UpdateListener {
    /**
     * Carries nothing; the listener reads the changed state itself.
     */
    fun onUpdate()
}
