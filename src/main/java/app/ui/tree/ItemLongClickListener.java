/*
 * Long-click listener holding a ClickHandler; because it returns false, Android still delivers the
 * ordinary click when the press is released.
 */
package app.ui.tree;

import android.view.View;

import clicks.ClickHandler;

public final class ItemLongClickListener implements View.OnLongClickListener {

    public final ClickHandler handler;

    public ItemLongClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public final boolean onLongClick(View v) {
        // Long clicks are never consumed.
        return false;
    }

}
