/*
 * Supplies one mocked WaitListViewModel for previews. It is built from a WaitListEntryDataObject
 * with fixed business and variant ids, no staffer and the current time as the selected date.
 */
package net.quamera.customer.activities.booking

import java.util.Date

import kotlin.sequences.sequenceOf

import net.quamera.customer.basic.logic.navigation.booking.waitlist.WaitListEntryDataObject
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.booking.WaitListViewModel
import net.quamera.kmp.common.logic.CommonPreviewProvider

internal class WaitListPreviewProvider : BasePreviewProvider<WaitListViewModel>() {
    /**
     * sequenceOf evaluates its arguments eagerly, so Date() is read when provideValues runs and
     * the preview date follows the clock.
     */
    override fun provideValues(factory: CommonPreviewProvider<WaitListViewModel, Resolvers>.MockedViewModelSupplierFactory) = sequenceOf(
        factory.getMockedViewModelSupplier(
            WaitListEntryDataObject(
                selectedDate = Date(),
                businessId = 123,
                variantId = 234,
                stafferId = null,
            )
        ),
    )
}
