package net.quamera.customer.views.picker

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.widget.EditText

/**
 * The platform picker with the app's fonts: the selected value in one typeface, the rest in
 * another.
 */
class NumberPicker @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : android.widget.NumberPicker(context, attrs) {

    private var selectedTypeface: Typeface? = null

    /**
     * The selected value is the picker's input field; the wheel of other values is drawn with the
     * input's paint, so both take the selected typeface where the platform allows no other.
     */
    fun setTypefaces(selected: Typeface?, regular: Typeface?) {
        selectedTypeface = selected ?: regular
        for (i in 0 until childCount) {
            (getChildAt(i) as? EditText)?.typeface = selectedTypeface
        }
        invalidate()
    }
}
