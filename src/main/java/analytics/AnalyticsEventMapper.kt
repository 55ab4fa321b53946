package analytics

/**
 * Builds analytics event parameters for the screen that holds it; [kind] is the variant the DI
 * builds it with (23 for the account screens, 15 for the app's analytics object).
 */
class AnalyticsEventMapper(val kind: Int)
