/*
 * Callback that accepts one CharSequence value and returns nothing.
 */
package app.chat.ela;

public interface CharSequenceConsumer {
    void accept(CharSequence charSequence);
}
