// Stand-in for the Iterable SDK (not served): the campaign, message and actions a push notification carries in its extras.
package com.galsavan.iterableapi

import android.os.Bundle
import org.json.JSONArray
import org.json.JSONObject

/**
 * Reads "campaignId", "templateId", "messageId", "defaultAction" (an action's JSON) and
 * "actionButtons" (a JSON array of {"identifier", "buttonType", "openApp", "action"}).
 */
class IterableNotificationData(extras: Bundle?) {
    val campaignId: Int = extras?.getString("campaignId")?.toIntOrNull() ?: 0
    val templateId: Int = extras?.getString("templateId")?.toIntOrNull() ?: 0
    val messageId: String? = extras?.getString("messageId")
    val defaultAction: IterableAction? = extras?.getString("defaultAction")?.let { runCatching { IterableAction.fromJSON(JSONObject(it)) }.getOrNull() }
    private val buttons: JSONArray = extras?.getString("actionButtons")?.let { runCatching { JSONArray(it) }.getOrNull() } ?: JSONArray()

    class ActionInfo(
        @JvmField val action: IterableAction?,
        @JvmField val shouldOpenApp: Boolean,
        @JvmField val type: String,
    )

    /** The button with [identifier]; an unknown button opens the app and runs nothing. */
    fun getActionInfo(identifier: String): ActionInfo {
        for (i in 0 until buttons.length()) {
            val button = buttons.optJSONObject(i) ?: continue
            if (button.optString("identifier") == identifier) {
                return ActionInfo(
                    IterableAction.fromJSON(button.optJSONObject("action")),
                    button.optBoolean("openApp", true),
                    button.optString("buttonType", "default"),
                )
            }
        }
        return ActionInfo(null, true, "default")
    }
}
