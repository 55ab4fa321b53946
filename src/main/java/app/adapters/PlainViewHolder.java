/*
 * Wraps any view as a list row that needs no binding.
 */
package app.adapters;

import android.view.View;

import widget.RecyclerViewHolder;

public final class PlainViewHolder extends RecyclerViewHolder {

    public PlainViewHolder(View itemView) {
        super(itemView);
    }
}
