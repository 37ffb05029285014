/*
 * Gives the sheet's preview exactly one case. That case is a mocked view model built from an entry
 * data object holding one drawable id and two string resource ids, for the image, title and
 * description. The base provider passes in the factory that turns this data into a composable
 * supplier.
 */
package net.quamera.customer.activities

import androidx.compose.runtime.Composable

import kotlin.sequences.Sequence

import net.quamera.customer.R
import net.quamera.customer.mvvm.MarketingSheetViewModel
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.kmp.common.logic.CommonPreviewProvider

class MarketingSheetPreviewProvider : BasePreviewProvider<MarketingSheetViewModel>() {

    /**
     * Adding more getMockedViewModelSupplier entries to this sequence would add more preview
     * variants.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<MarketingSheetViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> MarketingSheetViewModel> = sequenceOf(
        factory.getMockedViewModelSupplier(
            MarketingSheetViewModel.EntryDataObject(
                imageResId = R.drawable.quamera_pay_x_klarna,
                title = R.string.quamera_pay_x_klarna_banner_title,
                description = R.string.quamera_pay_x_klarna_banner_dsc,
            ),
        ),
    )
}
