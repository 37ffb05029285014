/*
 * Hosts a Compose header inside a classic FrameLayout so view-based layouts can embed it. The view
 * inflates a layout holding a ComposeView whose content reads the params state; callers fill that
 * state through assignBuyQuameraGiftCardsButton, and each assignment recomposes the header.
 */
package net.quamera.customer.views

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.MyQuameraHeader
import net.quamera.customer.views.compose.MyQuameraHeaderParams

class MyQuameraHeaderView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Compose snapshot state, so every write recomposes the content set in init; while null,
     * nothing is drawn.
     */
    internal var params by mutableStateOf<MyQuameraHeaderParams?>(null)
        private set

    /**
     * Declared before init, so the binding is already inflated when setContent runs there.
     */
    private val binding = inflateView<ViewComposeBinding>(R.layout.view_compose)

    init {
        binding.composeView.setContent {
            QuameraCustomerTheme {
                // Until assignBuyQuameraGiftCardsButton runs, the view stays empty.
                params
                    ?.let { myQuameraHeaderParams ->
                        MyQuameraHeader(
                            modifier = Modifier.testTag("my_quamera_header_view"),
                            params = myQuameraHeaderParams
                        )
                    }
            }
        }
    }

    fun assignBuyQuameraGiftCardsButton(
        buyQuameraGiftCardsButtonVisible: Boolean,
        onBuyQuameraGiftCardClicked: () -> Unit
    ) {
        // Replaces the whole params object, so each call drops the previous click handler; passing
        // false yields Hide and discards the callback.
        params = MyQuameraHeaderParams(
            buyQuameraGiftCardButton = if (buyQuameraGiftCardsButtonVisible) {
                ClickableItem.Show(onBuyQuameraGiftCardClicked)
            } else {
                ClickableItem.Hide
            }
        )
    }
}
