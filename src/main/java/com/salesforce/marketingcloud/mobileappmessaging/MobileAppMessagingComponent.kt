/*
 * A module part that names itself, reports its state as JSON, adds itself to an initialization
 * status builder and tears down.
 */
package com.salesforce.marketingcloud.mobileappmessaging

import org.json.JSONObject

interface MobileAppMessagingComponent {
    fun componentName(): String
    fun componentState(): JSONObject?
    fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder)
    fun tearDown(changingApplication: Boolean)
}
