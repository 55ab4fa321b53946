// Stands in for SpacingItemDecoration's Spacing (com.grzegorzojdana:SpacingItemDecoration, served
// only by JitPack, which this build cannot reach): the gaps between and around a list's items.
package com.grzegorzojdana.spacingitemdecoration

import android.graphics.Rect

class Spacing(
    var horizontal: Int = 0,
    var vertical: Int = 0,
    var edges: Rect = Rect(),
    var item: Rect = Rect(),
)
