package com.salesforce.marketingcloud.pushfeature.push

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import org.json.JSONArray
import org.json.JSONObject

internal object PushUtils {
    private const val MESSAGING_EVENT = "com.google.firebase.MESSAGING_EVENT"

    /**
     * The push setup for debugging: sender id, token, and every service of this app that receives
     * Firebase messages ("messagingService": name and priority), since more than one provider
     * competes for the same messages.
     */
    fun dumpPushData(context: Context, senderId: String?, token: String?): JSONObject {
        val services = JSONArray()
        val intent = Intent(MESSAGING_EVENT).setPackage(context.packageName)
        context.packageManager.queryIntentServices(intent, PackageManager.GET_RESOLVED_FILTER).forEach { info ->
            services.put(
                JSONObject()
                    .put("name", info.serviceInfo?.name)
                    .put("priority", info.priority)
            )
        }
        return JSONObject()
            .put("senderId", senderId ?: JSONObject.NULL)
            .put("token", token ?: JSONObject.NULL)
            .put("messagingService", services)
    }
}
