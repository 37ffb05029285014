/*
 * Shared constants for the claim mocks: valid contact values, plus WRONG_* texts that the stubs
 * use as error descriptions.
 */
package net.quamera.customer.mvvm.base.mocks.blisting

object MockedBListingClaimHelper {
    const val BUSINESS_ID = 1

    const val FIRST_NAME = "John"
    const val LAST_NAME = "Doe"
    const val CELL_PHONE = "555010199"
    const val EMAIL = "john.doe@mail.example"

    const val WRONG_NAME = "WrongName"
    const val WRONG_EMAIL = "Wrong email"
    const val WRONG_PHONE = "Wrong phone"
}
