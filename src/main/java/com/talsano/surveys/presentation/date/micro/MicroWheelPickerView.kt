/*
 * Shows a list of strings as a snapping RecyclerView wheel and reports the string that settles at
 * the snap point. setupView must be called first to create the adapter. After that, setWheelData
 * fills it and setNewValue jumps to a given value. When scrolling goes idle, the listener asks the
 * LinearSnapHelper for the snapped child. If that child's position differs from selectedPosition,
 * the listener passes the item to onValueChanged.
 */
package com.talsano.surveys.presentation.date.micro

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.LinearSnapHelper
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SnapHelper
import com.talsano.surveys.R
import com.talsano.surveys.entities.survey.theme.MicroColorScheme

class MicroWheelPickerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defAttrs: Int = 0
) : FrameLayout(context, attrs, defAttrs) {
    private val recyclerView: RecyclerView
    private val layoutManager: LinearLayoutManager
    private val snapHelper = LinearSnapHelper()

    private var adapter: MicroWheelPickerAdapter? = null
    /**
     * Last position that was reported or set in code, compared with the snapped position to avoid
     * repeat callbacks: if index 3 was reported and the wheel settles on index 3 again, nothing
     * fires.
     */
    private var selectedPosition: Int = 0

    init {
        recyclerView = View.inflate(context, R.layout.view_micro_wheel_picker, this)
                .findViewById(R.id.view_micro_wheel_picker_recycler)
        // The cast relies on the inflated layout already giving the RecyclerView a
        // LinearLayoutManager.
        layoutManager = recyclerView.layoutManager as LinearLayoutManager
        snapHelper.attachToRecyclerView(recyclerView)
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    val newSelectedPosition = findSnapPosition(snapHelper, recyclerView)
                    if (selectedPosition != newSelectedPosition) {
                        adapter?.data?.get(newSelectedPosition)?.let { selectedValue ->
                            onValueChanged?.invoke(selectedValue)
                            selectedPosition = newSelectedPosition
                        }
                    }
                }
            }
        })
    }

    private fun findSnapPosition(snapHelper: SnapHelper, recyclerView: RecyclerView): Int {
        val lManager = recyclerView.layoutManager ?: return RecyclerView.NO_POSITION
        val snapView = snapHelper.findSnapView(lManager) ?: return RecyclerView.NO_POSITION
        return lManager.getPosition(snapView)
    }

    fun setNewValue(newValue: String) {
        adapter?.data?.indexOf(newValue)?.also {
            // This is set before scrolling so that a later idle state landing on the same item is
            // not reported as a change.
            selectedPosition = it
            layoutManager.scrollToPosition(it)
        }
    }

    fun setWheelData(data: List<String>) {
        adapter?.data = data
    }

    fun setupView(colorScheme: MicroColorScheme) {
        adapter = MicroWheelPickerAdapter(colorScheme)
        recyclerView.adapter = adapter
    }

    var onValueChanged: ((String) -> Unit)? = null
}
