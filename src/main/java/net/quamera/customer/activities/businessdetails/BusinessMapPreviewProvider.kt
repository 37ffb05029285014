/*
 * Builds preview view models for the business map screen, each made by the factory from an
 * EntryDataObject that holds a mocked business. One variant also gets a MockExternalToolsResolver
 * with Play Services marked unavailable, while the other two keep the factory's default resolvers.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.mocks.booking.MockedBookingHelper
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessMapViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class BusinessMapPreviewProvider : BasePreviewProvider<BusinessMapViewModel>() {

	override fun provideValues(
		factory: CommonPreviewProvider<BusinessMapViewModel, Resolvers>.MockedViewModelSupplierFactory
	): Sequence<@Composable () -> BusinessMapViewModel> {
		// The mock resolver is built once, before the sequence, and is passed only to the third
		// supplier.
		val mockResolver = MockExternalToolsResolver().apply {
			// This is the only flag changed on the mock, so the third variant differs from the
			// first two in Play Services availability alone.
			googlePlayServicesAvailable = false
		}
		// Three variants built from the same mocked business: default resolvers twice, and the
		// resolver reporting no Play Services.
		return sequenceOf(
			factory.getMockedViewModelSupplier(
				entryData = BusinessMapViewModel.EntryDataObject(
					business = MockedBookingHelper.createBusinessObject()
				)
			),
			factory.getMockedViewModelSupplier(
				entryData = BusinessMapViewModel.EntryDataObject(
					business = MockedBookingHelper.createBusinessObject()
				)
			),
			factory.getMockedViewModelSupplier(
				entryData = BusinessMapViewModel.EntryDataObject(
					business = MockedBookingHelper.createBusinessObject()
				),
				externalToolsResolver = mockResolver
			),
		)
	}
}
