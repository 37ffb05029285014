/*
 * Bundles a FacebookLogin with its Facebook id and an optional account name.
 */
package net.quamera.customer.utils

import net.quamera.customer.lib.data.cust.FacebookLogin

data class FacebookLoginData(
    val facebookLogin: FacebookLogin,
    val facebookId: String,
    val facebookAccountName: String?
)
