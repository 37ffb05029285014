/*
 * Hosts the gift card wallet details Compose screen in an activity. Hilt injects the navigator,
 * and the base context is wrapped for locale. onCreate then enables edge-to-edge and builds a
 * themed Compose tree that exposes the navigator to GiftCardsWalletDetailsScreen through
 * LocalComposeNavigator.
 */
package net.quamera.customer.features.giftcards.impl.walletdetails

import android.content.Context
import android.os.Bundle

import androidx.activity.compose.setContent
import androidx.compose.runtime.CompositionLocalProvider

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.features.giftcards.impl.walletdetails.navigation.GiftCardsNavigator
import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsScreen
import net.quamera.shared.activity.locale.LocaleDelegate
import net.quamera.shared.navigation.LocalComposeNavigator
import net.quamera.shared.navigation.enableLightEdgeToEdge

@AndroidEntryPoint
internal class GiftCardsWalletDetailsActivity : Hilt_GiftCardsWalletDetailsActivity() {

    /**
     * Filled by Hilt inside super.onCreate, before setContent reads it. Reading it earlier, such
     * as in attachBaseContext, would throw because the lateinit property is still unset.
     */
    @Inject
    lateinit var navigator: GiftCardsNavigator

    override fun attachBaseContext(newBase: Context) {
        // Wraps the incoming context through LocaleDelegate before the base class stores it, so
        // this activity resolves resources from the returned context.
        super.attachBaseContext(LocaleDelegate(newBase).updateContext())
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        enableLightEdgeToEdge()

        setContent {
            QuameraCustomerTheme {
                CompositionLocalProvider(
                    LocalComposeNavigator provides navigator,
                ) {
                    GiftCardsWalletDetailsScreen()
                }
            }
        }
    }

}
