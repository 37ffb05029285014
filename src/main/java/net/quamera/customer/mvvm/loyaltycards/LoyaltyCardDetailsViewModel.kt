/*
 * Fills the detail screen for one loyalty card and handles its two user actions. The start call
 * takes the card from the entry data, stores it and reports the opening event. It then posts
 * display values into LiveData fields that the view observes: null texts become empty strings, and
 * missing deadline dates become a dash. Every later call reads the stored card, so start must run
 * first. Tapping terms fetches the program's terms and opens a text screen with them, and back
 * reports a cancel and finishes with an empty result.
 */
package net.quamera.customer.mvvm.loyaltycards

import androidx.lifecycle.MutableLiveData

import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardEventAction
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardScreenName
import net.quamera.customer.basic.logic.navigation.ShowTextEntryDataObject
import net.quamera.customer.lib.connection.request.cust.loyaltycards.LoyaltyCardProgramsTermsRequest
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.ItemWithValueView
import net.quamera.customer.views.WalletCardView

class LoyaltyCardDetailsViewModel : BaseViewModel<LoyaltyCardDetailsViewModel.EntryDataObject>() {

    /**
     * Carries the card whose details are shown, and gives its base class the loyalty card details
     * start parameter.
     */
    class EntryDataObject(val card: LoyaltyCard)
        : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARD_DETAILS) {
    }

    /**
     * Carries no data and is returned from backPressed with no payload.
     */
    class ExitDataObject : BaseExitDataObject() {
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Private fields

    private lateinit var card: LoyaltyCard

    // -----------------------------------------------------------------------------------------------------------------
    // Public fields

    val cardParams = MutableLiveData<WalletCardView.Params>()

    /**
     * The business fields are posted only when the card has a business; otherwise they never
     * receive a value.
     */
    val businessLogoUrl = MutableLiveData<String>()
    val businessName = MutableLiveData<String>()
    val businessAddress = MutableLiveData<String>()
    val reward = MutableLiveData<String>()
    val rules = MutableLiveData<String>()

    /**
     * Each row pairs a localized label with a formatted value.
     */
    val collected = MutableLiveData<ItemWithValueView.Params>()
    val issueDate = MutableLiveData<ItemWithValueView.Params>()
    val stampDeadline = MutableLiveData<ItemWithValueView.Params>()
    val rewardExpirationDate = MutableLiveData<ItemWithValueView.Params>()

    // -----------------------------------------------------------------------------------------------------------------
    // BaseViewModel

    override fun start(data: EntryDataObject) {
        // This must be set before reportEvent below, which reads the card's balance and status;
        // reading the lateinit field before it is set would throw.
        this.card = data.card
        reportEvent(LoyaltyCardEventAction.VIEW_OPENED)

        // postValue hands values over to the main thread, so observers see them after this call
        // returns rather than at once.
        cardParams.postValue(
            WalletCardView.Params.create(
                card, WalletCardView.Params.Mode.DETAILS, resourcesResolver, utilsResolver
            )
        )
        // A null text becomes an empty string, so the view always gets a value to show.
        reward.postValue(card.rewardName ?: "")
        rules.postValue(card.rules ?: "")

        // With no business, none of the three business fields are posted.
        card.business?.let {
            businessLogoUrl.postValue(it.logoUrl ?: "")
            businessName.postValue(it.name ?: "")
            businessAddress.postValue(it.address ?: "")
        }

        collected.postValue(
            ItemWithValueView.Params(
                label = resourcesResolver.getString(R.string.loyalty_card_collected),
                value = card.getFormattedCardBalance()
            )
        )

        // This local value shadows the issueDate field, hence the this. prefix below.
        val issueDate = DateFormatUtils.formatAsDate(data.card.createdAt)
        // When formatAsDate returns null for createdAt, the issue date row is never posted, unlike
        // the two deadlines below, which fall back to a dash.
        issueDate?.let {
            this.issueDate.postValue(
                ItemWithValueView.Params(
                    label = resourcesResolver.getString(R.string.loyalty_card_issue_date),
                    value = localizationHelperResolver.formatMediumDate(it)
                )
            )
        }
        // A null result from formatAsDate for cardExpiration gives "-" as the value.
        stampDeadline.postValue(
            ItemWithValueView.Params(
                label = resourcesResolver.getString(R.string.loyalty_card_stamp_deadline),
                value = DateFormatUtils.formatAsDate(data.card.cardExpiration)?.let {
                    localizationHelperResolver.formatMediumDate(it)
                } ?: "-"
            )
        )
        // This follows the same pattern as the stamp deadline, but for rewardExpiration.
        rewardExpirationDate.postValue(
            ItemWithValueView.Params(
                label = resourcesResolver.getString(R.string.loyalty_card_reward_expiration_date),
                value = DateFormatUtils.formatAsDate(data.card.rewardExpiration)?.let {
                    localizationHelperResolver.formatMediumDate(it)
                } ?: "-"
            )
        )
    }

    /**
     * Reports the cancel before finishing, while the card is still held.
     */
    override fun backPressed() {
        reportEvent(LoyaltyCardEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Click handlers

    fun onTermsClicked() {
        // This relies on start having stored the card.
        requestTerms()
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Requests

    private fun requestTerms() {
        // Without a program id there is nothing to request, so the tap does nothing.
        val programId = card.loyaltyCardProgramId
        if (programId != null) {
            // The success callback receives the response and opens a text screen that shows its
            // terms under a localized title.
            resolve(getRequestEndpoint(LoyaltyCardProgramsTermsRequest::class.java).get(programId),
                {
                    navigateTo(ShowTextEntryDataObject(
                        title = resourcesResolver.getString(R.string.terms_and_conditions),
                        text = it.terms
                    ))
                })
        }
    }

    // -----------------------------------------------------------------------------------------------------------------
    // Analytics

    private fun reportEvent(eventAction: LoyaltyCardEventAction) {
        // Balance goes out as the stamps collected and status as the card status, which is null
        // when the card has no status.
        analyticsResolver.reportLoyaltyCardAction(
            screenName = LoyaltyCardScreenName.CARD_DETAILS,
            eventAction = eventAction,
            stampsCollected = card.balance,
            lcStatus = card.status?.toString(),
        )
    }
}
