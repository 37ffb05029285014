/*
 * Single-method listener for published events of type T, usable as a lambda.
 */
package com.salesforce.marketingcloud.sfmcsdk.components.messenger

import org.json.JSONException

fun interface EventCallback<T : SdkEvent> {
    @Throws(JSONException::class)
    fun onEventPublished(event: T)
}
