/*
 * Wraps received app configuration JSON as an AppConfigEvent whose producer is MCE_MODULE.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

internal class MceAppConfigEvent(data: JSONObject) : AppConfigEvent(data, Event.Producer.MCE_MODULE)
