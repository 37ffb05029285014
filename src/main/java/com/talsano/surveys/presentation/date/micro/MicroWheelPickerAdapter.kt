/*
 * Supplies the rows of a scrolling wheel of text labels, each inflated from one item layout and
 * coloured with the scheme's answer colour. Callers replace the whole list through data, which
 * rebinds every row; each row only shows its string.
 */
package com.talsano.surveys.presentation.date.micro

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroWheelPickerAdapter(
    private val colorScheme: MicroColorScheme,
) : RecyclerView.Adapter<MicroWheelPickerAdapter.WheelVH>() {

    var data: List<String> = emptyList()
        set(value) {
            // The incoming list is copied, so later changes to the caller's list cannot make
            // getItemCount and onBindViewHolder disagree until the next assignment.
            field = ArrayList(value)
            // Refreshes every row, because nothing here works out which items changed.
            notifyDataSetChanged()
        }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): WheelVH {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_micro_wheel, parent, false)
        return WheelVH(view)
    }

    override fun onBindViewHolder(holder: WheelVH, position: Int) {
        holder.onBind(data[position])
    }

    override fun getItemCount(): Int = data.size

    inner class WheelVH(view: View) : RecyclerView.ViewHolder(view) {
        private val labelTextView: TextView = itemView.findViewById(R.id.item_micro_wheel_label)

        /**
         * The colour is set once per holder rather than on each bind, since the scheme is fixed
         * for the adapter's lifetime and recycled holders keep it.
         */
        init {
            labelTextView.setTextColor(colorScheme.answer)
        }

        fun onBind(item: String) {
            labelTextView.text = item
        }
    }
}
