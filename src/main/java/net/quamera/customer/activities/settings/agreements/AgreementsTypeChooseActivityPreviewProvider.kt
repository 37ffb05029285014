/*
 * Builds preview variants of the agreement type chooser as three composable suppliers of a mocked
 * view model. Each is started with default entry data and differs only in which consent flags the
 * mocked resolvers report. The cache resolver carries the GDPR flag and the external tools
 * resolver carries the medical data flag.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.mocks.settings.agreements.AgreementsTypeChooseMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.agreements.AgreementsTypeChooseViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class AgreementsTypeChooseActivityPreviewProvider : BasePreviewProvider<AgreementsTypeChooseViewModel>() {
    /**
     * Yields, in this order, both flags enabled, then GDPR disabled, then medical data disabled.
     */
    override fun provideValues(factory: CommonPreviewProvider<AgreementsTypeChooseViewModel, Resolvers>.MockedViewModelSupplierFactory):
            Sequence<@Composable () -> AgreementsTypeChooseViewModel> = sequenceOf(
        startMockedViewModel(factory, gdprEnabled = true, medicalDataEnabled = true),
        startMockedViewModel(factory, gdprEnabled = false, medicalDataEnabled = true),
        startMockedViewModel(factory, gdprEnabled = true, medicalDataEnabled = false),
    )

    private fun startMockedViewModel(
        factory: CommonPreviewProvider<AgreementsTypeChooseViewModel, Resolvers>.MockedViewModelSupplierFactory,
        gdprEnabled: Boolean,
        medicalDataEnabled: Boolean,
    ): @Composable () -> AgreementsTypeChooseViewModel {
        return factory.getMockedViewModelSupplier(
            entryDataObject = AgreementsTypeChooseViewModel.EntryDataObject(),
            cacheResolver = MockCacheResolver()
                .also { resolver -> with(AgreementsTypeChooseMocked) { resolver.mockConsents(gdprEnabled) } },
            externalToolsResolver = MockExternalToolsResolver()
                .also { resolver -> with(AgreementsTypeChooseMocked) { resolver.mockConsents(medicalDataEnabled) } },
        )
    }
}
