/*
 * Turns three view-model state flows and the helper's transition level into the business details
 * toolbar. Each flow is collected with lifecycle awareness. An alpha is computed from how far the
 * transition has progressed, and both are handed to the toolbar body inside the app theme.
 */
package net.quamera.customer.utils

import androidx.compose.runtime.Composable
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import kotlinx.coroutines.flow.StateFlow
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel

internal class BusinessDetailsToolbarContent(
    private val businessInfoParamsFlow: StateFlow<BusinessDetailsViewModel.BusinessInfoParams?>,
    private val stafferInfoParamsFlow: StateFlow<BusinessDetailsViewModel.StafferInfoParams?>,
    private val isBookmarkedFlow: StateFlow<Boolean>,
    private val helper: RedesignedBusinessDetailsHelper,
) {
    @Composable
    operator fun invoke() {
        val businessInfoState = businessInfoParamsFlow.collectAsStateWithLifecycle()
        val stafferInfoState = stafferInfoParamsFlow.collectAsStateWithLifecycle()
        val isBookmarkedState = isBookmarkedFlow.collectAsStateWithLifecycle()
        // Fully visible at the start, faded out once 20% of the transition has passed
        val alpha = if (helper.transitionLevel < 0.2f) {
            // For example, a transition level of 0.1 gives 1 - 0.1 / 0.2 = 0.5, so the toolbar is
            // drawn half transparent.
            1 - (helper.transitionLevel / 0.2f)
        } else {
            0f
        }
        QuameraCustomerTheme {
            BusinessDetailsToolbarBody(alpha, helper, businessInfoState, stafferInfoState, isBookmarkedState)
        }
    }
}
