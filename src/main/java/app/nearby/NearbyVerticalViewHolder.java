package app.nearby;

import androidx.recyclerview.widget.RecyclerView;

import com.renlaro.app.features.outlets.databinding.ItemNearbyVerticalOutletBinding;

import model.IdentifiedItem;

public final class NearbyVerticalViewHolder extends RecyclerView.ViewHolder {
   public final NearbyVerticalOutletAdapter adapter;
   public final ItemNearbyVerticalOutletBinding binding;

   public NearbyVerticalViewHolder(NearbyVerticalOutletAdapter adapter, ItemNearbyVerticalOutletBinding binding) {
      super(binding.getRoot());
      this.adapter = adapter;
      this.binding = binding;
      // OutletClickListener's kind 1, inline (that merged listener stays out of the build): an
      // outlet within the survey radius goes to onOutletDirections, a farther one to onOutletClick.
      binding.actionBtn.setOnClickListener(view -> {
         IdentifiedItem outlet = binding.getOutlet();
         if (outlet != null) {
            if (outlet.getDistance() <= adapter.getSurveyRadius()) {
               adapter.getOnOutletDirections().invoke(outlet);
            } else {
               adapter.getOnOutletClick().invoke(outlet);
            }
         }
      });
   }
}
