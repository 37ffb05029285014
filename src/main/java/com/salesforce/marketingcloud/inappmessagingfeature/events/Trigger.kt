/*
 * Converts triggers between JSON and objects and checks them against event attributes, using the
 * JSON helpers defined first. The JSON constructor and toJson use the same five keys, so a trigger
 * written by toJson can be read back by the constructor.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

internal const val TRIGGER_STATE_ACTIVE = 0
internal const val TRIGGER_STATE_PAUSED = 1

private const val TAG = "Trigger"

/**
 * Returns null when name is null or when getString throws, for example because the key is absent.
 */
internal fun JSONObject.getStringOrNull(name: String?): String? {
    if (name != null) {
        try {
            return this.getString(name)
        } catch (exception: JSONException) {
            // No-op
        }
    }
    return null
}

/**
 * The getter is picked from T's runtime class, and any other type falls back to get with an
 * unchecked cast.
 */
inline fun <reified T> JSONArray.asList(): List<T> {
    return List(this.length()) { idx ->
        when (T::class) {
            String::class -> this.getString(idx) as T
            Boolean::class -> this.getBoolean(idx) as T
            Long::class -> this.getLong(idx) as T
            Double::class -> this.getDouble(idx) as T
            Int::class -> this.getInt(idx) as T
            JSONObject::class -> this.getJSONObject(idx) as T
            else -> this.get(idx) as T
        }
    }
}

/**
 * Throws if the key is missing or its string is not exactly the name of one of T's constants.
 */
inline fun <reified T : Enum<T>> JSONObject.getEnum(name: String): T {
    val stringValue = this.getString(name)
    return enumValueOf(stringValue)
}

/**
 * An in-app trigger: when an event named [key] arrives whose attributes pass every [rules] entry,
 * its [outcomes] (messages to show) are handed on.
 */
internal data class Trigger(
    val id: String,
    val key: String,
    val rules: List<Rule>,
    val outcomes: List<Outcome>,
    val state: Int = TRIGGER_STATE_ACTIVE,
) {
    /**
     * Missing id or key throws JSONException. Missing rules or outcomes arrays become empty lists,
     * so a trigger with no rules matches any attributes while active.
     */
    constructor(json: JSONObject) : this(
        id = json.getString("id"),
        key = json.getString("key"),
        rules = json.optJSONArray("rules")?.asList<JSONObject>()?.map { Rule(it) }.orEmpty(),
        outcomes = json.optJSONArray("outcomes")?.asList<JSONObject>()?.map { Outcome(it) }.orEmpty(),
        state = json.optInt("state", TRIGGER_STATE_ACTIVE),
    )

    fun toJson(): JSONObject = JSONObject()
        .put("id", id)
        .put("key", key)
        .put("rules", JSONArray().apply { rules.forEach { put(it.toJson()) } })
        .put("outcomes", JSONArray().apply { outcomes.forEach { put(it.toJson()) } })
        .put("state", state)

    /** True when the trigger is active and every rule passes on [attributes]. */
    fun matches(attributes: Map<String, Any?>): Boolean =
        state == TRIGGER_STATE_ACTIVE && rules.all { it.predicate(attributes[it.key]).passed() }
}
