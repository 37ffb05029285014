/*
 * A RecyclerView adapter that shows a list of Resource entries, one StafferItemView per row. Every
 * created view sends its clicks to the listener given at construction, and updateData replaces the
 * whole list and redraws all rows.
 */
package net.quamera.customer.adapters

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import net.quamera.customer.lib.data.business.resource.Resource
import net.quamera.customer.views.StafferItemView

class StaffersRecyclerAdapter(private val listener: StafferItemView.StafferItemListener) : RecyclerView.Adapter<StaffersRecyclerAdapter.StafferViewHolder>() {
    private val staffers: MutableList<Resource> = mutableListOf()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): StafferViewHolder =
            StafferViewHolder(StafferItemView(parent.context).also {
                // Set once per created view; bound data changes with recycling, but the click path
                // stays the same.
                it.setStafferItemListener { staffer ->
                    listener.onStafferClicked(staffer)
                }
            })

    override fun onBindViewHolder(holder: StafferViewHolder, position: Int) {
        holder.view.assign(staffers[position])
    }

    override fun getItemCount(): Int = staffers.size

    /**
     * Copies the entries into the adapter's own list, so later changes to the caller's list are
     * not shown until the next updateData.
     */
    fun updateData(staffers: List<Resource>) {
        this.staffers.clear()
        this.staffers.addAll(staffers)
        notifyDataSetChanged()
    }

    class StafferViewHolder(val view: StafferItemView) : RecyclerView.ViewHolder(view)
}
