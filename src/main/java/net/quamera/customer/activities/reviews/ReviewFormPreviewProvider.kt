/*
 * Hands out two suppliers of mocked ReviewFormViewModel, one made from basic entry data and one
 * from edit entry data, each got from the factory passed in.
 */
package net.quamera.customer.activities.reviews

import kotlin.sequences.sequenceOf

import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.reviews.ReviewFormMocked
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.reviews.ReviewFormViewModel

internal class ReviewFormPreviewProvider : BasePreviewProvider<ReviewFormViewModel>() {

    /**
     * The suppliers are returned in a fixed order, the basic entry first and the edit entry
     * second.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ReviewFormViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            ReviewFormMocked.getBasicEntryDataObject(),
        ),
        factory.getMockedViewModelSupplier(
            ReviewFormMocked.getEditEntryDataObject(),
        ),
    )
}
