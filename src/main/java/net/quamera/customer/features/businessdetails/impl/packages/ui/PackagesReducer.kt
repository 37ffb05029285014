/*
 * Folds each PackagesResult into a new PackagesState by copying the previous state and replacing
 * only the fields that result carries, so the reducer itself holds no state.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import net.quamera.shared.lifecycle.redux.Reducer

/**
 * Pure MVI reducer for the packages screen.
 */
internal object PackagesReducer : Reducer<PackagesState, PackagesResult> {

    override fun reduce(state: PackagesState, result: PackagesResult): PackagesState = when (result) {
        // Starting a load only raises isLoading, so the current list stays visible while loading;
        // PageLoaded then replaces packages outright rather than appending to them.
        PackagesResult.LoadStarted -> state.copy(isLoading = true)
        // Only isLoading changes, so previously loaded packages, page and isFirstPageLoaded survive a
        // failure.
        PackagesResult.LoadFailed -> state.copy(isLoading = false)
        is PackagesResult.PageLoaded -> state.copy(
            packages = result.packages,
            page = result.page,
            totalCount = result.totalCount,
            canLoadNext = result.canLoadNext,
            isLoading = false,
            isFirstPageLoaded = true,
        )
        is PackagesResult.BusinessDetailsUpdated -> state.copy(
            businessName = result.businessName,
            businessLogoUrl = result.businessLogoUrl,
            businessAddress = result.businessAddress,
        )
    }
}
