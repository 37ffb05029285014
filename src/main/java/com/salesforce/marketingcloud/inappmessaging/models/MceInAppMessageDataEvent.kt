/*
 * Wraps received in-app message JSON as an InAppMessageDataEvent whose producer is MCE_MODULE.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

internal class MceInAppMessageDataEvent(data: JSONObject) : InAppMessageDataEvent(data, Event.Producer.MCE_MODULE)
