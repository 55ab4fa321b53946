package app.notification

/**
 * The push-audience (SuprSend) use cases as the DI hands them to view models; one instance is
 * shared through the component's provider.
 */
class SuprSendUseCaseManager
