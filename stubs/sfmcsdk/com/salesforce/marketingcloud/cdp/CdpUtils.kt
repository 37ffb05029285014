// Stand-in for the SFMC SDK's Data Cloud module (not served): small helpers for ids and JSON.
package com.salesforce.marketingcloud.cdp

import com.salesforce.marketingcloud.cdp.storage.events.QueueEvent
import java.util.UUID
import org.json.JSONObject

internal fun String.isValidUUID(): Boolean = runCatching { UUID.fromString(this).toString().equals(this, ignoreCase = true) }.getOrDefault(false)

/** The event ids of a batch as one comma-separated string, e.g. a request's tag. */
internal fun List<QueueEvent>.serializeAnalyticItemIds(): String = joinToString(",") { it.eventId }

internal fun String.deserializeIds(): Array<String> = split(",").filter { it.isNotBlank() }.toTypedArray()

internal fun JSONObject.getStringOrNull(name: String): String? = if (has(name) && !isNull(name)) optString(name) else null
