/*
 * Describes what the packages screen can render: an Empty state, or a List of voucher cards that
 * may carry a Fullscreen or Pagination loader and a flag for the in-store banner.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.ui.packages.VoucherCardParams

sealed class PackagesUiState {
    open val loader: Loader? = null

    enum class Loader {
        Fullscreen,
        Pagination
    }

    data object Empty : PackagesUiState()

    data class List(
        override val loader: Loader? = null,
        val packages: ImmutableList<PackageItem> = persistentListOf(),
        val showInStoreBanner: Boolean = false,
    ) : PackagesUiState()

    data class PackageItem(
        val id: Int,
        val params: VoucherCardParams,
    )
}
