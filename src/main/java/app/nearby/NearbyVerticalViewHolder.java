/*
 * Holds one vertical nearby-outlet row and sets its listener once, at construction. The action
 * button gets an OutletClickListener built with 1, this holder and the adapter. The row root gets
 * no listener from this class.
 */
package app.nearby;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaro.app.features.outlets.databinding.ItemNearbyVerticalOutletBinding;

import outlets.OutletClickListener;

public final class NearbyVerticalViewHolder extends RecyclerView.ViewHolder {
   public final NearbyVerticalOutletAdapter adapter;
   public final ItemNearbyVerticalOutletBinding binding;

   public NearbyVerticalViewHolder(NearbyVerticalOutletAdapter adapter, ItemNearbyVerticalOutletBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
      binding.actionBtn.setOnClickListener(new OutletClickListener(1, this, adapter));
   }
}
