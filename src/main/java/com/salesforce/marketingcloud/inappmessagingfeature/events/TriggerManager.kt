/*
 * Triggers come in through processTriggerInformation and are kept in the trigger storage per user,
 * then pruned per payload source. As an EventSubscriber, the manager gets published SDK events in
 * onEventPublished, which decides how long to wait and then hands a run of evaluate to the disk IO
 * executor. evaluate loads the stored triggers for the event's name and user, adds each trigger's
 * app-open count to the attributes, and forwards the distinct outcome ids of the triggers that
 * match. Each foregrounding must call onAppForegrounded, which sets the time the gate is measured
 * from and bumps the stored app-open counts.
 */
package com.salesforce.marketingcloud.inappmessagingfeature.events

import com.salesforce.marketingcloud.inappmessaging.models.TriggerProcessDebugEvent
import com.salesforce.marketingcloud.inappmessaging.models.TriggerSuccessEvent
import com.salesforce.marketingcloud.inappmessagingfeature.OutcomeHandler
import com.salesforce.marketingcloud.inappmessagingfeature.config.ConfigComponent
import com.salesforce.marketingcloud.inappmessagingfeature.data.IamEventPayload
import com.salesforce.marketingcloud.inappmessagingfeature.storage.InAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.events.EventSubscriber
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import org.json.JSONArray

/**
 * Stores the triggers that arrive with message data and evaluates every tracked SDK event against
 * them: each active trigger whose key is the event's name and whose rules all pass hands its
 * outcomes to [outcomeHandler]. Events that arrive within the configured gate time after the app
 * came to the foreground are held back until the gate has passed.
 */
internal class TriggerManager(
    private val sdkComponents: SFMCSdkComponents,
    private val storageManager: InAppMessagingStorageManager,
    private val configComponent: ConfigComponent,
    private val outcomeHandler: OutcomeHandler,
) : EventSubscriber {

    /**
     * Wall-clock time of the last onAppForegrounded call, and 0 until then, so events published
     * before the first foregrounding never wait. It is volatile because that call writes it and
     * whichever thread publishes events reads it.
     */
    @Volatile
    private var foregroundedAt = 0L

    val contentForLogging: JSONArray
        get() = storageManager.triggerStorage.getContentForLogging()

    /** Stores the payload's triggers for its user and drops the ones it no longer lists. */
    fun processTriggerInformation(payload: IamEventPayload) {
        // A payload without trigger data or an items array returns here and leaves the stored
        // triggers as they are.
        val items = payload.triggerData?.optJSONArray(KEY_ITEMS) ?: return
        val started = System.currentTimeMillis()
        val ids = mutableListOf<String>()
        for (i in 0 until items.length()) {
            // Entries that are not objects are skipped, and an entry whose Trigger cannot be built
            // or stored is logged and left out of ids.
            val json = items.optJSONObject(i) ?: continue
            try {
                val trigger = Trigger(json)
                storageManager.triggerStorage.addOrUpdate(trigger, payload.user)
                ids += trigger.id
            } catch (e: Exception) {
                SdkLogger.IAM.w(TAG) { "Skipping invalid trigger: ${e.message}" }
            }
        }
        // ids lists only the triggers that were stored, so when no entry parsed, this call gets an
        // empty list for the payload's source.
        storageManager.triggerStorage.removeTriggersWhereIdNotIn(ids, payload.source.name)
        sdkComponents.eventMessenger.publish(
            TriggerProcessDebugEvent(System.currentTimeMillis() - started, source = payload.source)
        )
    }

    override fun onEventPublished(vararg events: Event) {
        val gate = configComponent.getEventGateTimeMillis()
        // Example: foregrounded at 10_000 ms, a gate of 3_000 ms and now at 11_000 ms give
        // remaining 2_000, so the batch sleeps 2 s first; at 13_000 or later remaining is zero or
        // less and there is no wait. All events of one call share this decision.
        val remaining = foregroundedAt + gate - System.currentTimeMillis()
        val evaluate = { events.forEach { evaluate(it) } }
        if (remaining > 0) {
            sdkComponents.executors.diskIO.namedRunnable("iam_trigger_gate") {
                Thread.sleep(remaining)
                evaluate()
            }
        } else {
            sdkComponents.executors.diskIO.namedRunnable("iam_trigger_events") { evaluate() }
        }
    }

    private fun evaluate(event: Event) {
        // The event's own user id wins over the current identity's party identification number.
        val user = event.userId ?: sdkComponents.identityManager.identity.partyIdentificationNumber ?: ""
        val triggers = storageManager.triggerStorage.triggersForKeyForUser(event.name(), user)
        if (triggers.isEmpty()) return
        val attributes = event.attributes()
        val outcomeIds = triggers
            .filter { trigger ->
                trigger.matches(attributes + (KEY_APP_OPEN_COUNT to storageManager.triggerStorage.appOpenCountForTrigger(trigger)))
            }
            .flatMap { trigger ->
                trigger.outcomes.onEach { outcome ->
                    sdkComponents.eventMessenger.publish(
                        TriggerSuccessEvent(trigger.id, outcome.id, outcome.type, outcome.activityInstanceId, source = event.producer)
                    )
                }
            }
            .map { it.id }
            .distinct()
        if (outcomeIds.isNotEmpty()) {
            SdkLogger.IAM.d(TAG) { "Event ${event.name()} matched outcomes $outcomeIds" }
            outcomeHandler.handleOutcomes(outcomeIds)
        }
    }

    /** Counts the app open for every stored trigger and starts the event gate. */
    fun onAppForegrounded() {
        foregroundedAt = System.currentTimeMillis()
        sdkComponents.executors.diskIO.namedRunnable("iam_app_open") {
            storageManager.triggerStorage.incrementAppOpenCount()
        }
    }

    /** Drops every stored trigger. */
    fun clearData() {
        storageManager.triggerStorage.removeTriggersWhereIdNotIn(emptyList())
    }

    companion object {
        private const val TAG = "TriggerManager"
        private const val KEY_ITEMS = "items"
        private const val KEY_APP_OPEN_COUNT = "\$appOpenCount"
    }
}
