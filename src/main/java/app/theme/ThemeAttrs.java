/*
 * Holds three fixed arrays of attribute ids with nine, nine and seven entries; the arrays overlap
 * and share several ids.
 */
package app.theme;

public abstract class ThemeAttrs {

    public static final int[] attrSetA = {
            2130903535, 2130903536, 2130903537, 2130903538,
            2130903539, 2130903540, 2130903543, 2130904152, 2130904201
    };

    public static final int[] attrSetB = {
            2130903502, 2130903535, 2130903536, 2130903537,
            2130903539, 2130903540, 2130903541, 2130903542, 2130904296
    };

    public static final int[] attrSetC = {
            2130903535, 2130903536, 2130903537,
            2130903539, 2130903540, 2130903541, 2130903542
    };
}
