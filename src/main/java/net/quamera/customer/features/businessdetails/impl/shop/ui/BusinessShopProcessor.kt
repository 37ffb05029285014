/*
 * Turns shop screen intents into redux outputs. A ScreenOpen intent starts watching the session's
 * business details and maps each non-null value to a BusinessDetailsUpdated result. A ShopClick
 * intent reads the current state and, if it holds an e-commerce link, emits an OpenShop side
 * effect with the normalized URL and then reports the click. The two streams are merged and run
 * side by side, so a click does nothing until the state holds a link.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.filterIsInstance
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import net.quamera.customer.features.businessdetails.impl.domain.BusinessDetailsSession
import net.quamera.customer.features.businessdetails.impl.shop.analytics.BusinessShopAnalytics
import net.quamera.shared.coroutines.flow.flatMapFirst
import net.quamera.shared.lifecycle.redux.Output
import net.quamera.shared.lifecycle.redux.Processor
import net.quamera.shared.lifecycle.redux.result
import net.quamera.shared.lifecycle.redux.sideEffect
import net.quamera.shared.utils.strings.normalizeUrl

internal class BusinessShopProcessor @Inject constructor(
    private val businessDetailsSession: BusinessDetailsSession,
    private val analytics: BusinessShopAnalytics,
) : Processor<BusinessShopState, BusinessShopIntent, BusinessShopResult, BusinessShopSideEffect> {

    override fun process(
        intents: Flow<BusinessShopIntent>,
        state: StateFlow<BusinessShopState>,
    ): Flow<Output<BusinessShopIntent, BusinessShopResult, BusinessShopSideEffect>> = merge(
        screenOpen(intents),
        shopClick(intents, state),
    )

    private fun screenOpen(
        intents: Flow<BusinessShopIntent>
    ) = intents
        .filterIsInstance<BusinessShopIntent.ScreenOpen>()
        .flatMapLatest { observeBusinessDetails() }

    /**
     * Null details are dropped, and businessId is read from the session again on each emission
     * rather than once when observation starts.
     */
    private fun observeBusinessDetails() =
        businessDetailsSession.businessDetails.filterNotNull().map { businessDetails ->
            result(
                BusinessShopResult.BusinessDetailsUpdated(
                    businessId = businessDetailsSession.businessId,
                    eCommerceLink = businessDetails.eCommerceLink,
                )
            )
        }

    private fun shopClick(
        intents: Flow<BusinessShopIntent>,
        state: StateFlow<BusinessShopState>,
    ) = intents
        .filterIsInstance<BusinessShopIntent.ShopClick>()
        .flatMapFirst {
            flow<Output<BusinessShopIntent, BusinessShopResult, BusinessShopSideEffect>> {
                // The state is read once, so the link and the businessId reported below come from
                // the same snapshot.
                val currentState = state.value
                // With no link in state the inner flow completes empty: no side effect and no
                // analytics event.
                currentState.eCommerceLink?.let { eCommerceLink ->
                    emit(
                        sideEffect(
                            BusinessShopSideEffect.OpenShop(eCommerceLink.normalizeUrl())
                        )
                    )
                    analytics.reportShopLinkClicked(businessId = currentState.businessId)
                }
            }
        }
}
