/*
 * Keeps the access token field name as one shared compile-time constant.
 */
package net.quamera.customer.constants

object BasicErrorConstants {

    const val FIELD_ACCESS_TOKEN = "access_token"

}
