/*
 * Supplies the standalone tip screen's Compose previews, each a composable that yields a
 * StandaloneTipViewModel built over mocked requests. The private startViewModel extension first
 * mocks the payment options request with one flag per payment method. It then mocks the tip config
 * request with three fixed rates. Finally it hands the resulting resolver and a fixed entry object
 * to getMockedViewModelSupplier. provideValues calls it once per preview, changing only the flags
 * or viewModelInit.
 */
package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.runtime.Composable
import net.quamera.customer.basic.logic.mocks.resolvers.BasicMockRequestsResolver
import net.quamera.customer.basic.logic.utils.analytics.features.standalonetips.StandaloneTipEntrancePath
import net.quamera.customer.payments.android.BasePreviewProvider
import net.quamera.customer.payments.android.resolvers.Resolvers
import net.quamera.customer.payments.logic.mocks.MockedPaymentOptionsHelper
import net.quamera.customer.payments.logic.mocks.MockedStandaloneTipHelper
import net.quamera.customer.payments.logic.navigation.standalonetip.StandaloneTipEntryDataObject
import net.quamera.customer.payments.logic.networking.data.standalonetip.StandaloneTipRate
import net.quamera.customer.payments.logic.viewmodels.standalonetip.StandaloneTipViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

@Suppress("PrivatePropertyName", "ClassName")
internal class StandaloneTipPreviewProvider : BasePreviewProvider<StandaloneTipViewModel>() {

    // Builds a preview supplier backed by mocked payment options and standalone tip config requests.
    private fun CommonPreviewProvider<StandaloneTipViewModel, Resolvers>.MockedViewModelSupplierFactory.startViewModel(
        withCards: Boolean = true,
        withGooglePay: Boolean = false,
        withBlik: Boolean = false,
        withKlarna: Boolean = false,
        viewModelInit: @Composable StandaloneTipViewModel.() -> Unit = {},
    ): @Composable () -> StandaloneTipViewModel {
        // The resolver is a var because each mock call returns a resolver, which the following let
        // stores back. This way the tip config mock is applied to what the payment options mock
        // returned, not to the fresh instance created here.
        var requestsResolver = BasicMockRequestsResolver()
        with(MockedPaymentOptionsHelper) {
            // withGooglePay is forwarded under the parameter name withGooglePlay, while the other
            // three flags keep their names.
            requestsResolver.mockPaymentOptionsRequest(
                withCards = withCards,
                withGooglePlay = withGooglePay,
                withBlik = withBlik,
                withKlarna = withKlarna
            )
        }.let { requestsResolver = it }

        // amount is always percentage × 100, as if tipping on a 10000-cent total. For example,
        // 15% of 10000 gives 1500.
        with(MockedStandaloneTipHelper) {
            // These three rates are the same for every preview, whatever payment method flags are
            // set above.
            requestsResolver.mockStandaloneTipConfigRequest(
                getStandaloneTipConfigResponse(
                    listOf(
                        StandaloneTipRate(percentage = 10, amount = 1000),
                        StandaloneTipRate(percentage = 15, amount = 1500),
                        StandaloneTipRate(percentage = 20, amount = 2000),
                    )
                )
            )
        }.let { requestsResolver = it }

        // Every preview gets the same entry data: zero appointment and staffer ids and the
        // APPOINTMENT_DETAILS entrance path. viewModelInit is passed through unchanged and
        // defaults to an empty block.
        return getMockedViewModelSupplier(
            entryDataObject = StandaloneTipEntryDataObject(
                appointmentId = 0,
                stafferId = 0,
                entrancePath = StandaloneTipEntrancePath.APPOINTMENT_DETAILS
            ),
            requestsResolver = requestsResolver,
            viewModelInit = viewModelInit,
        )
    }

    /**
     * The previews in order: the defaults (cards only), no payment options at all, BLIK only, and
     * the default setup with an empty viewModelInit; the view model loads the tip config itself.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<StandaloneTipViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> StandaloneTipViewModel> = sequenceOf(
        factory.startViewModel(),

        factory.startViewModel(withCards = false),

        factory.startViewModel(withCards = false, withGooglePay = false, withBlik = true),

        factory.startViewModel(
            viewModelInit = {}
        ),
    )
}
