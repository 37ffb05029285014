/*
 * Contract for each feature component: a name, an init reporting a ComponentInitResult, teardown,
 * and its state as JSON.
 */
package com.salesforce.marketingcloud.inappmessagingfeature

import org.json.JSONException
import org.json.JSONObject

interface InAppMessagingFeatureComponent {
    fun componentName(): String
    fun init(): ComponentInitResult
    fun tearDown(changingApplication: Boolean)
    @Throws(JSONException::class)
    fun componentState(): JSONObject
}
