// Stand-in for the SFMC SDK (not served): a part of the Mobile App Messaging module that is started and torn down with it.
package com.salesforce.marketingcloud.mobileappmessaging

import org.json.JSONObject

interface MobileAppMessagingComponent {
    fun componentName(): String
    fun componentState(): JSONObject
    fun init(statusBuilder: MobileAppMessagingInitializationStatus.Builder)
    fun tearDown(changingApplication: Boolean)
}
