/*
 * Supplies the referral screen preview as a single mocked view model supplier with fixed entry
 * data, so the preview needs no real referral data.
 */
package net.quamera.customer.activities.referral

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.referral.ReferralViewModel
import net.quamera.customer.utils.analytics.ReferralOpenSource
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class ReferralPreviewProvider : BasePreviewProvider<ReferralViewModel>() {

    /**
     * The link and terms are fixed literal strings, and PUSH is the only open source previewed.
     */
    override fun provideValues(
        factory: CommonPreviewProvider<ReferralViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ) = sequenceOf(
        factory.getMockedViewModelSupplier(
            entryDataObject = ReferralViewModel.EntryDataObject(
                referralOpenSource = ReferralOpenSource.PUSH,
                referralLink = "REFERRAL_LINK",
                terms = "TERMS",
            )
        )
    )
}
