package app.notification

/**
 * The SuprSend (push and in-app messaging) use cases, shared through the DI. The view models in
 * the build only keep it; its repository joins when the SuprSend client is in the build.
 */
class SuprSendUseCaseManager
