/*
 * A LinearLayout compound view pairing a checkbox with a title and description inflated from its
 * own layout. The initial text and checked state come from XML attributes read once in init; after
 * that, callers drive the checkbox only through the two methods.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.CompoundButton
import android.widget.LinearLayout
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewChecbkoxWithDescriptionBinding
import net.quamera.customer.utils.extensions.inflateView

class CheckboxWithDescriptionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewChecbkoxWithDescriptionBinding =
        inflateView(R.layout.view_checbkox_with_description)

    init {
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.CheckboxWithDescriptionView)
        // Styleable indices: 0 = checked state, 1 = title, 2 = description
        if (ta.hasValue(1))
            // Text is replaced only when the attribute is set, so otherwise the layout's own text
            // stays.
            binding.title.text = ta.getString(1)
        if (ta.hasValue(2))
            binding.description.text = ta.getString(2)
        binding.checkbox.isChecked = ta.getBoolean(0, false)
        // Returns the TypedArray to the system, so ta must not be read after this line.
        ta.recycle()
    }

    fun setChecked(isChecked: Boolean) {
        // A listener already set will also fire here if the state actually changes.
        binding.checkbox.isChecked = isChecked
    }

    fun setOnCheckChangedListener(listener: CompoundButton.OnCheckedChangeListener) {
        binding.checkbox.setOnCheckedChangeListener(listener)
    }

}
