// Stand-in for the Iterable SDK (not served): an action a push or message runs, e.g. opening a URL.
package com.galsavan.iterableapi

import org.json.JSONObject

class IterableAction private constructor(val type: String, val data: String?) {
    /** Text the user typed into a text-input action. */
    @JvmField
    var userInput: String? = null

    fun isOfType(actionType: String): Boolean = type == actionType

    companion object {
        const val ACTION_TYPE_OPEN_URL = "openUrl"

        /** Null for a null object or one without a type. */
        @JvmStatic
        fun fromJSON(json: JSONObject?): IterableAction? {
            val type = json?.optString("type")?.takeIf { it.isNotEmpty() } ?: return null
            return IterableAction(type, json.optString("data").takeIf { it.isNotEmpty() })
        }
    }
}
