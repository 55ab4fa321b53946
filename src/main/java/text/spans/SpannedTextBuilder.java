/*
 * Accumulates text in a StringBuilder and keeps span records on a deque, so spanned text can be
 * appended piece by piece and read back with its spans. Appending a Spanned copies its spans
 * shifted by the current length, and pushSpan adds spans directly. subSequence rebuilds a
 * SpannableStringBuilder holding only the spans that overlap the range, clipped to it.
 */
package text.spans;

import android.text.SpannableStringBuilder;
import android.text.Spanned;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

public final class SpannedTextBuilder implements Appendable, CharSequence {
    /**
     * push adds at the head, so the head holds the newest record; readers walk from the tail to
     * apply spans in push order.
     */
    public final ArrayDeque spans = new ArrayDeque(8);
    public final StringBuilder text = new StringBuilder("");

    public SpannedTextBuilder() {
        pushSpans(0, "");
    }

    /**
     * Null spans are ignored and arrays are flattened recursively, with each element recorded over
     * the same start and end with flags 33.
     */
    public static void pushSpan(SpannedTextBuilder htmlSpannedBuffer, Object span, int start, int end) {
        if (span != null) {
            if (span.getClass().isArray()) {
                for (Object object : (Object[]) span) {
                    pushSpan(htmlSpannedBuffer, object, start, end);
                }
                return;
            }
            htmlSpannedBuffer.spans.push(new SpanRecord(span, start, end, 33));
        }
    }

    @Override
    public final char charAt(int index) {
        return this.text.charAt(index);
    }

    @Override
    public final int length() {
        return this.text.length();
    }

    @Override
    public final CharSequence subSequence(int start, int end) {
        List list;
        StringBuilder sb = this.text;
        int length = sb.length();
        // Invalid or empty ranges collect no spans. The StringBuilder.subSequence call below then
        // throws for out-of-range bounds and returns an empty sequence when start equals end.
        if (end <= start || start < 0 || end > length) {
            list = Collections.emptyList();
        } else {
            ArrayDeque spanRecords = this.spans;
            // A whole-text request takes every record, reversed into push order, with no range
            // test.
            if (start == 0 && length == end) {
                ArrayList arrayList = new ArrayList(spanRecords);
                Collections.reverse(arrayList);
                list = Collections.unmodifiableList(arrayList);
            } else {
                ArrayList inRange = new ArrayList(0);
                Iterator it = spanRecords.descendingIterator();
                while (it.hasNext()) {
                    SpanRecord spanRecord = (SpanRecord) it.next();
                    // For range [5,10), a record [3,7) is kept because its end falls inside, while
                    // [10,12) and [2,4) are dropped.
                    int spanStart = spanRecord.start;
                    // keeps spans that start inside, end inside or cover the requested range
                    if ((spanStart >= start && spanStart < end) || (spanRecord.end <= end && spanRecord.end > start) || (spanStart < start && spanRecord.end > end)) {
                        inRange.add(spanRecord);
                    }
                }
                list = Collections.unmodifiableList(inRange);
            }
        }
        // With no overlapping spans, the result is a plain slice of the text, not a Spanned.
        if (list.isEmpty()) {
            return sb.subSequence(start, end);
        }
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(sb.subSequence(start, end));
        int resultLength = spannableStringBuilder.length();
        Iterator records = list.iterator();
        while (records.hasNext()) {
            SpanRecord record = (SpanRecord) records.next();
            // Offsets move into the slice and are clipped to it: range [5,10) turns record [3,7)
            // into [0,2) and [8,15) into [3,5).
            int max = Math.max(0, record.start - start);
            spannableStringBuilder.setSpan(record.span, max, Math.min(resultLength, record.end - start), record.flags);
        }
        return spannableStringBuilder;
    }

    @Override
    public final String toString() {
        return this.text.toString();
    }

    @Override
    public final Appendable append(CharSequence charSequence, int start, int end) {
        // Slicing first gives the copied spans offsets relative to the slice before they are
        // shifted by the current length.
        CharSequence subSequence = charSequence.subSequence(start, end);
        StringBuilder sb = this.text;
        // Spans are recorded before the text grows, so the offset is the old length: appending
        // spanned "ab" with a span on [0,2) after 3 characters records [3,5).
        pushSpans(sb.length(), subSequence);
        sb.append(subSequence);
        return this;
    }

    @Override
    public final Appendable append(CharSequence charSequence) {
        StringBuilder sb = this.text;
        pushSpans(sb.length(), charSequence);
        sb.append(charSequence);
        return this;
    }

    @Override
    public final Appendable append(char c) {
        this.text.append(c);
        return this;
    }

    public final void appendChar(char c) {
        this.text.append(c);
    }

    public final void pushSpans(int offset, CharSequence charSequence) {
        if (charSequence instanceof Spanned) {
            Spanned spanned = (Spanned) charSequence;
            boolean isSpannedText = spanned instanceof SpannedText;
            Object[] spans = spanned.getSpans(0, spanned.length(), Object.class);
            int length = spans != null ? spans.length : 0;
            if (length > 0) {
                ArrayDeque arrayDeque = this.spans;
                // SpannedText spans are pushed from last to first, so reading from the tail
                // applies them in reverse getSpans order; other Spanned input keeps getSpans
                // order.
                if (isSpannedText) {
                    for (int index = length - 1; index >= 0; index--) {
                        Object obj = spans[index];
                        arrayDeque.push(new SpanRecord(obj, spanned.getSpanStart(obj) + offset, spanned.getSpanEnd(obj) + offset, spanned.getSpanFlags(obj)));
                    }
                    return;
                }
                for (int index = 0; index < length; index++) {
                    Object obj = spans[index];
                    arrayDeque.push(new SpanRecord(obj, spanned.getSpanStart(obj) + offset, spanned.getSpanEnd(obj) + offset, spanned.getSpanFlags(obj)));
                }
            }
        }
    }
}
