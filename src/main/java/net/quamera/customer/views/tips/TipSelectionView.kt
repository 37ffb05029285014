/*
 * Lets a view-based screen show the Compose TipSelection. The inflated layout holds a Compose
 * host, and assign fills it, wrapping TipSelection in the app theme so it gets that styling.
 */
package net.quamera.customer.views.tips

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import net.quamera.customer.R
import net.quamera.customer.databinding.ViewTipSelectionBinding
import net.quamera.customer.ui.theme.QuameraCustomerTheme
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.payments.android.views.TipSelection
import net.quamera.customer.payments.android.views.TipSelectionParams

class TipSelectionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val binding: ViewTipSelectionBinding =
        inflateView(R.layout.view_tip_selection)

    fun assign(
        params: TipSelectionParams,
    ) {
        // Each call replaces the earlier content, so calling assign again shows the new params.
        binding.tipSelection.setContent {
            QuameraCustomerTheme {
                TipSelection(params = params)
            }
        }
    }

}
