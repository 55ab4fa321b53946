/*
 * Click listener that holds a ClickHandler for the view it is attached to.
 */
package app.ui.tree;

import android.view.View;

import clicks.ClickHandler;

public final class ItemClickListener implements View.OnClickListener {

    public final ClickHandler handler;

    public ItemClickListener(ClickHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        // Clicks are not handled.
    }

}
