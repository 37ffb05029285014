/*
 * Supplies a single mocked PoliciesAndSafetyDialogViewModel for Compose previews. It uses the
 * factory passed into provideValues, with fixed entry data and a MockRequestsResolver set up by
 * PoliciesAndSafetyMocked, so the preview runs against canned requests.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.businessdetails.PoliciesAndSafetyMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.PoliciesAndSafetyDialogViewModel

internal class PoliciesAndSafetyPreviewDialogProvider :
    BasePreviewProvider<PoliciesAndSafetyDialogViewModel>() {

    override fun provideValues(
        factory: CommonPreviewProvider<PoliciesAndSafetyDialogViewModel, Resolvers>.MockedViewModelSupplierFactory,
    ): Sequence<@Composable () -> PoliciesAndSafetyDialogViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier(
                PoliciesAndSafetyDialogViewModel.EntryDataObject(businessId = 1),
                requestsResolver = with(PoliciesAndSafetyMocked) { MockRequestsResolver().mockPoliciesAndSafety() },
            )
        )
}
