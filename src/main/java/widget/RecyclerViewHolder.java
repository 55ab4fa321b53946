package widget;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The list rows' common holder: a RecyclerView holder over an inflated row.
 */
public abstract class RecyclerViewHolder extends RecyclerView.ViewHolder {

    public RecyclerViewHolder(@NonNull View itemView) {
        // RecyclerView.ViewHolder rejects a null row with an IllegalArgumentException.
        super(itemView);
    }
}
