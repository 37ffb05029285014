/*
 * Builds a single preview view model for the policies and safety screen, made by the factory with
 * business id 1 and a MockRequestsResolver whose responses PoliciesAndSafetyMocked sets up.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.businessdetails.PoliciesAndSafetyMocked
import net.quamera.customer.mvvm.base.mocks.resolvers.MockRequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.PoliciesAndSafetyViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class PoliciesAndSafetyPreviewProvider : BasePreviewProvider<PoliciesAndSafetyViewModel>() {

	override fun provideValues(
		factory: CommonPreviewProvider<PoliciesAndSafetyViewModel, Resolvers>.MockedViewModelSupplierFactory
	): Sequence<@Composable () -> PoliciesAndSafetyViewModel> {
		return sequenceOf(
			factory.getMockedViewModelSupplier(
				entryData = PoliciesAndSafetyViewModel.EntryDataObject(
					businessId = 1,
				),
				requestsResolver = with(PoliciesAndSafetyMocked) {
					// `mockPoliciesAndSafety` comes into scope through
					// `with(PoliciesAndSafetyMocked)`, and the resolver it returns is passed as
					// this variant's requestsResolver.
					MockRequestsResolver().mockPoliciesAndSafety()
				},
			),
		)
	}
}
