/*
 * Supplies the preview states for the package details screen as a sequence of mocked view model
 * suppliers. Each case pairs an entry data object from PackageDetailsMocked with a
 * MockRequestsResolver that has been given a package details response. The cases differ in only
 * one thing each: the business name, an added viewModelInit block, or the list of service variants
 * in the response. Because the sequence is built once per call and read in order, the order of the
 * entries is the order of the previews.
 */
package net.quamera.customer.activities.packages

import androidx.compose.foundation.background
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.packages.PackageDetailsMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel

internal class PackageDetailsPreviewProvider : BasePreviewProvider<PackageDetailsViewModel>() {

    /**
     * Returns four suppliers. All of them use the same mocked entry data and the same resolver
     * setup, except where a case overrides one argument.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<PackageDetailsViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PackageDetailsViewModel> {
        // In each case, with(PackageDetailsMocked) puts that object's members in scope, so that
        // mockPackageDetails can be called on a fresh resolver. No resolver instance is shared
        // between cases.
        return sequenceOf(
            factory.getMockedViewModelSupplier(
                entryDataObject = PackageDetailsMocked.getEntryDataObject(),
                requestsResolver = with(PackageDetailsMocked) { MockRequestsResolver().mockPackageDetails() },
            ),

            // With long business name
            factory.getMockedViewModelSupplier(
                entryDataObject = PackageDetailsMocked.getEntryDataObject(
                    businessName = "Long Long Long Long Long Long Business Name"
                ),
                requestsResolver = with(PackageDetailsMocked) { MockRequestsResolver().mockPackageDetails() },
            ),

            factory.getMockedViewModelSupplier(
                entryDataObject = PackageDetailsMocked.getEntryDataObject(),
                requestsResolver = with(PackageDetailsMocked) { MockRequestsResolver().mockPackageDetails() },
                viewModelInit = {
                    Column(
                        modifier = Modifier
                            .fillMaxWidth()
                            .background(QuameraTheme.colors.backgroundSecondary),
                        horizontalAlignment = Alignment.CenterHorizontally,
                    ) {}
                },
            ),

            // Only three services
            factory.getMockedViewModelSupplier(
                entryDataObject = PackageDetailsMocked.getEntryDataObject(),
                requestsResolver = with(PackageDetailsMocked) {
                    // Passes an explicit response whose variants are the first three entries of
                    // DEFAULT_SERVICE_VARIANTS. If that list had fewer than three entries, take
                    // would simply return all of them.
                    MockRequestsResolver().mockPackageDetails(
                        PackageDetailsMocked.packageDetailsResponse(
                            variants = PackageDetailsMocked.DEFAULT_SERVICE_VARIANTS.take(3),
                        ),
                    )
                },
            ),
        )
    }
}
