/*
 * Holds one shared int array of 32 values in ascending order, grouped as runs of consecutive
 * numbers.
 */
package app.chat.ela;

public abstract class ThemeAttrs {
    /**
     * final fixes only the array reference; any caller can still overwrite elements, which every
     * other reader would then see.
     */
    public static final int[] themeAttrs = {
            2130903106,
            2130903107,
            2130903108,
            2130903109,
            2130903110,
            2130903111,
            2130903112,
            2130903113,
            2130903114,
            2130903115,
            2130903116,

            2130903515,

            2130903743,
            2130903744,
            2130903745,
            2130903746,
            2130903747,
            2130903748,
            2130903749,
            2130903750,
            2130903751,
            2130903752,
            2130903753,
            2130903754,
            2130903755,
            2130903756,
            2130903757,
            2130903758,
            2130903759,
            2130903760,
            2130903761,

            2130904220
    };
}
