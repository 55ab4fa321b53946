package app.wrapper

/**
 * The app's remote settings (Firebase Remote Config, which is not served here). The wallet view
 * model is given one by the DI but reads no setting through it.
 */
class RemoteConfigManager
