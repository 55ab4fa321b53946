/*
 * Holds a landing page row; the constructor leaves binding null, so it must be assigned before
 * use.
 */
package app.adapters;

import android.view.View;

import com.renlaro.app.databinding.ItemLandingPageBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LandingPageViewHolder extends RecyclerView.ViewHolder {

    public ItemLandingPageBinding binding;

    public LandingPageViewHolder(View itemView) {
        super(itemView);
    }

}
