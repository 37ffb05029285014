/*
 * Folds each result into a fresh copy of the state, so each field changes only when a result
 * carrying it arrives.
 */
package net.quamera.customer.features.businessdetails.impl.giftcards.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal object GiftCardsReducer : Reducer<GiftCardsState, GiftCardsResult> {

    /**
     * A PageLoaded for page 2 sets nextPage to 3 and replaces items with that page's templates
     * instead of appending them.
     */
    override fun reduce(state: GiftCardsState, result: GiftCardsResult): GiftCardsState =
        when (result) {
            is GiftCardsResult.BusinessDetailsUpdated -> state.copy(
                businessName = result.businessName,
                businessLogoUrl = result.businessLogoUrl,
                businessAddress = result.businessAddress,
                forceOldGiftCardFlow = result.forceOldGiftCardFlow
            )

            GiftCardsResult.LoadStarted -> state.copy(isLoading = true)

            is GiftCardsResult.PageLoaded -> state.copy(
                items = result.templates,
                nextPage = result.page + 1,
                totalCount = result.totalCount,
                canLoadNext = result.canLoadNext,
                isLoading = false
            )

            // On failure only the loading flag is cleared, so items and paging fields keep their
            // last loaded values.
            GiftCardsResult.LoadFailed -> state.copy(isLoading = false)
        }
}
