/*
 * Defines how triggers are stored and found, by id or by key for a user. It also tracks app-open
 * counts against triggers, prunes triggers missing from a payload and dumps its contents as JSON
 * for logging.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.storage

import com.salesforce.marketingcloud.inappmessagingfeature.events.Trigger
import org.json.JSONArray

internal interface TriggerStorage {

    @Throws(Exception::class)
    fun addOrUpdate(trigger: Trigger, user: String? = null)

    fun getById(id: String): Trigger?

    fun triggersForKeyForUser(
        key: String,
        user: String,
    ): List<Trigger>

    fun appOpenCountForTrigger(trigger: Trigger): Int

    fun incrementAppOpenCount()

    fun removeTriggersWhereIdNotIn(triggerIdsInPayload: Collection<String>, source: String? = null): Int

    fun getContentForLogging(): JSONArray
}
