/*
 * NullPointerException subtype with plain and message constructors, both delegating upward.
 */
package app.coroutine.support;

public final class NullValueException extends NullPointerException {
    public NullValueException() { super(); }
    public NullValueException(String msg) { super(msg); }
}
