/*
 * Folds processor results into the shop state; the only result kind replaces both the business id
 * and the link.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

import net.quamera.shared.lifecycle.redux.Reducer

internal object BusinessShopReducer : Reducer<BusinessShopState, BusinessShopResult> {

    override fun reduce(
        state: BusinessShopState,
        result: BusinessShopResult,
    ): BusinessShopState =
        when (result) {
            is BusinessShopResult.BusinessDetailsUpdated -> {
                // Both fields are always overwritten, so a null eCommerceLink clears any link set
                // earlier.
                state.copy(
                    businessId = result.businessId,
                    eCommerceLink = result.eCommerceLink
                )
            }
        }
}
