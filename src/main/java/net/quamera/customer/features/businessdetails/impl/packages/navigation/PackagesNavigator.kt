/*
 * Extends the shared Navigator with a single destination: the details of one package of a
 * business.
 */
package net.quamera.customer.features.businessdetails.impl.packages.navigation

import net.quamera.shared.navigation.Navigator

interface PackagesNavigator : Navigator {
    fun navigateToPackageDetails(
        businessId: Int,
        packageId: Int,
        businessName: String,
        businessLogoUrl: String?,
        businessAddress: String?,
    )
}
