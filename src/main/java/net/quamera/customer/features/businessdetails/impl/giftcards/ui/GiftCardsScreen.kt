/*
 * Shows a business's gift cards as a paged list and turns user input into view-model intents. Side
 * effects from the view model are handled once each, as toasts or navigation to a card's details,
 * while the UI state decides between a full-screen loader, the cards, and a pagination spinner at
 * the list end. Card clicks and reaching the list end become `GiftCardsIntent` values passed to
 * `onAction`. The previews feed sample items straight into the private list.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.common.ui.cards.GiftCard
import net.quamera.common.ui.cards.GiftCardParams
import net.quamera.common.ui.utils.rememberLazyListStateWithOnScrolledToEnd
import net.quamera.customer.basic.R
import net.quamera.customer.features.businessdetails.impl.giftcards.navigation.GiftCardsNavigator
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.ui.components.layout.Screen
import net.quamera.shared.ui.components.toast.showToast

@Composable
internal fun GiftCards() {
    GiftCardsScreen()
}

@Composable
internal fun GiftCardsScreen(viewModel: GiftCardsViewModel = hiltViewModel()) {
    val context = LocalContext.current

    val composeNavigator = currentComposeNavigator
    // Keyed on `composeNavigator`, so the cast runs again only when the navigator changes. Any
    // other navigator type throws during composition instead of silently dropping navigation.
    val navigator = remember(composeNavigator) {
        composeNavigator as? GiftCardsNavigator
            ?: error("Expected navigator to be of type GiftCardsNavigator, but found ${composeNavigator::class.java.simpleName ?: "null"}.")
    }

    // Effects are consumed as one-off events rather than state, so each toast or navigation
    // happens once per emission. The details effect's fields are forwarded to the navigator
    // unchanged.
    net.quamera.shared.lifecycle.redux.ObserveAsEvents(viewModel.sideEffect) { effect ->
        when (effect) {
            is GiftCardsSideEffect.ShowToast -> context.showToast(effect.params)
            is GiftCardsSideEffect.NavigateToGiftCardDetails -> navigator.navigateToGiftCardDetails(
                effect.template,
                effect.businessId,
                effect.businessName,
                effect.businessAddress,
                effect.businessLogoUrl,
                effect.forceOldGiftCardFlow,
            )
        }
    }
    // With default arguments, collection pauses while the lifecycle is below STARTED.
    val uiState by viewModel.uiState.collectAsStateWithLifecycle()

    // Only the `Fullscreen` loader covers the screen. `Pagination` is drawn as a trailing list
    // item instead, so loaded cards stay visible while the next page loads.
    Screen(
        isFullScreenLoader = uiState.loader == GiftCardsUiState.Loader.Fullscreen,
    ) {
        GiftCardsList(
            state = uiState,
            onListEndReach = { viewModel.onAction(GiftCardsIntent.ListEndScrollReached) },
            onCardClick = { id -> viewModel.onAction(GiftCardsIntent.CardClick(id)) },
            modifier = Modifier.fillMaxSize()
        )
    }
}

@Composable
private fun GiftCardsList(
    state: GiftCardsUiState,
    onListEndReach: () -> Unit,
    onCardClick: (Int) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Scrolling to the end only sends `ListEndScrollReached`. Whether another page is actually
    // fetched is left to the view model.
    val lazyListState = rememberLazyListStateWithOnScrolledToEnd(
        onScrolledToEnd = onListEndReach,
    )

    // The bottom padding adds the navigation-bar inset to 12dp, so the last card clears the system
    // bar. For example, a 48dp bar gives 60dp.
    LazyColumn(
        state = lazyListState,
        contentPadding = PaddingValues(
            start = 16.dp,
            top = 24.dp,
            end = 16.dp,
            bottom = 12.dp + WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
        ),
        verticalArrangement = Arrangement.spacedBy(16.dp),
        modifier = modifier,
    ) {
        item(content = GiftCardsHeaderItem)

        // Cards are keyed by `id`, so ids must be unique, because `LazyColumn` rejects duplicate
        // keys. Stable keys also keep item positions intact when new pages are appended.
        items(
            items = state.items,
            key = { item -> item.id }
        ) { item ->
            GiftCard(
                params = item.params.withOnClick { onCardClick(item.id) },
            )
        }

        // The spinner row exists only during pagination. Its String key cannot collide with the
        // Int card keys.
        if (state.loader == GiftCardsUiState.Loader.Pagination) {
            item(key = LoaderItemKey, content = GiftCardsLoaderItem)
        }
    }
}

/**
 * Only a `Front` side receives the click handler, which captures the card id. A `Back` side is
 * returned as is, so it gets no click from this screen.
 */
private fun GiftCardParams.withOnClick(onClick: () -> Unit): GiftCardParams =
    when (val cardSide = cardSide) {
        is GiftCardParams.CardSide.Front -> copy(
            cardSide = cardSide.copy(
                onClick = onClick,
            )
        )
        is GiftCardParams.CardSide.Back -> this
    }

private const val LoaderItemKey = "loader"

// PREVIEWS

@Composable
private fun GiftCardsListPreview() {
    GiftCardsList(
        state = GiftCardsUiState(items = previewItems()),
        onListEndReach = {},
        onCardClick = {},
        modifier = Modifier.fillMaxSize(),
    )
}

@Composable
private fun GiftCardsListPaginationPreview() {
    GiftCardsList(
        state = GiftCardsUiState(
            loader = GiftCardsUiState.Loader.Pagination,
            items = previewItems(),
        ),
        onListEndReach = {},
        onCardClick = {},
        modifier = Modifier.fillMaxSize(),
    )
}

/**
 * Two fixed sample cards with ids 1 and 2, shared by both list previews.
 */
private fun previewItems(): PersistentList<GiftCardsUiState.GiftCardItem> = persistentListOf(
    previewItem(1, "Gentleman’s Special", "$80.00", "Haircut, Beard Trim"),
    previewItem(2, "VIP Gift Card", "$150.00", "Hot Stones Massage + 2"),
)

/**
 * Builds a front-facing standard card whose bottom-right text repeats the amount, then wraps it
 * with the given id.
 */
private fun previewItem(
    id: Int,
    name: String,
    amount: String,
    servicesLabel: String,
): GiftCardsUiState.GiftCardItem =
    GiftCardParams(
        cardType = GiftCardParams.CardType.Standard(
            text = "Gift card",
        ),
        amountName = "Price",
        amount = amount,
        cardName = name,
        servicesLabel = servicesLabel,
        cardSide = GiftCardParams.CardSide.Front(
            bottomLeftText = "Example Salon",
            bottomRightText = GiftCardParams.CardSide.Front.BottomRightText.Value(
                text = amount,
            ),
        )
    ).let { params -> GiftCardsUiState.GiftCardItem(id, params) }
