/*
 * Wraps received in-app message JSON as an InAppMessageDataEvent whose producer is MAM_MODULE.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

internal class MamInAppMessageDataEvent(data: JSONObject) : InAppMessageDataEvent(data, Event.Producer.MAM_MODULE)
