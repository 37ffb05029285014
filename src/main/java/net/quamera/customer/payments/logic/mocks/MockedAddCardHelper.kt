/*
 * Holds a fixed setup intent secret value for mock code.
 */
package net.quamera.customer.payments.logic.mocks

object MockedAddCardHelper {

    const val DEFAULT_SETUP_INTENT_SECRET = "secretKey"
}
