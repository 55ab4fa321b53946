package app.wrapper

/**
 * Firebase Remote Config as the DI hands it to view models. The view models in the build only
 * keep it; none reads a value through it yet.
 */
class RemoteConfigManager
