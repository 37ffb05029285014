/*
 * Wraps received app configuration JSON as an AppConfigEvent whose producer is MAM_MODULE.
 */
package com.salesforce.marketingcloud.inappmessaging.models

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

import org.json.JSONObject

internal class MamAppConfigEvent(data: JSONObject) : AppConfigEvent(data, Event.Producer.MAM_MODULE)
