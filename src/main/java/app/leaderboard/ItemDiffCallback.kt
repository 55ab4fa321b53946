/*
 * Compares list items for DiffUtil, with the integer kind passed at construction choosing the item
 * type. areItemsTheSame decides identity from an id field: userId for leaderboard rows and the
 * absolute path for files. areContentsTheSame then decides whether a matched item needs rebinding,
 * using equals for the model types and the name for files. Both methods cast to the type for their
 * kind, so a list must hold only that type or a ClassCastException is thrown.
 */
package app.leaderboard

import androidx.recyclerview.widget.DiffUtil
import model.IdentifiedItem
import com.renlaro.app.core.data.model.response.CompletedGig
import com.renlaro.app.core.data.model.response.Faq
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.LeaderboardMapper
import com.renlaro.app.core.data.model.response.Outlet
import com.renlaro.app.core.data.model.response.TransactionItem
import java.io.File

/**
 * Item callback shared by several lists; [kind] selects which item type is compared. Kind 6 is in
 * ItemDiffCallback.2.kt (its item class is not in the first commit).
 */
class ItemDiffCallback<T : Any>(val kind: Int) : DiffUtil.ItemCallback<T>() {
    /**
     * DiffUtil calls this only for pairs that areItemsTheSame matched. Any kind not listed, such
     * as 6, falls to the Gig comparison in the else branch.
     */
    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as LeaderboardMapper) == (newItem as LeaderboardMapper)
            1 -> (oldItem as Outlet) == (newItem as Outlet)
            2 -> (oldItem as IdentifiedItem) == (newItem as IdentifiedItem)
            3 -> (oldItem as IdentifiedItem) == (newItem as IdentifiedItem)
            4 -> (oldItem as Faq) == (newItem as Faq)
            5 -> (oldItem as Gig) == (newItem as Gig)
            7 -> (oldItem as TransactionItem) == (newItem as TransactionItem)
            8 -> (oldItem as File).name == (newItem as File).name
            9 -> (oldItem as CompletedGig) == (newItem as CompletedGig)
            else -> (oldItem as Gig) == (newItem as Gig)
        }
    }

    /**
     * This is the identity test. For kind 0, two rows match when userId is equal. For example, a
     * user going from rank 5 to rank 3 keeps the same item rather than being removed and inserted
     * again.
     */
    override fun areItemsTheSame(oldItem: T, newItem: T): Boolean {
        return when (kind) {
            0 -> (oldItem as LeaderboardMapper).userId == (newItem as LeaderboardMapper).userId
            1 -> (oldItem as Outlet).id == (newItem as Outlet).id
            2 -> (oldItem as IdentifiedItem).id == (newItem as IdentifiedItem).id
            3 -> (oldItem as IdentifiedItem).id == (newItem as IdentifiedItem).id
            4 -> (oldItem as Faq).id == (newItem as Faq).id
            5 -> (oldItem as Gig).id == (newItem as Gig).id
            7 -> (oldItem as TransactionItem).id == (newItem as TransactionItem).id
            // Files match by full path. A file with the same name in another folder is a different
            // item.
            8 -> (oldItem as File).absolutePath == (newItem as File).absolutePath
            9 -> (oldItem as CompletedGig).id == (newItem as CompletedGig).id
            else -> (oldItem as Gig).id == (newItem as Gig).id
        }
    }
}
