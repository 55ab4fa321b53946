package navigation

/** A callback of the home screen's that may move its bottom navigation. */
interface NavigationCallback
