/*
 * Opens package details by packing the business and package ids, name, logo URL and address into a
 * PackageDetailsViewModel entry object and handing it to navigateTo.
 */
package net.quamera.customer.features.businessdetails.impl.packages.navigation

import javax.inject.Inject
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel
import net.quamera.shared.navigation.Navigator

class RealPackagesNavigator @Inject constructor(
    private val navigator: Navigator,
) : PackagesNavigator, Navigator by navigator {

    override fun navigateToPackageDetails(
        businessId: Int,
        packageId: Int,
        businessName: String,
        businessLogoUrl: String?,
        businessAddress: String?,
    ) = navigateTo(
        PackageDetailsViewModel.EntryDataObject(
            businessId = businessId,
            packageId = packageId,
            businessName = businessName,
            businessLogoUrl = businessLogoUrl,
            businessAddress = businessAddress,
        ),
    )
}
