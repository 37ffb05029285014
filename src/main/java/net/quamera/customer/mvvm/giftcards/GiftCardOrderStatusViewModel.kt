/*
 * Shows the result of a gift card order. start copies the business id and business information
 * from the entry data, then derives the payment details text and two visibility flags, which
 * Compose observes through the mutableStateOf delegates. Back press closes the screen with an
 * empty exit result, while Done opens that business's details screen instead.
 */
package net.quamera.customer.mvvm.giftcards

import android.content.Intent
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.giftcards.GiftCardBusinessInformationParams

class GiftCardOrderStatusViewModel : BaseViewModel<GiftCardOrderStatusViewModel.EntryDataObject>() {
    /**
     * Kept from start so onDoneClicked can open the right business; it stays 0 until start runs.
     */
    private var businessId: Int = 0

    var paymentDetails by mutableStateOf("")

    var paymentDetailsIndicatorVisible by mutableStateOf(false)
    var paymentDetailsEmailInfoVisible by mutableStateOf(false)

    var businessInformationParams by mutableStateOf<GiftCardBusinessInformationParams?>(null)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        businessId = data.businessId
        businessInformationParams = data.businessInformationParams

        // Empty payment details are replaced with a placeholder text
        paymentDetails = StringUtils.letNotEmpty(data.paymentDetails) { it }
            ?: resourcesResolver.getString(R.string.gift_cards_no_payment_details_provided)

        // The two flags are complements, so exactly one of them is true. Both test the raw entry
        // value, so empty input shows the indicator next to the placeholder text, and any
        // non-empty input shows the email info instead.
        paymentDetailsIndicatorVisible = data.paymentDetails.isEmpty()
        paymentDetailsEmailInfoVisible = data.paymentDetails.isNotEmpty()
    }

    fun onDoneClicked() {
        // FLAG_ACTIVITY_CLEAR_TOP closes the activities above an existing business details
        // activity in the task instead of stacking another one on top.
        navigateTo(
            BusinessDetailsViewModel.EntryDataObject(businessId, AnalyticsConstants.BookingSource.Undefined)
                .apply { extraIntentFlags = Intent.FLAG_ACTIVITY_CLEAR_TOP }
        )
    }

    class EntryDataObject(
        val businessId: Int,
        val paymentDetails: String,
        val businessInformationParams: GiftCardBusinessInformationParams,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARD_ORDER)

    class ExitDataObject : BaseExitDataObject()
}
