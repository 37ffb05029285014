/*
 * Supplies mocked instances of the provider discovery poll view model to the preview base class.
 * provideValues returns two suppliers built by the given factory. Both get an entry object from
 * createPreviewEntryDataObject, and the second also draws a full-size gray box as background
 * content. The entry object is derived from the shared default mocked poll.
 */
package net.quamera.customer.activities.booking

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import net.quamera.customer.basic.logic.navigation.booking.poll.ProviderDiscoveryPollEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.poll.PollMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.ProviderDiscoveryPollViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ProviderDiscoveryPollPreviewProvider :
    BasePreviewProvider<ProviderDiscoveryPollViewModel>() {

    override fun provideValues(factory: CommonPreviewProvider<ProviderDiscoveryPollViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable (() -> ProviderDiscoveryPollViewModel)> {
        // Each supplier calls createPreviewEntryDataObject on its own. The two differ only in the
        // backgroundContent lambda.
        return sequenceOf(
            factory.getMockedViewModelSupplier(entryDataObject = createPreviewEntryDataObject()),
            factory.getMockedViewModelSupplier(
                entryDataObject = createPreviewEntryDataObject(),
                backgroundContent = {
                    Box(
                        modifier = Modifier
                            .fillMaxSize()
                            .background(Color.Gray),
                    )
                },
            ),
        )
    }

    private fun createPreviewEntryDataObject(): ProviderDiscoveryPollEntryDataObject {
        val basePoll = PollMocked.defaultPoll

        val branded = basePoll.choices.orEmpty().map {
            it.copy(description = it.description)
        }

        // Only the choices and the question text are replaced; every other field comes from the
        // default mocked poll. A null choices list on the base poll becomes an empty list here.
        val brandedPoll = basePoll.copy(
            choices = branded,
            question = "How did you learn about {business_name}?",
        )

        // The question keeps its {business_name} token as literal text. The business name and the
        // id 123 travel alongside it in the entry object.
        return ProviderDiscoveryPollEntryDataObject(
            poll = brandedPoll,
            businessId = 123,
            bookingSource = AnalyticsConstants.BookingSource.Placeholder,
            businessName = "Demo Hair Studio",
        )
    }
}
