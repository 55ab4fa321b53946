/*
 * Turns a duration into text in two steps. format fills the pattern's %s, %n and %u placeholders
 * with the sign, the rounded absolute count and a unit word chosen by getPattern. decorate then
 * wraps that text in a past or future prefix and suffix. A locale, when set, only affects how the
 * count is printed.
 */
package app.timeformat;

import com.google.protobuf.f0_2;

import durations.DurationImpl;
import time.CancelListener;
import time.Duration;
import time.TimeFormatter;

import java.util.Locale;
import java.util.regex.Pattern;

public abstract class RelativeTimeFormat implements CancelListener, TimeFormatter {

    /**
     * Two or more whitespace characters in a row, as left by an empty prefix or suffix.
     */
    public static final Pattern WHITESPACE_PATTERN = Pattern.compile("\\s{2,}");
    public Locale locale;
    public String singularPattern = "";
    public String pluralPattern = "";
    public String futureSingularPattern = "";
    public String futurePluralPattern = "";
    public String pastSingularPattern = "";
    public String pastPluralPattern = "";
    public String pattern = "";
    public String futurePrefix = "";
    public String futureSuffix = "";
    public String pastPrefix = "";
    public String pastSuffix = "";

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("SimpleTimeFormat [pattern=");
        sb.append(this.pattern);
        sb.append(", futurePrefix=");
        sb.append(this.futurePrefix);
        sb.append(", futureSuffix=");
        sb.append(this.futureSuffix);
        sb.append(", pastPrefix=");
        sb.append(this.pastPrefix);
        sb.append(", pastSuffix=");
        return f0_2.k(this.pastSuffix, ", roundingTolerance=50]", sb);
    }

    @Override
    public String decorate(Duration time, String str) {
        StringBuilder sb = new StringBuilder();
        if (((DurationImpl) time).isInPast()) {
            f0_2.s(sb, this.pastPrefix, " ", str, " ");
            sb.append(this.pastSuffix);
        } else {
            f0_2.s(sb, this.futurePrefix, " ", str, " ");
            sb.append(this.futureSuffix);
        }
        // Runs collapse to one space and the ends are trimmed, so an empty prefix leaves no
        // leading space.
        return WHITESPACE_PATTERN.matcher(sb).replaceAll(" ").trim();
    }

    @Override
    public String format(Duration time) {
        // The sign comes from the raw quantity because the count below is made absolute; zero and
        // positive quantities give no sign.
        String str = ((DurationImpl) time).quantity < 0 ? "-" : "";
        String pattern = getPattern(time);
        long absoluteValue = getAbsoluteValue(time);
        String format = getFormat(absoluteValue);
        String string = format.replace("%s", str);
        Locale locale = this.locale;
        // Placeholders are replaced in the order %s, %n, %u: pattern "%n %u" with count 5 and unit
        // "minutes" gives "5 minutes". A null locale uses the default locale.
        return string.replace("%n", locale != null ? String.format(locale, "%d", Long.valueOf(absoluteValue)) : String.format("%d", Long.valueOf(absoluteValue))).replace("%u", pattern);
    }

    public String getPattern(Duration time) {
        DurationImpl relativeTime = (DurationImpl) time;
        String pattern;

        if (relativeTime.isInFuture() && this.futureSingularPattern != null && this.futureSingularPattern.length() > 0) {
            pattern = this.futureSingularPattern;
        } else if (relativeTime.isInPast() && this.pastSingularPattern != null && this.pastSingularPattern.length() > 0) {
            pattern = this.pastSingularPattern;
        } else {
            pattern = this.singularPattern;
        }

        long abs = Math.abs(getAbsoluteValue(time));
        // Singular only when the absolute count is exactly 1; a count of 0 takes the plural
        // branch.
        return (abs != 0 && abs <= 1) ? pattern : (relativeTime.isInFuture() && this.futurePluralPattern != null && this.futureSingularPattern.length() > 0) ? this.futurePluralPattern : (relativeTime.isInPast() && this.pastPluralPattern != null && this.pastSingularPattern.length() > 0) ? this.pastPluralPattern : this.pluralPattern;
    }

    /**
     * The same pattern is returned for every count; the argument is unused here.
     */
    public String getFormat(long j) {
        return this.pattern;
    }

    public final long getAbsoluteValue(Duration time) {
        // Math.abs leaves Long.MIN_VALUE negative.
        return Math.abs(((DurationImpl) time).roundedQuantity());
    }

    public RelativeTimeFormat setLocale(Locale locale) {
        this.locale = locale;
        return this;
    }

    @Override
    public Object applyLocale(Locale locale) {
        return setLocale(locale);
    }
}
