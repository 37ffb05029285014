/*
 * Supplies mocked MarketingConsentDialogViewModel instances for Compose previews. provideValues
 * builds one entry data object, and the factory turns it into composable suppliers that each yield
 * a view model.
 */
package net.quamera.customer.activities.dialogs

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.navigation.consents.MarketingConsentDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.dialogs.MarketingConsentDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class MarketingConsentDialogPreviewProvider : BasePreviewProvider<MarketingConsentDialogViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<MarketingConsentDialogViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> MarketingConsentDialogViewModel> {
        // The three unnamed values after businessId and bookingSource fill the next constructor
        // parameters in order. The long consent text names the same salon as the argument just
        // before it.
        val entryDataObject = MarketingConsentDialogEntryDataObject(
            businessId = 0,
            bookingSource = AnalyticsConstants.BookingSource.Placeholder,
            "",
            "Example Salon",
            "I agree to receiving from Example Salon Example Street 1 unit 2 (\u201ePartner\u201d) commercial information regarding products and services offered by the Partner by means of electronic communication (including to the email address I have provided) and Quamera platform, and to the use of telecommunication terminal equipment and automatic calling systems, including voice calls and text messages, for marketing purposes.",
        )

        // Both suppliers receive the same entryDataObject, so the sequence yields two previews
        // built from identical input.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
            ),
            factory.getMockedViewModelSupplier(
                entryDataObject = entryDataObject,
            ),
        )
    }
}
