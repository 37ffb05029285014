/*
 * Renders one child entry of a combo as a row with an optional header above its name. Callers
 * build Params with create, which picks the row's background and bottom padding depending on
 * whether this child is the last one. They then pass the Params to assign, which applies the
 * header, name text, background and padding to the inflated binding.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.RelativeLayout
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.core.view.updatePadding
import net.quamera.customer.R
import net.quamera.customer.basic.android.utils.context.ContextUtils
import net.quamera.customer.databinding.ViewComboChildItemBinding
import net.quamera.customer.lib.data.cust.ComboChild
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.utils.extensions.setTextAndVisibility

class ComboChildItemView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): RelativeLayout(context, attrs, defStyleAttr) {

    private val binding = inflateView<ViewComboChildItemBinding>(R.layout.view_combo_child_item)

    fun assign(params: Params) {
        with(binding) {
            // The header text and its visibility both come from params.header, which stays null
            // unless create was given a header.
            binding.header.setTextAndVisibility(params.header)
            name.text = params.name
            ContextUtils.setBackgroundResource(name, params.background)
            // The padding is stored as a dimension resource id and resolved to pixels here, so it
            // scales with the screen density.
            name.updatePadding(
                bottom = resources.getDimensionPixelOffset(params.bottomPadding)
            )
        }
    }

    class Params private constructor(
        val name: String,
        @DrawableRes val background: Int,
        @DimenRes val bottomPadding: Int,
        val header: String? = null
    ) {

        companion object {

            /**
             * For the last child the row gets a plain white background and 1dp bottom padding.
             * Every other child gets a bottom-line drawable as a separator and 16dp padding. A
             * null child name becomes an empty string.
             */
            fun create(
                comboChild: ComboChild,
                isLast: Boolean,
                header: String? = null
            ) = Params(
                name = comboChild.name.orEmpty(),
                background = if (isLast) R.color.white else R.drawable.bottom_line_background,
                bottomPadding = if (isLast) R.dimen.offset_1dp else R.dimen.offset_16dp,
                header = header
            )
        }
    }
}
