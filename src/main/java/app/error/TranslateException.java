/*
 * An exception carrying an integer code beside its message.
 */
package app.error;

import com.google.android.gms.common.internal.Preconditions;

public final class TranslateException extends Exception {

    public final int code;

    public TranslateException(String message, int code) {
        // checkNotEmpty throws before the exception is built if the message is null or empty, so
        // every instance has a non-empty message.
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."));
        this.code = code;
    }

    public TranslateException(int code, String message, Throwable cause) {
        super(Preconditions.checkNotEmpty(message, "Provided message must not be empty."), cause);
        this.code = code;
    }

}
