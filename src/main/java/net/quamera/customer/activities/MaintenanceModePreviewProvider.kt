/*
 * Supplies previews of the maintenance screen with two mocked view models, one for each
 * maintenance mode value: "incident" and "scheduled". The shared factory builds each one. It gets
 * a mock external tools resolver whose MAINTENANCE_MODE feature flag string returns that value.
 * Each preview therefore shows the screen as the view model renders it for that flag.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.MaintenanceModeViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.featuremanagement.FeatureFlags
import net.quamera.kmp.common.logic.CommonPreviewProvider

class MaintenanceModePreviewProvider :
    BasePreviewProvider<MaintenanceModeViewModel>() {

    /**
     * The order of the sequence sets the order of the previews, and both pass an empty
     * viewModelInit, so no extra setup runs on the view model.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<MaintenanceModeViewModel, Resolvers>.MockedViewModelSupplierFactory
    ) = sequenceOf(
        getMockedViewModelSupplier(
            factory = factory,
            maintenanceMode = "incident",
            viewModelInit = { }
        ),
        getMockedViewModelSupplier(
            factory = factory,
            maintenanceMode = "scheduled",
            viewModelInit = { }
        )
    )

    private fun getMockedViewModelSupplier(
        factory: CommonPreviewProvider<MaintenanceModeViewModel, Resolvers>.MockedViewModelSupplierFactory,
        maintenanceMode: String,
        viewModelInit: @Composable (MaintenanceModeViewModel) -> Unit
    ) = factory.getMockedViewModelSupplier(
        externalToolsResolver = MockExternalToolsResolver().apply {
            // A new mock resolver is created on every call, so the two previews never share a flag
            // value.
            mockFeatureFlagString(
                flag = FeatureFlags.MAINTENANCE_MODE,
                value = maintenanceMode
            )
        },
        viewModelInit = viewModelInit
    )
}
