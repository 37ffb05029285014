// Stand-in for the SFMC SDK (not served): whether push can reach the user (SDK switch and system permission).
package com.salesforce.marketingcloud.pushmodels

import org.json.JSONObject

class PushCapabilityEvent(val isPushSdkEnabled: Boolean, val hasSystemPermissions: Boolean) : PushEvent(sticky = true) {
    override fun toJson(): JSONObject = JSONObject().put("isPushSdkEnabled", isPushSdkEnabled).put("hasSystemPermissions", hasSystemPermissions)
}
