/*
 * Shows one label and its value by copying the two strings of a Params object into the text views
 * of the inflated layout.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewItemVithValueBinding
import net.quamera.customer.utils.extensions.inflateView

class ItemWithValueView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    /**
     * The binding is public, so callers can also reach the label and value views directly.
     */
    val binding = inflateView<ViewItemVithValueBinding>(R.layout.view_item_vith_value)

    fun assign(params: Params) {
        with(binding) {
            // A null label or value clears the text view, because TextView shows null text as
            // empty.
            label.text = params.label
            value.text = params.value
        }
    }

    data class Params(
        val label: String? = null,
        val value: String? = null
    )
}
