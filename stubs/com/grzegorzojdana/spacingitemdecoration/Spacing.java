// Stand-in for SpacingItemDecoration's Spacing (com.grzegorzojdana:SpacingItemDecoration, not served
// here): the horizontal and vertical gaps, in pixels, between a list's items.
package com.grzegorzojdana.spacingitemdecoration;

public class Spacing {
    public final int horizontal;
    public final int vertical;

    public Spacing(int horizontal, int vertical) {
        this.horizontal = horizontal;
        this.vertical = vertical;
    }
}
