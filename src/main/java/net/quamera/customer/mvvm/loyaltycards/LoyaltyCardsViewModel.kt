/*
 * Loads the customer's loyalty cards once on start, splits them by status into three tabs, and
 * publishes wallet view parameters for the current tab through LiveData. A successful response
 * flows from requestCards into filterCards and setupViews, which calls updateViews; updateViews
 * then builds the tab's parameters in prepareParams. Shared state in Data (the current filter and
 * each tab's cards and selected card) is changed by tab clicks and card taps, and each change
 * calls updateViews again. The per-status counts are attached to every analytics event.
 */
package net.quamera.customer.mvvm.loyaltycards

import androidx.lifecycle.MutableLiveData
import net.quamera.common.base.adapters.BaseDiffUtilAdapter
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.viewparams.ItemViewParamsListener
import net.quamera.customer.R
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardEventAction
import net.quamera.customer.analytics.features.loyaltycard.LoyaltyCardScreenName
import net.quamera.customer.lib.connection.request.cust.loyaltycards.LoyaltyCardsRequest
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCard
import net.quamera.customer.lib.data.cust.loyaltycards.LoyaltyCardStatus
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.extensions.moveToTop
import net.quamera.customer.views.LoyaltyCardsWalletView
import net.quamera.customer.views.NoResultsView
import net.quamera.customer.views.WalletCardView

class LoyaltyCardsViewModel : BaseViewModel<LoyaltyCardsViewModel.EntryDataObject>() {

    private val data = Data()
    /**
     * These counts stay null until a successful response arrives, so events reported before that,
     * or on the error path, carry null counts.
     */
    private var activeCardNo: Int? = null
    private var completedCardNo: Int? = null
    private var expiredCardNo: Int? = null
    private var redeemedCardNo: Int? = null

    val shouldShowGeneralEmptyState = MutableLiveData<Boolean>()
    val cardParamsActivated = MutableLiveData<LoyaltyCardsWalletView.Params>()
    val cardParamsCompleted = MutableLiveData<LoyaltyCardsWalletView.Params>()
    val cardParamsExpired = MutableLiveData<LoyaltyCardsWalletView.Params>()
    val statusPosition = MutableLiveData<Int>()

    /**
     * Reports the cancel with the current counts, then finishes with an empty exit object.
     */
    override fun backPressed() {
        reportEvent(LoyaltyCardEventAction.CANCEL_CLICKED)
        finishWithResult(ExitDataObject())
    }

    /**
     * Both callbacks report VIEW_OPENED and clear the cached deep link entry. Only the success
     * path fills Data and posts view state, so after an error no LiveData is posted. On success
     * the event is reported after filterCards, so it includes the counts.
     */
    private fun requestCards() {
        getRequestEndpoint(LoyaltyCardsRequest::class.java)
            .get()
            .resolve(
                callback = { response ->
                    filterCards(response.data ?: listOf())
                    reportEvent(LoyaltyCardEventAction.VIEW_OPENED)
                    cacheResolver.commitSerializedObject("deep_link_traffic_data", null)
                    setupViews()
                },
                errorCallback = {
                    reportEvent(LoyaltyCardEventAction.VIEW_OPENED)
                    cacheResolver.commitSerializedObject("deep_link_traffic_data", null)
                }
            )
    }

    /**
     * Cards in each of the three tabs get a new FilteredCardsData, which resets that tab's
     * selection to its first card. Redeemed cards are only counted and get no tab, and cards with
     * any other status are dropped.
     */
    private fun filterCards(cards: List<LoyaltyCard>) {
        val activeCards = cards.filter { it.status == LoyaltyCardStatus.ACTIVATED }
        activeCardNo = activeCards.size
        data.cardsByFilter[Data.Filter.ACTIVATED] = Data.FilteredCardsData(activeCards)

        val completedCards = cards.filter { it.status == LoyaltyCardStatus.COMPLETED }
        completedCardNo = completedCards.size
        data.cardsByFilter[Data.Filter.COMPLETED] = Data.FilteredCardsData(completedCards)

        val expiredCards = cards.filter { it.status == LoyaltyCardStatus.EXPIRED }
        expiredCardNo = expiredCards.size
        data.cardsByFilter[Data.Filter.EXPIRED] = Data.FilteredCardsData(expiredCards)

        redeemedCardNo = cards.count { it.status == LoyaltyCardStatus.REDEEMED }
    }

    private fun setupViews() {
        // filterCards always stores all three filters, so this checks three lists. For example, a
        // response with only redeemed cards leaves all three empty and shows the general empty
        // state.
        val shouldShowEmptyState = data.cardsByFilter.values.all { it.cards.isEmpty() }
        shouldShowGeneralEmptyState.postValue(shouldShowEmptyState)
        if (shouldShowEmptyState.not()) {
            updateViews()
        }
    }

    private fun updateViews() {
        // The exhaustive when picks the LiveData of the current tab. The other tabs keep whatever
        // they last received. statusPosition is posted even when the map has no entry yet.
        data.cardsByFilter[data.filter]?.let { filteredCardsData ->
            when (data.filter) {
                Data.Filter.ACTIVATED -> cardParamsActivated
                Data.Filter.COMPLETED -> cardParamsCompleted
                Data.Filter.EXPIRED -> cardParamsExpired
            }.postValue(prepareParams(filteredCardsData))
        }
        statusPosition.postValue(data.filter.index)
    }

    private fun prepareParams(
        filteredCardsData: Data.FilteredCardsData
    ): LoyaltyCardsWalletView.Params {
        // The list is reordered using the selected card's index in the original list. For an empty
        // tab, selectedCard is null and indexOf gives -1.
        val cardParams = filteredCardsData.cards.toMutableList().also { list ->
            moveToTop(list, filteredCardsData.cards.indexOf(filteredCardsData.selectedCard))
        }.map { card ->
            WalletCardView.Params.create(
                card,
                resourcesResolver = resourcesResolver,
                utilsResolver = utilsResolver
            ) {
                // A tap on the selected card opens its details, a tap on another card selects it
                if (data.cardsByFilter[data.filter]?.selectedCard == card) {
                    navigateTo(LoyaltyCardDetailsViewModel.EntryDataObject(card))
                } else {
                    // The tap handler reads data.filter at tap time. Storing the new selection and
                    // rebuilding makes the tapped card the one passed to moveToTop.
                    data.cardsByFilter[data.filter]?.selectedCard = card
                    updateViews()
                }
            }
        }
        // Items are matched by cardId, so a reorder after a selection diffs as the same items in
        // new positions.
        val items = BaseDiffUtilAdapter.ItemsWithDiffFunctions(
            cardParams,
            ItemViewParamsListener<BaseDiffUtilAdapter.DiffItems<WalletCardView.Params>, Boolean> { it.oldItem.cardId == it.newItem.cardId }
        )

        // The empty-tab texts follow the current filter, so each tab has its own message when its
        // list is empty.
        val noResultParams = NoResultsView.Params(
            imageResId = R.drawable.cards_empty,
            title = resourcesResolver.getString(
                when (data.filter) {
                    Data.Filter.ACTIVATED -> R.string.loyalty_cards_no_cards_yet
                    Data.Filter.COMPLETED -> R.string.loyalty_cards_no_completed_cards_yet
                    Data.Filter.EXPIRED -> R.string.loyalty_cards_no_expired_cards_yet
                }
            ),
            description = resourcesResolver.getString(
                when (data.filter) {
                    Data.Filter.ACTIVATED -> R.string.loyalty_cards_no_cards_yet_description
                    Data.Filter.COMPLETED -> R.string.loyalty_cards_no_completed_cards_yet_description
                    Data.Filter.EXPIRED -> R.string.loyalty_cards_no_expired_cards_yet_description
                }
            ),
        )
        return LoyaltyCardsWalletView.Params.create(items, noResultParams)
    }

    fun onStatusSelected(position: Int) {
        // The position indexes Filter.entries in declaration order, which matches each entry's
        // index of 0, 1 or 2. A position outside that range throws IndexOutOfBoundsException.
        data.filter = Data.Filter.entries[position]
        val eventAction = when (data.filter) {
            Data.Filter.ACTIVATED -> LoyaltyCardEventAction.ACTIVATED_TAB_CLICKED
            Data.Filter.COMPLETED -> LoyaltyCardEventAction.COMPLETED_TAB_CLICKED
            Data.Filter.EXPIRED -> LoyaltyCardEventAction.EXPIRED_TAB_CLICKED
        }
        reportEvent(eventAction)
        updateViews()
    }

    override fun start(data: EntryDataObject) {
        // The entry data carries nothing used here, and each start issues a new request.
        requestCards()
    }

    private fun reportEvent(eventAction: LoyaltyCardEventAction) {
        analyticsResolver.reportLoyaltyCardAction(
            screenName = LoyaltyCardScreenName.MY_CARDS,
            eventAction = eventAction,
            activeCardNo = activeCardNo,
            completedCardNo = completedCardNo,
            redeemedCardNo = redeemedCardNo,
            expiredCardNo = expiredCardNo
        )
    }

    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.LOYALTY_CARDS)

    class ExitDataObject : BaseExitDataObject()

    private class Data {
        var filter = Filter.ACTIVATED
        val cardsByFilter = mutableMapOf<Filter, FilteredCardsData>()

        /**
         * selectedCard is set once from the initial cards. Reassigning cards later does not reset
         * it.
         */
        class FilteredCardsData(var cards: List<LoyaltyCard> = listOf()) {

            var selectedCard = cards.firstOrNull()
        }

        /**
         * index must match the tab position, because updateViews posts it as statusPosition and
         * onStatusSelected maps positions back through entries order.
         */
        enum class Filter(val index: Int) {
            ACTIVATED(0),
            COMPLETED(1),
            EXPIRED(2)
        }
    }
}
