package com.salesforce.marketingcloud.pushmodels

import org.json.JSONObject

class PushCapabilityEvent(val isPushSdkEnabled: Boolean, val hasSystemPermissions: Boolean) : PushEvent(sticky = true) {
    override fun toJson(): JSONObject = JSONObject().put("isPushSdkEnabled", isPushSdkEnabled).put("hasSystemPermissions", hasSystemPermissions)
}
