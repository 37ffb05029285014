/*
 * Supplies one Compose preview of the text screen: a mocked ShowTextViewModel supplier built from
 * a ShowTextEntryDataObject holding a sample policy title and body.
 */
package net.quamera.customer.activities.text

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.text.ShowTextViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ShowTextPreviewProvider : BasePreviewProvider<ShowTextViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<ShowTextViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> ShowTextViewModel> {
        // The body mixes b, u, a and br tags in one string, so the single preview shows how the
        // screen's SpannedText styles each kind of markup. The separate Kotlin lines are only
        // concatenated literals, and the br tags supply the paragraph breaks.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryData = ShowTextEntryDataObject(
                    title = "Payment & Cancellation Policy",
                    text = "We ask all <b>clients</b> to <u>arrive</u> 15 minutes before scheduled <a href=\"\">appointments</a>.<br><br>" +
                        "A cancellation fee of 50% of your booked services will be charged if an appointment is cancelled within 2 hours of scheduled time. Please check in with our front desk upon arrival.<br><br>" +
                        "Reservations are subject to cancellation if client has not checked in by scheduled time. Please, call or text the front desk if you are running late.",
                ),
            ),
        )
    }
}
