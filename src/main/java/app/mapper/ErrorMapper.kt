package app.mapper

/**
 * Turns failures into the messages the screens show; [kind] is the variant the DI builds it with
 * (13 everywhere). The view models in the build only keep it.
 */
class ErrorMapper(val kind: Int)
