/*
 * Shows ElaTile items in a RecyclerView. Each row is inflated from ItemElaTileBinding and bound to
 * its tile. The tile's icon is loaded into elaIcon with Glide, and a row click passes that tile to
 * the callback's onTileClick.
 */
package ui.elatiles

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.renlaro.app.core.data.model.response.ElaTile
import com.renlaro.app.features.chatbot.databinding.ItemElaTileBinding
import app.home.HomeEventHandler
import com.bumptech.glide.Glide

class ElaTileAdapter(val callback: HomeEventHandler<ElaTile>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Only getTiles exposes this list. Callers change it in place and must notify the adapter
     * themselves.
     */
    private val tiles = arrayListOf<ElaTile>()

    override fun getItemCount() = tiles.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val itemModel = tiles[position]
        // The cast holds because onCreateViewHolder only ever creates ElaTileHolder instances.
        with((holder as ElaTileHolder).binding) {
            tile = itemModel
            Glide.with(root).load(itemModel.icon).into(elaIcon)
            root.setOnClickListener { callback.onTileClick(itemModel) }
            // Runs the pending binding now, so a recycled row shows the new tile before it is
            // drawn.
            executePendingBindings()
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val itemBinding = ItemElaTileBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ElaTileHolder(itemBinding)
    }

    /**
     * Returns the backing list itself, not a copy.
     */
    fun getTiles() = tiles

    inner class ElaTileHolder(val binding: ItemElaTileBinding) : RecyclerView.ViewHolder(binding.root)

}
