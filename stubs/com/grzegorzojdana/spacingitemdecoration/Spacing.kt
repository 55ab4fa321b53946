// Stands in for SpacingItemDecoration's Spacing (com.grzegorzojdana:SpacingItemDecoration), which
// no registry here serves: the gaps between a list's items.
package com.grzegorzojdana.spacingitemdecoration

class Spacing(var horizontal: Int = 0, var vertical: Int = 0)
