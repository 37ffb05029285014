/*
 * Shows amenities as a vertical list in a RecyclerView that the view inflates into itself. The
 * inner adapter reads the view's own amenities list, and assign replaces that list and tells the
 * adapter to redraw, so list changes should go through assign.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewAmenitiesBinding
import net.quamera.customer.lib.data.business.amenities.Amenity
import net.quamera.customer.utils.WideLinearLayoutManager

class AmenitiesView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    val binding: ViewAmenitiesBinding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_amenities, this, true
    )

    val amenities: MutableList<Amenity> = ArrayList()

    /**
     * Declared before the init block because property initializers and init run in source order,
     * and init could not use it if it were declared later.
     */
    val adapter: Adapter = Adapter()

    init {
        binding.recycler.layoutManager = WideLinearLayoutManager(context)
        binding.recycler.adapter = adapter
    }

    inner class Adapter : RecyclerView.Adapter<AmenityViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AmenityViewHolder {
            // Every holder gets a new item view built only from the context, and viewType is not
            // used.
            return AmenityViewHolder(AmenityItemView(context))
        }

        override fun onBindViewHolder(holder: AmenityViewHolder, position: Int) {
            holder.view.assign(amenities[position])
        }

        override fun getItemCount(): Int {
            return amenities.size
        }
    }

    inner class AmenityViewHolder(var view: AmenityItemView) : RecyclerView.ViewHolder(view)

    /**
     * Null hides the view and keeps the previous items. Empty hides it and clears them. A
     * non-empty list makes the view visible again.
     */
    fun assign(items: List<Amenity>?) {
        if (items == null || items.isEmpty()) {
            visibility = GONE
        } else {
            visibility = VISIBLE
        }
        if (items != null) {
            amenities.clear()
            amenities.addAll(items)
            // The whole list is swapped, so the adapter is told that every row may have changed.
            adapter.notifyDataSetChanged()
        }
    }

}
