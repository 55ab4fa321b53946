/*
 * Abstract Error subtype with no members, so it cannot be created directly.
 */
package app.coroutine.support;

public abstract class FatalCoroutineError extends Error {
}
