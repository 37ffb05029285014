/*
 * Bundles two boolean flags with a MyQuameraResponse that may be null.
 */
package net.quamera.customer.mvvm.base.data

import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse

data class MainActivityParams(
    val clearHistory: Boolean,
    val fromSplash: Boolean,
    val myQuameraResponse: MyQuameraResponse?,
)
