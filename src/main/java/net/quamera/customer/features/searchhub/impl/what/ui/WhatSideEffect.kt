/*
 * One-off events for the UI to act on, exposed by WhatViewModel.sideEffect: finish with a result,
 * open a business, go back or show an error toast.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay
import net.quamera.customer.features.searchhub.api.what.navigation.WhatExitDataObject
import net.quamera.shared.ui.components.toast.ToastParams

sealed interface WhatSideEffect {
    data class FinishWithResult(val result: WhatExitDataObject) : WhatSideEffect

    /**
     * Only businessId is required; categoryId, dateRange and timeOfDay may each be null.
     */
    data class NavigateToBusinessDetails(
        val businessId: Int,
        val categoryId: Int?,
        val dateRange: SearchDateRange?,
        val timeOfDay: SearchTimeOfDay?,
    ) : WhatSideEffect

    data object NavigateBack : WhatSideEffect

    data class ShowError(
        val toastParams: ToastParams,
    ) : WhatSideEffect
}
