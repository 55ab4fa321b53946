package app.adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import app.profile.ItemWithKey
import com.renlaro.app.databinding.ItemProfileBinding
import preferences.AppPreferences

/**
 * The profile tab's rows. The first commit names it ChatMessageAdapter, as it does the chat's
 * message list (a different class under the same name); here it has its own name, and
 * ProfileFragment imports it under the old one.
 * A tap on a row hands its key to [onItemClick]; the notification row
 * (key 1) shows a switch, set from the stored user's setting, whose changes go to [onToggle] as a
 * Boolean.
 */
class ProfileItemsAdapter(
    private val onItemClick: (Any?) -> Any?,
    private val onToggle: (Any?) -> Any?,
) : ListAdapter<ItemWithKey, ProfileViewHolder>(DIFF) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ProfileViewHolder =
        ProfileViewHolder(this, ItemProfileBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    override fun onBindViewHolder(holder: ProfileViewHolder, position: Int) {
        val item = getItem(position)
        val binding = holder.binding
        binding.setGetProfile(item)
        binding.executePendingBindings()
        // Every bind replaces the click listener, so a recycled row reports the key of the item it
        // shows now.
        binding.root.setOnClickListener { onItemClick(item.itemId) }
        val switch = binding.switches
        // The listener is dropped before the state is set, so only the user's changes reach it.
        switch.setOnCheckedChangeListener(null)
        if (item.itemId == NOTIFICATION_KEY) {
            switch.visibility = View.VISIBLE
            // Only these exact strings turn the switch on. With no stored user, no setting or any
            // other value, it starts off.
            switch.isChecked = AppPreferences.getUser()?.isNotification in ON_VALUES
            switch.setOnCheckedChangeListener { _, checked -> onToggle(checked) }
        } else {
            switch.visibility = View.GONE
        }
    }

    companion object {
        const val NOTIFICATION_KEY = 1

        /** The app sends "on"/"off"; a new account's server default is "1". */
        private val ON_VALUES = setOf("on", "1")

        private val DIFF = object : DiffUtil.ItemCallback<ItemWithKey>() {
            override fun areItemsTheSame(oldItem: ItemWithKey, newItem: ItemWithKey) = oldItem.itemId == newItem.itemId

            // This uses ItemWithKey's equals, so a row with an unchanged key is rebound only when
            // equals reports a change.
            override fun areContentsTheSame(oldItem: ItemWithKey, newItem: ItemWithKey) = oldItem == newItem
        }
    }
}
