/*
 * Shows a wallet of gift cards in two modes, active and archived, each keeping its own ModeData
 * with two card lists and provider paging counters. start fills the active mode's quameraGiftCards
 * (only when the config flag is on), then requests the first page of provider cards. Later pages
 * come from onScrollEndReached, and the archive's first page loads on the first switch to it.
 * selectedModeData follows the current mode, and listState turns it into card params or NoResults,
 * which in turn drive both label flags. Analytics events go out only when the config enables
 * online voucher sales.
 */
package net.quamera.customer.mvvm.giftcards

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.customer.lib.connection.request.cust.booksygiftcards.QuameraGiftCardsWalletRequest
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardsWalletRequest
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCard
import net.quamera.customer.lib.data.business.booksygiftcards.QuameraGiftCardStatus
import net.quamera.customer.lib.data.business.giftcards.VoucherSimple
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardDetailsViewModel
import net.quamera.customer.utils.QuameraGiftCardsUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.views.createFrontSide
import net.quamera.customer.views.booksygiftcards.QuameraGiftCardsBannerParams

class GiftCardsWalletViewModel : BaseViewModel<GiftCardsWalletViewModel.EntryDataObject>() {
    enum class Mode(val index: Int) {
        ACTIVE(0), ARCHIVED(1)
    }

    sealed interface ListState {
        data object NoResults : ListState
        data class Results(
            val quameraGiftCards: List<GiftCardParams> = emptyList(),
            val providerGiftCards: List<GiftCardParams> = emptyList()
        ) : ListState
    }

    /**
     * Saved from the entry data and attached to every analytics event this screen reports.
     */
    private var source: String? = null
    /**
     * Each mode has its own flow, so switching modes keeps each one's loaded pages and page
     * counter; only this active flow ever receives quameraGiftCards.
     */
    private val activeModeData = MutableStateFlow(ModeData())
    private val archiveModeData = MutableStateFlow(ModeData())
    val quameraGiftCardsBannerParams = MutableStateFlow<QuameraGiftCardsBannerParams?>(null)
    val selectedMode = MutableStateFlow(Mode.ACTIVE)
    /**
     * Shared by both modes; while true it stops onScrollEndReached from starting another page
     * request.
     */
    val providerGiftCardsLoaderVisible = MutableStateFlow(false)
    /**
     * Re-emits whenever the mode or either data flow changes; its initial value is the active data
     * because selectedMode starts as ACTIVE.
     */
    private val selectedModeData = combine(
        selectedMode,
        activeModeData,
        archiveModeData
    ) { selectedMode, active, archived ->
        when (selectedMode) {
            Mode.ACTIVE -> active
            Mode.ARCHIVED -> archived
        }
    }.stateInViewModelScope(activeModeData.value)
    /**
     * Every emission rebuilds params for all cards in both lists, so appending a second page of 20
     * remaps all 40 provider cards.
     */
    val listState = selectedModeData.map {
        if (it.quameraGiftCards.isEmpty() && it.providerGiftCards.isEmpty()) {
            ListState.NoResults
        } else {
            ListState.Results(
                quameraGiftCards = it.quameraGiftCards.createQuameraGiftCardsParams(),
                providerGiftCards = it.providerGiftCards.createProviderGiftCardsParams()
            )
        }
    }.stateInViewModelScope(ListState.NoResults)
    /**
     * True only when listState holds results with at least one card in that list; NoResults gives
     * false.
     */
    val quameraGiftCardsLabelVisible = listState.map {
        (it as? ListState.Results)?.quameraGiftCards?.isNotEmpty() == true
    }.stateInViewModelScope(false)
    val providerGiftCardsLabelVisible = listState.map {
        (it as? ListState.Results)?.providerGiftCards?.isNotEmpty() == true
    }.stateInViewModelScope(false)

    /**
     * Finishes with an empty ExitDataObject; the load error handlers below also use this to close
     * the screen.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        source = data.source
        // Provider cards are requested only after the Quamera call finishes, because that success
        // handler replaces activeModeData wholesale and would otherwise wipe the page counter and
        // provider results.
        requestQuameraGiftCardsIfNeeded(callback = ::requestGiftCards)
        // The banner is built on every start, whether or not quameraGiftCardsEnabled is set.
        quameraGiftCardsBannerParams.value =
            QuameraGiftCardsBannerParams.create(cacheResolver) { onQuameraGiftCardsBannerClicked() }
        reportEventIfNeeded(action = "view_opened")
    }

    fun onStateSelected(mode: Mode) {
        if (selectedMode.value != mode) {
            val eventName = when (mode) {
                Mode.ARCHIVED -> "open_archive"
                Mode.ACTIVE -> "open_active"
            }
            reportEventIfNeeded(action = eventName)
            selectedMode.value = mode
            // A page counter of 0 means this mode has no provider page loaded yet. The first
            // switch to ARCHIVED requests page 1, and later switches reuse the loaded data. A
            // failed first page resets the counter to 0, so switching back retries it.
            if (getSelectedModeDataFlow().value.currentProviderGiftCardsPage == 0) {
                requestGiftCards()
            }
        }
    }

    fun onScrollEndReached() {
        with(selectedModeData.value) {
            // Example: with a server count of 45 and 40 cards loaded, this requests page 3; once
            // all 45 are loaded, nothing is requested.
            if (allProviderGiftCardsCount > providerGiftCards.size && !providerGiftCardsLoaderVisible.value) {
                requestGiftCards()
            }
        }
    }

    private fun onQuameraGiftCardsBannerClicked() {
        val entryDataObject = QuameraGiftCardsUtils.getMarketingScreenEntryDataObject(
            QuameraGiftCardsUtils.PurchaseSource.Wallet,
            externalToolsResolver = externalToolsResolver
        )
        navigateTo(entryDataObject)
    }

    private fun requestQuameraGiftCardsIfNeeded(callback: () -> Unit) {
        val config = cacheResolver.getConfig()
        // A null config counts as disabled, so the callback runs right away.
        if (config?.quameraGiftCardsEnabled == true) {
            // On success, the ACTIVE-status cards replace activeModeData wholesale and then the
            // callback runs. On error the screen closes and the callback never runs.
            resolve(
                requestCall = getRequestEndpoint<QuameraGiftCardsWalletRequest>().get(),
                callback = {
                    activeModeData.value =
                        ModeData(quameraGiftCards = (it.results?.filter { quameraGiftCard -> quameraGiftCard.status == QuameraGiftCardStatus.ACTIVE }
                            ?: emptyList()))
                    callback()
                },
                errorCallback = { backPressed() },
            )
        } else {
            callback()
        }
    }

    // region providerGiftCards implementation
    private fun requestGiftCards() {
        // The counter goes up before the request is sent, so starting from 0 the request asks for
        // page 1.
        providerGiftCardsLoaderVisible.value = true
        // The flow is captured once, so a response that arrives after a mode switch still lands in
        // the mode that requested it.
        val modeDataFlow = getSelectedModeDataFlow()
        modeDataFlow.value =
            modeDataFlow.value.copy(currentProviderGiftCardsPage = modeDataFlow.value.currentProviderGiftCardsPage + 1)
        resolve(
            requestCall = getRequestEndpoint<GiftCardsWalletRequest>().getGiftCards(
                page = modeDataFlow.value.currentProviderGiftCardsPage,
                perPage = 20,
                archived = selectedMode.value == Mode.ARCHIVED
            ),
            callback = {
                modeDataFlow.value = modeDataFlow.value.copy(
                    providerGiftCards = modeDataFlow.value.providerGiftCards + (it.results
                        ?: emptyList()),
                    allProviderGiftCardsCount = it.count
                )
                providerGiftCardsLoaderVisible.value = false
            },
            false,
            errorCallback = {
                providerGiftCardsLoaderVisible.value = false
                if (selectedModeData.value.currentProviderGiftCardsPage == 1 && selectedModeData.value.quameraGiftCards.isEmpty()) {
                    // The screen closes only when the current mode's first page failed and it has
                    // no quameraGiftCards. In every case the counter is then stepped back, so a
                    // later scroll or mode switch retries the same page.
                    backPressed()
                }
                modeDataFlow.value =
                    modeDataFlow.value.copy(currentProviderGiftCardsPage = modeDataFlow.value.currentProviderGiftCardsPage - 1)
            }
        )
    }

    /**
     * Writable counterpart of selectedModeData, read directly from selectedMode instead of waiting
     * for the combined flow to emit.
     */
    private fun getSelectedModeDataFlow(): MutableStateFlow<ModeData> {
        return when (selectedMode.value) {
            Mode.ARCHIVED -> archiveModeData
            Mode.ACTIVE -> activeModeData
        }
    }

    /**
     * A missing business name becomes an empty string. Tapping a card reports card_chosen with its
     * voucher id and then opens its details.
     */
    private fun List<VoucherSimple>.createProviderGiftCardsParams() = map {
        GiftCardParams.createFrontSide(
            it,
            it.business?.name ?: "",
            it.business?.logoUrl,
            cacheResolver,
            resourcesResolver
        ) {
            reportEventIfNeeded(action = "card_chosen", voucherId = it.id)
            navigateTo(GiftCardsWalletDetailsViewModel.EntryDataObject(it.id))
        }
    }
    // endregion

    // region quameraGiftCards implementation
    private fun List<QuameraGiftCard>.createQuameraGiftCardsParams() = map {
        // Tapping a card opens its details by id without reporting an analytics event.
        GiftCardParams.createFrontSide(it, resourcesResolver, cacheResolver) {
            navigateTo(QuameraGiftCardDetailsViewModel.EntryDataObject(it.id))
        }
    }
    // endregion

    private fun reportEventIfNeeded(action: String, voucherId: Int? = null) {
        val config = cacheResolver.getConfig()
        // A null config counts as disabled, and no event is sent.
        if (config?.vouchersOnlineSale == true) {
            analyticsResolver.reportGiftCardAction(
                eventAction = action,
                screenName = "gc_my_cards",
                voucherId = voucherId,
                source = source
            )
        }
    }

    /**
     * currentProviderGiftCardsPage is the last page requested, and allProviderGiftCardsCount is
     * the total the server reported, which onScrollEndReached compares with the loaded list size.
     */
    private data class ModeData(
        val providerGiftCards: List<VoucherSimple> = emptyList(),
        val quameraGiftCards: List<QuameraGiftCard> = emptyList(),
        val currentProviderGiftCardsPage: Int = 0,
        val allProviderGiftCardsCount: Int = 0
    )

    data class EntryDataObject(val source: String? = null) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.GIFT_CARDS_WALLET)

    class ExitDataObject : BaseExitDataObject()
}
