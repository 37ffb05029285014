/*
 * Builds the packages UI state from PackagesState. It chooses Empty only when no packages are
 * present and no load is running; otherwise it returns a List whose loader depends on loading and
 * on whether packages already exist.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import javax.inject.Inject
import kotlinx.collections.immutable.toImmutableList
import net.quamera.shared.currency.api.CurrencyFormatter

class PackagesUiStateMapper @Inject constructor(
    private val currencyFormatter: CurrencyFormatter,
) {

    suspend fun map(state: PackagesState): PackagesUiState {
        // Empty state
        if (state.packages.isEmpty() && state.isLoading.not()) {
            return PackagesUiState.Empty
        }

        // List state
        return PackagesUiState.List(
            loader = state.toLoader(),
            packages = state.packages
                .map {
                    it.toPackageItem(
                        businessLogoUrl = state.businessLogoUrl,
                        businessName = state.businessName,
                        currencyFormatter = currencyFormatter
                    )
                }
                .toImmutableList(),
            showInStoreBanner = state.packages.isNotEmpty()
        )
    }

    private fun PackagesState.toLoader() = when {
        isLoading.not() -> null
        // Loading with no packages yet covers the whole screen, while loading with packages
        // already shown means more are being fetched, so Pagination is used.
        packages.isEmpty() -> PackagesUiState.Loader.Fullscreen
        else -> PackagesUiState.Loader.Pagination
    }
}
