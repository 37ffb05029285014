/*
 * Hosts the gift-card top banner composable inside a classic FrameLayout so it can sit in XML
 * layouts. The banner's data lives in Compose state, so assign and hide redraw the composed
 * content without touching the view tree. Nothing is drawn until assign has been called at least
 * once.
 */
package net.quamera.customer.views.booksygiftcards

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.annotation.AttrRes
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.customer.views.compose.booksygiftcards.QuameraGiftCardsTopBanner
import net.quamera.customer.views.compose.booksygiftcards.QuameraGiftCardsTopBannerParams

class QuameraGiftCardsTopBannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    @AttrRes defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Null until assign runs; while null the content block emits no banner at all.
     */
    private var params: QuameraGiftCardsTopBannerParams? by mutableStateOf(null)

    private val binding = inflateView<ViewComposeBinding>(R.layout.view_compose)

    init {
        // The content lambda reads params, so every later write to it triggers recomposition.
        binding.composeView.setContent {
            QuameraCustomerTheme {
                params?.let {
                    QuameraGiftCardsTopBanner(
                        params = it,
                        modifier = Modifier.testTag("quamera_gift_cards_top_banner")
                    )
                }
            }
        }
    }

    fun assign(
        visible: Boolean,
        onClick: () -> Unit,
        onCloseClicked: () -> Unit
    ) {
        // Each call replaces the click callbacks as well as the visibility flag.
        params = QuameraGiftCardsTopBannerParams(
            visible, onClick, onCloseClicked
        )
    }

    /**
     * Keeps the current callbacks and only clears visible; before any assign, params is null and
     * this does nothing.
     */
    fun hide() {
        params = params?.copy(visible = false)
    }
}
