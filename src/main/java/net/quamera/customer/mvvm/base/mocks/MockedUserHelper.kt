/*
 * Holds fixed user contact values for mocked test data.
 */
package net.quamera.customer.mvvm.base.mocks

object MockedUserHelper {
    const val USER_EMAIL = "test@test.example"
    const val CELL_PHONE = "55501000000"
}
