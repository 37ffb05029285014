/*
 * Supplies entry data and a logged-in customer for tests of the business-listing claim screen.
 * Both draw on the constants in MockedBListingClaimHelper, so the account's contact details match
 * the claim params used on the confirmation step.
 */
package net.quamera.customer.mvvm.base.mocks.blisting

import net.quamera.customer.lib.data.cust.Customer
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.BUSINESS_ID
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.CELL_PHONE
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.EMAIL
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.FIRST_NAME
import net.quamera.customer.mvvm.base.mocks.blisting.MockedBListingClaimHelper.LAST_NAME
import net.quamera.customer.mvvm.base.mocks.resolvers.MockCacheResolver
import net.quamera.customer.mvvm.blisting.BListingClaimViewModel

object BListingClaimMocked {

    val entryDataObject: BListingClaimViewModel.EntryDataObject
        get() = BListingClaimViewModel.EntryDataObject(
            businessId = BUSINESS_ID,
        )

    /**
     * Each call assigns a new Customer to loggedInAccount, and apply returns the same resolver for
     * chaining.
     */
    fun MockCacheResolver.mockLoggedInAccount() = apply {
        loggedInAccount = Customer(
            firstName = FIRST_NAME,
            lastName = LAST_NAME,
            cellPhone = CELL_PHONE,
            email = EMAIL,
        )
    }
}
