package net.quamera.common.base.adapters

import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.common.base.viewparams.ItemViewParamsListener

/**
 * Holds its items and, on [setItems], tells the RecyclerView only what changed, as worked out by
 * DiffUtil with the new list's functions.
 */
abstract class BaseDiffUtilAdapter<T, VH : RecyclerView.ViewHolder> : RecyclerView.Adapter<VH>() {

    private var items: List<T> = emptyList()

    override fun getItemCount(): Int = items.size

    fun getItem(position: Int): T = items[position]

    fun setItems(newItems: ItemsWithDiffFunctions<T>) {
        val oldItems = items
        val result = DiffUtil.calculateDiff(object : DiffUtil.Callback() {
            override fun getOldListSize(): Int = oldItems.size

            override fun getNewListSize(): Int = newItems.items.size

            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                newItems.areItemsTheSame(DiffItems(oldItems[oldItemPosition], newItems.items[newItemPosition]))

            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean =
                DiffItems(oldItems[oldItemPosition], newItems.items[newItemPosition]).let { diffItems ->
                    newItems.areContentsTheSame?.invoke(diffItems) ?: (diffItems.oldItem == diffItems.newItem)
                }
        })
        items = newItems.items
        result.dispatchUpdatesTo(this)
    }

    /**
     * An old and a new item that DiffUtil compares.
     */
    data class DiffItems<T>(val oldItem: T, val newItem: T)

    /**
     * The items with the functions that match them up; without [areContentsTheSame] matched items
     * are compared with equals.
     */
    data class ItemsWithDiffFunctions<T>(
        val items: List<T>,
        val areItemsTheSame: ItemViewParamsListener<DiffItems<T>, Boolean>,
        val areContentsTheSame: ItemViewParamsListener<DiffItems<T>, Boolean>? = null,
    )
}
