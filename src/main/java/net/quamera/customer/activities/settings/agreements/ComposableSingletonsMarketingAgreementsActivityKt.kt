/*
 * Holds composable scripts that start a MarketingAgreementsViewModel with default entry data. The
 * second script also clicks the first agreement in the listing once start has been called.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.customer.mvvm.settings.agreements.MarketingAgreementsViewModel

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsMarketingAgreementsActivityKt {
    var startWithDefaultEntryData: @Composable MarketingAgreementsViewModel.() -> Unit = @Composable {
        start(
            MarketingAgreementsViewModel.EntryDataObject(),
        )
    }

    var startAndClickFirstAgreement: @Composable MarketingAgreementsViewModel.() -> Unit = @Composable {
        start(
            MarketingAgreementsViewModel.EntryDataObject(),
        )
        // Takes the current listing value. first() throws on an empty list, and the cast fails
        // unless the first entry is checkbox params.
        val checkBoxParams = agreementListingParams.collectAsStateWithLifecycle().value.first() as ListingBasicCheckboxParams
        checkBoxParams.checkBoxParams.onClick.invoke()
    }
}
