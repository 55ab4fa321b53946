/*
 * Immutable record of one span with its start and end offsets in the builder's text and its
 * Spanned flags.
 */
package text.spans;

public final class SpanRecord {
    public final int end;
    public final int flags;
    public final Object span;
    public final int start;

    public SpanRecord(Object span, int start, int end, int flags) {
        this.span = span;
        this.start = start;
        this.end = end;
        this.flags = flags;
    }
}
