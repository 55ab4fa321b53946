/*
 * Holds one static, shared and mutable array of four fixed integer ids.
 */
package app.callbacks;

public abstract class ThemeAttrs {
    public static final int[] attrIds = {2130903303, 2130903304, 2130903305, 2130903306};
}
