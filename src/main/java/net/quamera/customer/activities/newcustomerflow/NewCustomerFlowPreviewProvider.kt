/*
 * Builds two preview view model suppliers for the new customer flow dialog, both for the same
 * business. One passes cover and logo file names and the other sets both to null, so the dialog
 * can be previewed with and without images.
 */
package net.quamera.customer.activities.newcustomerflow

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.newcustomerflow.NewCustomerFlowDialogViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class NewCustomerFlowPreviewProvider :
    BasePreviewProvider<NewCustomerFlowDialogViewModel>() {

    /**
     * Both entries share id 135 and the business name, and only businessCover and businessLogo
     * differ. Any difference between the two previews therefore comes from the image fields alone,
     * and neither call passes a cacheResolver.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<NewCustomerFlowDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            NewCustomerFlowDialogViewModel.EntryDataObject(
                businessId = 135,
                businessName = "Atelier Mariposa",
                businessCover = "business_cover.jpg",
                businessLogo = "business_logo.jpg",
            ),
        ),
        factory.getMockedViewModelSupplier(
            NewCustomerFlowDialogViewModel.EntryDataObject(
                businessId = 135,
                businessName = "Atelier Mariposa",
                businessCover = null,
                businessLogo = null,
            ),
        ),
    )
}
