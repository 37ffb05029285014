/*
 * Hosts the Compose gift cards list inside a FrameLayout and re-renders it whenever its params or
 * bottom inset change. Both setters store their value and then call render. render does nothing
 * until params exist, so the inset may be set before or after assign.
 */
package net.quamera.customer.views.giftcards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.compose.ui.platform.ComposeView
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.views.compose.giftcards.GiftCardsList
import net.quamera.customer.views.compose.giftcards.GiftCardsListParams

/**
 * Gift cards page of the business details screen: GiftCardsList of the last assigned params, its
 * bottom padding grown by the bottom inset.
 */
class GiftCardsListView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val composeView = ComposeView(context).also { addView(it) }
    private var params: GiftCardsListParams? = null
    private var insetBottom = 0

    fun assign(params: GiftCardsListParams) {
        this.params = params
        render()
    }

    fun applyInsetBottom(insetBottom: Int) {
        this.insetBottom = insetBottom
        render()
    }

    private fun render() {
        val params = params ?: return
        // Each call replaces the content, so the new composition reads the latest params and inset
        // together.
        composeView.setContent {
            QuameraCustomerTheme {
                GiftCardsList(params = params, insetBottom = insetBottom)
            }
        }
    }
}
