package media.picker

/** What MediaPicker does once the camera permission it asked for is granted. */
enum class PendingAction {
    /**
     * Photo and video need the same permission, so the request must remember which one was asked
     * for.
     */
    CAPTURE_PHOTO,
    CAPTURE_VIDEO,
}
