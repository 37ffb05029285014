/*
 * Holds two bodies that take the wallet details view model and two list-item bodies for the wallet
 * details screen. Both view-model bodies call start with an entry object built from 1000. The
 * second then reads the model's services-names parameters and, when every link is present, runs
 * the show-services click action. The list-item bodies give a fixed 20dp gap and a PDF download
 * note offset 24dp from the item above.
 */
package net.quamera.customer.activities.giftcards

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.mvvm.giftcards.GiftCardsWalletDetailsViewModel
import net.quamera.customer.views.compose.giftcards.GiftCardServicesNamesParams
import net.quamera.customer.views.compose.giftcards.ShowServicesNamesType

// Composable lambdas used by GiftCardsWalletDetailsActivity.kt
object `ComposableSingletons$GiftCardsWalletDetailsActivityKt` {
    /**
     * Only starts the model and reads no state afterwards.
     */
    internal val `lambda$-2034011600`: @Composable (GiftCardsWalletDetailsViewModel) -> Unit = { viewModel ->
        viewModel.start(GiftCardsWalletDetailsViewModel.EntryDataObject(1000))
    }
    /**
     * start is called first, and only then is the services-names chain read from the model.
     */
    internal val `lambda$-815731983`: @Composable (GiftCardsWalletDetailsViewModel) -> Unit = { viewModel ->
        viewModel.start(GiftCardsWalletDetailsViewModel.EntryDataObject(1000))
        val servicesNamesParams: GiftCardServicesNamesParams? = viewModel.servicesNamesParams
        if (servicesNamesParams != null) {
            // Each of the three nested checks stops silently on null. If there are no params, no
            // show type or no handler, nothing is called.
            val showServicesNamesType: ShowServicesNamesType? = servicesNamesParams.showServicesNamesType
            if (showServicesNamesType != null) {
                val onClick = showServicesNamesType.onClick
                if (onClick != null) {
                    // The handler is invoked with no arguments, and any result it returns is
                    // ignored.
                    onClick()
                }
            }
        }
    }
    /**
     * Empty 20dp vertical gap with no content, tagged as Spacer.
     */
    internal val `lambda$17931751`: @Composable LazyItemScope.() -> Unit = {
        Spacer(modifier = Modifier
            .datadog("Spacer", false)
            .height(20.dp)
        )
    }
    /**
     * PDF download note in the theme's primary content color and label style, offset 24dp from the
     * item above.
     */
    internal val `lambda$2088617168`: @Composable LazyItemScope.() -> Unit = {
        Text(
            text = stringResource(R.string.gift_cards_download_pdf_info), 
            modifier = Modifier
                .datadog("Text", false)
                .padding(top = 24.dp), 
            color = QuameraTheme.colors.contentPrimary, 
            style = QuameraTheme.typography.labelM
        )
    }
}
