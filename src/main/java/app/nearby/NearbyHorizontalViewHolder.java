/*
 * Holds one horizontal nearby-outlet row and wires its listeners once, at construction. The action
 * button gets a NearbyOutletClickListener built with 0, and the row root gets one built with 1. A
 * NearbyItemLayoutRunnable is queued with post on the name view, so it runs later on the UI thread
 * and not inside the constructor.
 */
package app.nearby;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaro.app.features.outlets.databinding.ItemNearbyHorizontalOutletBinding;

public final class NearbyHorizontalViewHolder extends RecyclerView.ViewHolder {
   public final NearbyHorizontalOutletAdapter adapter;
   public final ItemNearbyHorizontalOutletBinding binding;

   public NearbyHorizontalViewHolder(NearbyHorizontalOutletAdapter adapter, ItemNearbyHorizontalOutletBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
      binding.actionBtn.setOnClickListener(new NearbyOutletClickListener(this, adapter, 0));
      binding.getRoot().setOnClickListener(new NearbyOutletClickListener(this, adapter, 1));
      binding.outletNameTv.post(new NearbyItemLayoutRunnable(this, 0));
   }
}
