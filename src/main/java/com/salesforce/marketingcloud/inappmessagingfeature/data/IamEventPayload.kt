/*
 * Carries an in-app event's optional message and trigger JSON, user and watermark strings, plus
 * its required producer source.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.data

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

data class IamEventPayload(
    val iamData: JSONObject? = null,
    val triggerData: JSONObject? = null,
    val source: Event.Producer,
    val user: String? = null,
    val waterMark: String? = null
)
