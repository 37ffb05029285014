/*
 * Holds one compile-time request code constant, named for Google Pay.
 */
package net.quamera.customer.basic.logic.navigation

object StaticRequestCodes {
    const val GOOGLE_PAY_REQUEST_CODE = 71
}
