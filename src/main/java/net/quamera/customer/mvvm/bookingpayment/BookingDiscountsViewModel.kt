/*
 * Keeps the booking discount screen's gift card state. Three state flows hold the cards passed in
 * from the API, the cards the user added by code, and the selected card ids, and start fills them
 * from the entry data. They are combined into listing rows and a "nothing selected" alert flag.
 * Row clicks and cards returned from the code entry screen change the selection, which is capped
 * at MAX_QUAMERA_GIFT_CARDS_COUNT. Leaving the screen returns the added cards and the selected
 * ids, marked not ok on back and ok on confirm.
 */
package net.quamera.customer.mvvm.bookingpayment

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsEntryDataObject
import net.quamera.customer.basic.logic.navigation.bookingpayment.BookingDiscountsExitDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeEntryDataObject
import net.quamera.customer.basic.logic.navigation.booksygiftcards.QuameraGiftCardsCodeExitDataObject
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.views.create
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class BookingDiscountsViewModel : BaseViewModel<BookingDiscountsEntryDataObject>() {

    /**
     * Ids keep the order they were selected in, and this flow feeds both derived flows below.
     */
    private val selectedQuameraGiftCardIds: MutableStateFlow<List<String>> = MutableStateFlow(emptyList())
    private val quameraGiftCardsFromApi: MutableStateFlow<List<QuameraGiftCard>> = MutableStateFlow(emptyList())
    private val quameraGiftCardsAddedByUser: MutableStateFlow<List<QuameraGiftCard>> = MutableStateFlow(emptyList())

    /**
     * Recomputed whenever any of the three flows changes: API cards come first, then user-added
     * ones, and each row's click toggles its own id.
     */
    val quameraGiftCardsParams: StateFlow<List<ListingBasicParams>> =
        combineAsStateInViewModelScope(
            quameraGiftCardsFromApi,
            quameraGiftCardsAddedByUser,
            selectedQuameraGiftCardIds,
            emptyList(),
        ) { quameraGiftCardsFromApi, quameraGiftCardsAddedByUser, selectedQuameraGiftCardIds ->
            (quameraGiftCardsFromApi + quameraGiftCardsAddedByUser).map { quameraGiftCard ->
                ListingBasicParams.create(
                    quameraGiftCard,
                    selected = selectedQuameraGiftCardIds.contains(quameraGiftCard.id),
                    onClick = { onQuameraGiftCardClicked(quameraGiftCard.id) },
                    resourcesResolver = resourcesResolver,
                    cacheResolver = cacheResolver
                )
            }
        }

    /**
     * Starts false, then becomes true whenever the selection is empty.
     */
    val alertVisible: StateFlow<Boolean> =
        selectedQuameraGiftCardIds.mapAsStateInViewModelScope(false) {
            it.isEmpty()
        }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is QuameraGiftCardsCodeExitDataObject -> {
                // Only an ok result with a non-null card has any effect; a card equal to one
                // already added is not appended again.
                if (data.isResultOk()) {
                    data.giftCard?.let { giftCard ->
                        if (!quameraGiftCardsAddedByUser.value.contains(giftCard)) {
                            quameraGiftCardsAddedByUser.value = quameraGiftCardsAddedByUser.value + giftCard
                        }
                        // Passing false means that entering a card already selected keeps it
                        // selected instead of toggling it off. The count limit still applies.
                        onQuameraGiftCardClicked(giftCard.id, unselectIfSelected = false)
                    }
                }
            }
        }
    }

    /**
     * Back still hands back the current lists, only with a not-ok result.
     */
    override fun backPressed() {
        finishWithResult(false)
    }

    /**
     * Replaces all three flows as given; selected ids are not checked against the card lists.
     */
    override fun start(data: BookingDiscountsEntryDataObject) {
        quameraGiftCardsFromApi.value = data.quameraGiftCardsFromApi
        quameraGiftCardsAddedByUser.value = data.quameraGiftCardsAddedByUser
        selectedQuameraGiftCardIds.value = data.selectedQuameraGiftCardsIds
    }

    fun onAddGiftCardClicked() {
        navigateTo(QuameraGiftCardsCodeEntryDataObject())
    }

    fun onConfirmClicked() {
        finishWithResult(true)
    }

    /**
     * Works on a copy and writes it back so the flow gets a new list. For example, with 10 ids
     * selected, clicking an eleventh card shows the error toast and the unchanged list is written
     * back.
     */
    private fun onQuameraGiftCardClicked(giftCardId: String, unselectIfSelected: Boolean = true) {
        val selectedGiftCardIds = selectedQuameraGiftCardIds.value.toMutableList()
        if (selectedGiftCardIds.contains(giftCardId)) {
            if (unselectIfSelected) {
                selectedGiftCardIds.remove(giftCardId)
            }
        } else {
            if (selectedQuameraGiftCardIds.value.size < MAX_QUAMERA_GIFT_CARDS_COUNT) {
                selectedGiftCardIds.add(giftCardId)
            } else {
                showErrorToast(R.string.booking_my_discounts_too_many_cards_error)
            }
        }
        selectedQuameraGiftCardIds.value = selectedGiftCardIds
    }

    /**
     * Builds the exit data from the current flow values, and applyResult marks it ok or not ok.
     */
    private fun finishWithResult(result: Boolean) = run {
        finishWithResult(
            BookingDiscountsExitDataObject(
                quameraGiftCardsAddedByUser = quameraGiftCardsAddedByUser.value,
                selectedQuameraGiftCardsIds = selectedQuameraGiftCardIds.value
            ).applyResult(result)
        )
    }

    companion object {
        /**
         * The largest number of gift cards that can be selected at once.
         */
        const val MAX_QUAMERA_GIFT_CARDS_COUNT = 10
    }
}
