/*
 * Describes one-off actions for the packages screen: showing a toast or opening a package's
 * details.
 */
package net.quamera.customer.features.businessdetails.impl.packages.ui

import net.quamera.shared.ui.components.toast.ToastParams

sealed interface PackagesSideEffect {
    data class ShowToast(val params: ToastParams) : PackagesSideEffect
    /**
     * Sends the business name, logo and address along with both ids.
     */
    data class NavigateToPackageDetails(
        val businessId: Int,
        val packageId: Int,
        val businessName: String,
        val businessLogoUrl: String?,
        val businessAddress: String?,
    ) : PackagesSideEffect
}
