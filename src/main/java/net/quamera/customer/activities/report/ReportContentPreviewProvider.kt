/*
 * Builds the report-content screen's preview inputs as a sequence of mocked view model suppliers,
 * each made by the given factory from an entry data object. Both use a REVIEW entry with 0 as its
 * second value. Only the second also passes a cache resolver whose mocked Config sets
 * dsaCompliant.
 */
package net.quamera.customer.activities.report

import net.quamera.customer.lib.data.cust.ReportObjectType
import net.quamera.customer.lib.data.config.Config
import net.quamera.customer.lib.data.config.DsaCompliant
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.report.ReportContentViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

/**
 * Only provideValues is overridden; the base class supplies the factory and consumes the returned
 * suppliers.
 */
internal class ReportContentPreviewProvider : BasePreviewProvider<ReportContentViewModel>() {
    /**
     * The first supplier omits cacheResolver, so it gets the factory method's default value for
     * that parameter.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ReportContentViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(

        factory.getMockedViewModelSupplier(
            entryDataObject = ReportContentViewModel.EntryDataObject(
                ReportObjectType.REVIEW,
                0,
            ),
        ),

        factory.getMockedViewModelSupplier(
            // Same REVIEW entry, but the config is DSA compliant, so the preview shows the screen
            // with that flag set.
            entryDataObject = ReportContentViewModel.EntryDataObject(
                ReportObjectType.REVIEW,
                0,
            ),
            cacheResolver = MockCacheResolver(
                mockedConfig = Config(
                    dsaCompliant = DsaCompliant.COMPLIANT,
                )
            ),
        ),

        )
}
