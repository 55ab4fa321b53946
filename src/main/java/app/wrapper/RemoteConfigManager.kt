package app.wrapper

/**
 * The app's remote config as the DI hands it to view models (the OTP, chat and wallet screens);
 * they are given it at construction and read the config through it.
 */
class RemoteConfigManager
