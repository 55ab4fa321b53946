/*
 * Wraps one leaderboard row: the row view is the binding's root, and the holder keeps that binding
 * and the owning adapter.
 */
package app.leaderboard;

import com.renlaro.app.features.leaderboard.databinding.ItemLeaderboardBinding;

import androidx.recyclerview.widget.RecyclerView;

public final class LeaderboardViewHolder extends RecyclerView.ViewHolder {

    public final ItemLeaderboardBinding binding;
    public final LeaderboardAdapter owner;

    public LeaderboardViewHolder(LeaderboardAdapter owner, ItemLeaderboardBinding binding) {
        super(binding.getRoot());
        this.owner = owner;
        this.binding = binding;
    }
}
