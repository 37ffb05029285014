/*
 * Announces a refreshed push token as a push event created with sticky set. create gives Java
 * callers a static factory with the default source. The JSON holds only the token and the
 * inherited timestamp.
 */
package com.salesforce.marketingcloud.pushmodels

import com.salesforce.marketingcloud.sfmcsdk.modules.ModuleIdentifier
import org.json.JSONObject

class PushTokenRefreshedEvent(val token: String, val src: ModuleIdentifier = ModuleIdentifier.PUSH_FEATURE_MODULE) : PushEvent(sticky = true) {

    companion object {
        @JvmStatic
        fun create(token: String): PushTokenRefreshedEvent {
            return PushTokenRefreshedEvent(token)
        }
    }

    override fun toJson(): JSONObject {
        return JSONObject().apply {
            put("token", this@PushTokenRefreshedEvent.token)
            put("timestamp", this@PushTokenRefreshedEvent.timestamp)
        }
    }
}
