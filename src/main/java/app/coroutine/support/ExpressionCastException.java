/*
 * ClassCastException subtype whose only constructor passes its message upward.
 */
package app.coroutine.support;

public final class ExpressionCastException extends ClassCastException {
    public ExpressionCastException(String msg) {
        super(msg);
    }
}
