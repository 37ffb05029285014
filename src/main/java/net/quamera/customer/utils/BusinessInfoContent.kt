/*
 * Shows the business information section once the view model has published its parameters, and
 * wires five click actions to the helper's current listener.
 */
package net.quamera.customer.utils

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

internal class BusinessInfoContent(
    private val businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams?>,
    private val helper: RedesignedBusinessDetailsHelper
) {
    @Composable
    operator fun invoke() {
        val businessInfoParams = businessInfoParamsFlow.collectAsStateWithLifecycle()
        QuameraCustomerTheme {
            // While the flow still holds null, the theme renders nothing inside it.
            businessInfoParams.value?.let { businessInfoParams ->
                val listener = helper.listener
                BusinessInfo(
                    businessInfoParams,
                    remember(listener) { listener::onShowAllPhotosClick },
                    remember(listener) { listener::onPortfolioPreviewClick },
                    remember(listener) { listener::onReviewsClick },
                    remember(listener) { listener::onPromotedLabelsClick },
                    remember(listener) { listener::onPoliciesAndSafetyClick },
                )
            }
        }
    }
}
