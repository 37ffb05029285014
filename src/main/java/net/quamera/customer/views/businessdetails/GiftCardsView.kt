/*
 * Hosts the Compose GiftCards screen inside a classic Android view: Hilt injects a navigator, a
 * ComposeView from the inflated binding renders the screen in the app theme, and the navigator
 * reaches it through a composition local.
 */
package net.quamera.customer.views.businessdetails

import android.content.Context
import android.util.AttributeSet
import androidx.compose.runtime.CompositionLocalProvider
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.databinding.ViewComposeBinding
import net.quamera.customer.features.businessdetails.impl.giftcards.navigation.GiftCardsNavigator
import net.quamera.customer.features.businessdetails.impl.giftcards.ui.GiftCards
import net.quamera.customer.utils.extensions.inflateView
import net.quamera.shared.navigation.LocalComposeNavigator

@AndroidEntryPoint
class GiftCardsView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Hilt_GiftCardsView(context, attrs) {

    @Inject
    internal lateinit var navigator: GiftCardsNavigator

    private val binding = inflateView<ViewComposeBinding>(R.layout.view_compose)

    init {
        // The ComposeView composes this lambda later, once attached to a window, so the lateinit
        // navigator is read then rather than during init.
        binding.composeView.setContent {
            QuameraCustomerTheme {
                // GiftCards and its descendants obtain the navigator from LocalComposeNavigator.
                CompositionLocalProvider(LocalComposeNavigator provides navigator) {
                    GiftCards()
                }
            }
        }
    }
}
