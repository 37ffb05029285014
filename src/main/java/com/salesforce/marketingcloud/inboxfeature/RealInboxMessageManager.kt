/*
 * Exposes the inbox to the host app. Message lists and counts are read straight from the inbox
 * store, filtered by the current user, while read, delete and tracking calls run on the disk IO
 * executor and publish events for the messages that actually changed. Each public call is first
 * checked against the inbox feature's enabled flag. A refresh is requested over the event bus, and
 * the fetch modules answer through onFetchSucceeded or onFetchFailed. A single PendingRefresh,
 * guarded by refreshLock, records which fetch sources have reported, and every host callback is
 * posted to the main looper with its exceptions logged rather than rethrown.
 */
package com.salesforce.marketingcloud.inboxfeature

import android.os.Handler
import android.os.Looper
import com.salesforce.marketingcloud.inboxfeature.InboxMessageManager.InboxRefreshListener
import com.salesforce.marketingcloud.inboxfeature.InboxMessageManager.InboxResponseListener
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage.MessageStatus
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage.MessageStatus.DELETED
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage.MessageStatus.NOT_DELETED
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage.MessageStatus.READ
import com.salesforce.marketingcloud.inboxfeature.storage.InboxMessageStorage.MessageStatus.UNREAD
import com.salesforce.marketingcloud.inboxfeature.storage.InboxStorageManager
import com.salesforce.marketingcloud.inboxmodels.InboxDeleteEvent
import com.salesforce.marketingcloud.inboxmodels.InboxFetchTrigger
import com.salesforce.marketingcloud.inboxmodels.InboxInteractionEvent
import com.salesforce.marketingcloud.inboxmodels.InboxInteractionType
import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import com.salesforce.marketingcloud.inboxmodels.InboxMessageInteraction
import com.salesforce.marketingcloud.inboxmodels.InboxOpenEvent
import com.salesforce.marketingcloud.inboxmodels.InboxReadEvent
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * The constructor is internal, so only code in this module can create the manager and wire it to
 * its feature, storage and SDK components.
 */
internal class RealInboxMessageManager internal constructor(
    private val inboxFeature: InboxFeature,
    private val storageManager: InboxStorageManager,
    private val sdkComponents: SFMCSdkComponents
) : InboxMessageManager {

    /**
     * The custom getter reads storageManager.inboxMessageStorage again on each access instead of
     * caching it, so every call uses whatever store the storage manager holds at that moment.
     */
    private val inboxMessageStorage: InboxMessageStorage
        get() = storageManager.inboxMessageStorage

    /**
     * Each access synchronizes on the set itself, and a listener that is registered twice is kept
     * once.
     */
    private val inboxResponseListeners = mutableSetOf<InboxResponseListener>()

    /**
     * Lock for pendingRefresh and for the reportedSources of the refresh it points to.
     */
    private val refreshLock = Any()

    /**
     * Refresh and response callbacks are always delivered through this handler, so host listeners
     * run on the main thread and never inside the caller's stack.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    // Guarded by refreshLock.
    private var pendingRefresh: PendingRefresh? = null

    override val isInboxEnabled: Boolean
        get() = inboxFeature.isInboxEnabled()

    /**
     * Each list and count property queries the store on every read. A disabled inbox gives an
     * empty list or 0 and logs a warning.
     */
    override val messages: List<InboxMessage>
        get() = messages("getMessages", NOT_DELETED)

    override val messageCount: Int
        get() = messageCount("getMessageCount", NOT_DELETED)

    override val unreadMessages: List<InboxMessage>
        get() = messages("getUnreadMessages", UNREAD)

    override val unreadMessageCount: Int
        get() = messageCount("getUnreadMessageCount", UNREAD)

    override val readMessages: List<InboxMessage>
        get() = messages("getReadMessages", READ)

    override val readMessageCount: Int
        get() = messageCount("getReadMessageCount", READ)

    override val deletedMessages: List<InboxMessage>
        get() = messages("getDeletedMessages", DELETED)

    override val deletedMessageCount: Int
        get() = messageCount("getDeletedMessageCount", DELETED)

    override fun disableInbox() = inboxFeature.disableInbox()

    override fun enableInbox() = inboxFeature.enableInbox()

    override fun registerInboxResponseListener(listener: InboxResponseListener) {
        synchronized(inboxResponseListeners) {
            inboxResponseListeners.add(listener)
        }
    }

    override fun unregisterInboxResponseListener(listener: InboxResponseListener) {
        synchronized(inboxResponseListeners) {
            inboxResponseListeners.remove(listener)
        }
    }

    /**
     * At most one refresh may be waiting for its first outcome. A second call made during that
     * window is rejected with false and does not disturb the first. Once a source has reported, a
     * new call replaces the old record, and any reports still due are then counted against the new
     * refresh.
     */
    override fun refreshInbox(listener: InboxRefreshListener?) {
        val refresh: PendingRefresh
        synchronized(refreshLock) {
            if (pendingRefresh?.isAwaitingFirstOutcome() == true) {
                SdkLogger.Inbox.d(TAG) { "Refresh already in progress." }
                // A rejected caller still gets a callback, and it is posted, so it never runs
                // before refreshInbox returns.
                mainHandler.post { notifyRefreshComplete(listener, false, Event.Producer.INBOX_FEATURE_MODULE) }
                return
            }
            refresh = PendingRefresh(listener)
            pendingRefresh = refresh
        }

        // Publishing happens outside the lock, so a fetch result can arrive and record a source
        // before the publish call returns. That is why the failure path below checks the record
        // again.
        SdkLogger.Inbox.d(TAG) { "Requesting inbox refresh via event bus" }

        // Publishing fails when the inbox is disabled; the refresh then fails right away.
        if (!inboxFeature.publishRefreshRequestIfEnabled(InboxFetchTrigger.USER_INITIATED)) {
            // Only fail it if no source has reported yet and no newer refresh has replaced it.
            val failedImmediately = synchronized(refreshLock) {
                // The identity check against the local refresh stops this path from failing a
                // newer request that replaced this one in the meantime.
                if (pendingRefresh === refresh && refresh.isAwaitingFirstOutcome()) {
                    pendingRefresh = null
                    true
                } else {
                    false
                }
            }
            if (failedImmediately) {
                SdkLogger.Inbox.d(TAG) { "Inbox is disabled; refusing refresh." }
                mainHandler.post { notifyRefreshComplete(refresh.listener, false, Event.Producer.INBOX_FEATURE_MODULE) }
            }
        }
    }

    override fun unregisterInboxRefreshListener(listener: InboxRefreshListener) {
        // Clearing the listener slot rather than the whole request lets a refresh that is still
        // in flight finish.
        synchronized(refreshLock) {
            val pending = pendingRefresh
            // The identity check means an unregister call from a listener that belongs to an
            // older, replaced refresh has no effect.
            if (pending == null || pending.listener !== listener) {
                // Nothing in flight, or the slot belongs to another listener; leave it alone.
                SdkLogger.Inbox.d(TAG) {
                    "unregisterInboxRefreshListener ignored: listener does not match the active refresh listener."
                }
            } else {
                SdkLogger.Inbox.d(TAG) {
                    "Unregistering active InboxRefreshListener ${listener.javaClass.name}"
                }
                pending.listener = null // an in-flight refresh stays pending without its listener
                // If a source has already reported, this listener already had its outcome, so the
                // record is dropped now. Later reports then find no refresh and only reach the
                // response listeners.
                if (!pending.isAwaitingFirstOutcome()) pendingRefresh = null
            }
        }
    }

    /**
     * An empty party identification number and a missing one both become null. If reading the
     * identity throws IllegalStateException, the user is also treated as anonymous.
     */
    private fun currentUser(): String? =
        try {
            sdkComponents.identityManager.identity.partyIdentificationNumber?.takeIf { it.isNotEmpty() }
        } catch (e: IllegalStateException) {
            SdkLogger.Inbox.d(TAG) { "Identity unavailable; treating the inbox user as anonymous" }
            null
        }

    override fun markAllMessagesDeleted() {
        if (!isEnabledFor("markAllMessagesDeleted")) return
        // The user is captured on the calling thread before queuing, so the background work uses
        // the identity in effect when the call was made.
        val user = currentUser()
        namedRunnable(sdkComponents.executors.diskIO, "delete_all") {
            // The store returns only the messages whose state changed, and those are what the
            // delete event reports.
            publishDeleted(inboxMessageStorage.markAllActiveMessagesDeleted(user))
        }
    }

    override fun markAllMessagesRead() {
        if (!isEnabledFor("markAllMessagesRead")) return
        val user = currentUser()
        namedRunnable(sdkComponents.executors.diskIO, "mark_all_read") {
            publishRead(inboxMessageStorage.markAllActiveMessagesRead(user))
        }
    }

    override fun setMessageRead(message: InboxMessage) {
        if (!isEnabledFor("setMessageRead")) return
        // Only the caller's copy is changed here, and only if it is not deleted, so a deleted
        // message is never shown as read. The store receives only the id and applies its own
        // rules.
        if (!message.deleted) message.read = true
        queueMarkRead(message.id)
    }

    override fun setMessageRead(messageId: String) {
        if (isEnabledFor("setMessageRead")) queueMarkRead(messageId)
    }

    override fun deleteMessage(message: InboxMessage) {
        if (!isEnabledFor("deleteMessage")) return
        // Unlike the read case, the caller's copy is marked deleted whatever its current state.
        message.deleted = true
        queueDelete(message.id)
    }

    override fun deleteMessage(messageId: String) {
        if (isEnabledFor("deleteMessage")) queueDelete(messageId)
    }

    override fun trackMessageOpenEvent(message: InboxMessage) {
        if (!isEnabledFor("trackMessageOpenEvent")) return
        val user = currentUser()
        namedRunnable(sdkComponents.executors.diskIO, "track_inbox_open") {
            // The lookup runs on the disk executor, and it drops an open for a message that is not
            // stored for this user. The event itself is built from the caller's object, not from
            // the stored row.
            if (!inboxMessageStorage.isKnownMessage(message.id, user)) {
                SdkLogger.Inbox.w(TAG) { "trackMessageOpenEvent ignored: message is not in the inbox store" }
                return@namedRunnable
            }
            sdkComponents.eventMessenger.publish(InboxOpenEvent.create(message))
        }
    }

    override fun trackMessageInteractionEvent(message: InboxMessage, interaction: InboxMessageInteraction) {
        if (!isEnabledFor("trackMessageInteractionEvent")) return
        val user = currentUser()
        namedRunnable(sdkComponents.executors.diskIO, "track_inbox_interaction") {
            if (!inboxMessageStorage.isKnownMessage(message.id, user)) {
                SdkLogger.Inbox.w(TAG) { "trackMessageInteractionEvent ignored: message is not in the inbox store" }
                return@namedRunnable
            }
            // A button interaction whose id matches none of the message's buttons gives null and
            // is dropped. A CTA always resolves.
            val normalized = normalizeInteraction(message, interaction)
            if (normalized == null) {
                SdkLogger.Inbox.w(TAG) {
                    "trackMessageInteractionEvent ignored: interaction did not resolve to a known button/CTA"
                }
                return@namedRunnable
            }
            sdkComponents.eventMessenger.publish(InboxInteractionEvent.create(message, normalized))
        }
    }

    /** Inbox-enabled guard for the public API — delegates to the single source of truth in [InboxFeature]. */
    private fun isEnabledFor(call: String): Boolean {
        // The flag is read on every call, so enabling or disabling the inbox takes effect from the
        // next call.
        if (inboxFeature.isInboxEnabled()) return true
        SdkLogger.Inbox.w(TAG) { "Inbox is disabled; call to $call() was ignored." }
        return false
    }

    /**
     * Results are ordered by start date with the newest first.
     */
    private fun messages(call: String, status: MessageStatus): List<InboxMessage> =
        if (isEnabledFor(call)) inboxMessageStorage.getMessagesOrderedByStartDateDesc(status, currentUser()) else emptyList()

    private fun messageCount(call: String, status: MessageStatus): Int =
        if (isEnabledFor(call)) inboxMessageStorage.getMessageCount(status, currentUser()) else 0

    private fun publishRead(changedMamMessages: List<InboxMessage>) {
        // An empty list means nothing changed, for example a message that was already read, so no
        // event is published.
        if (changedMamMessages.isNotEmpty()) {
            sdkComponents.eventMessenger.publish(InboxReadEvent.create(changedMamMessages))
        }
    }

    private fun publishDeleted(changedMamMessages: List<InboxMessage>) {
        if (changedMamMessages.isNotEmpty()) {
            sdkComponents.eventMessenger.publish(InboxDeleteEvent.create(changedMamMessages))
        }
    }

    private fun queueMarkRead(messageId: String) {
        val user = currentUser()
        // This runs on the same disk executor as the bulk operations, so the caller does not wait
        // on the store.
        namedRunnable(sdkComponents.executors.diskIO, "mark_read") {
            publishRead(inboxMessageStorage.markMessageRead(messageId, user))
        }
    }

    private fun queueDelete(messageId: String) {
        val user = currentUser()
        namedRunnable(sdkComponents.executors.diskIO, "inbox_delete") {
            publishDeleted(inboxMessageStorage.markMessageDeleted(messageId, user))
        }
    }

    /**
     * Delivers the messages fetched by [source] to the response listeners and, when [source] reports
     * for the pending refresh, tells its listener the refresh succeeded.
     */
    internal fun onFetchSucceeded(messages: List<InboxMessage>, source: Event.Producer) {
        // The source is recorded synchronously, in the order reports arrive. Response listeners
        // get every successful fetch, even when no refresh is pending. For example, with a refresh
        // pending: MCE succeeds, so listeners get its messages and the refresh listener gets true
        // from MCE_MODULE. MAM then succeeds, so listeners get its messages, the record is
        // cleared, and the refresh listener is not called again.
        val refresh = completeRefresh(source)
        mainHandler.post {
            notifyListeners(messages, source)
            if (refresh != null) notifyRefreshComplete(refresh.listener, true, source)
        }
    }

    internal fun onFetchFailed(source: Event.Producer) {
        // Response listeners hear nothing on failure, and only the first report for a refresh
        // reaches its listener. If MCE fails first, the listener gets false, and a later MAM
        // success only feeds the response listeners.
        val refresh = completeRefresh(source) ?: return
        mainHandler.post { notifyRefreshComplete(refresh.listener, false, source) }
    }

    /**
     * Records [source] against the pending refresh. Returns the refresh the first time a source
     * reports for it, null otherwise.
     */
    private fun completeRefresh(source: Event.Producer): PendingRefresh? =
        synchronized(refreshLock) {
            // With no refresh record, a report only matters to the response listeners.
            val pending = pendingRefresh ?: return null
            // A second report from the same source for the same refresh is ignored, so a listener
            // is never told twice.
            if (!pending.reportedSources.add(source)) return null
            // Once every fetch source has reported, the refresh is finished.
            if (pending.reportedSources.containsAll(FETCH_SOURCES)) pendingRefresh = null
            // The record is returned even after it is cleared, so the caller can still reach its
            // listener outside the lock.
            pending
        }

    /** Drops the pending refresh; a listener still waiting for its first outcome is told it failed. */
    internal fun cancelPendingRefresh() {
        val cancelled = synchronized(refreshLock) {
            // A refresh that has already had an outcome is cleared without any callback, because
            // its listener already got an answer.
            val pending = pendingRefresh?.takeIf { it.isAwaitingFirstOutcome() }
            pendingRefresh = null
            pending
        } ?: return
        mainHandler.post { notifyRefreshComplete(cancelled.listener, false, Event.Producer.INBOX_FEATURE_MODULE) }
    }

    /** Tears this manager down with its component. */
    internal fun tearDown() { cancelPendingRefresh() }

    /**
     * True while any refresh record exists, including one whose listener slot is already cleared
     * or whose first outcome has arrived.
     */
    internal val isHoldingRefreshListener: Boolean
        get() = synchronized(refreshLock) { pendingRefresh != null }

    /**
     * True only before any source has reported for the current refresh.
     */
    internal fun hasPendingRefresh(): Boolean =
        synchronized(refreshLock) { pendingRefresh?.isAwaitingFirstOutcome() == true }

    private fun notifyListeners(messages: List<InboxMessage>, source: Event.Producer) {
        // The listeners are copied under the lock and called outside it, so a callback can
        // register or unregister listeners without a concurrent modification and without holding
        // the lock.
        synchronized(inboxResponseListeners) { ArrayList(inboxResponseListeners) }.forEach { listener ->
            try {
                listener.onInboxMessagesChanged(messages, source)
            } catch (e: Exception) {
                // Isolate each host callback so one bad listener can't cancel the others or the outcome.
                SdkLogger.Inbox.e(TAG, e) { "InboxResponseListener threw while processing the inbox response" }
            }
        }
    }

    private fun notifyRefreshComplete(
        listener: InboxRefreshListener?,
        successful: Boolean,
        source: Event.Producer
    ) {
        // A refresh started without a listener, or whose listener was unregistered, completes with
        // no callback.
        if (listener == null) return
        try {
            listener.onRefreshComplete(successful, source)
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "InboxRefreshListener threw an exception" }
        }
    }

    /**
     * One refresh request. The [listener] slot can be cleared when the host unregisters; the refresh
     * stays pending until every source in [FETCH_SOURCES] has reported.
     */
    class PendingRefresh(@Volatile var listener: InboxRefreshListener?) {
        // Sources that have reported an outcome for this refresh.
        val reportedSources: MutableSet<Event.Producer> = mutableSetOf()

        /**
         * Every caller in this class holds refreshLock, which also guards reportedSources.
         */
        fun isAwaitingFirstOutcome(): Boolean = reportedSources.isEmpty()
    }

    /** Serializable view of the inbox manager's state, for the `InboxMessageManager` component state. */
    internal fun componentState(): JSONObject = JSONObject().apply {
        try {
            // This is the only read that includes every status, deleted messages among them.
            val allMessages = inboxMessageStorage.getAllInboxMessagesForLogging(currentUser())
            val messagesJson = JSONArray(allMessages.map { it.toJson() })
            var unreadCount = 0
            var readCount = 0
            var deletedCount = 0
            // Deleted is tested first, so a message that is both deleted and read counts only as
            // deleted. The "all" count therefore always equals the sum of the other three.
            allMessages.forEach { msg ->
                when {
                    msg.deleted -> deletedCount++
                    msg.read -> readCount++
                    else -> unreadCount++
                }
            }
            // If reading or converting the messages throws, nothing is put and the object stays
            // empty. The catch blocks return whatever had been added by then.
            put(
                "inboxMessageCounts",
                JSONObject()
                    .put("all", allMessages.size)
                    .put("unread", unreadCount)
                    .put("read", readCount)
                    .put("deleted", deletedCount)
            )
            put("inboxMessages", messagesJson)
        } catch (e: JSONException) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to create the inbox message manager component state" }
        } catch (e: Exception) {
            // Reading the inbox store can fail; return whatever state could be built.
            SdkLogger.Inbox.e(TAG, e) { "Failed to read inbox messages for the component state" }
        }
    }

    /**
     * A refresh is finished only when both the MCE and MAM modules have reported, whether they
     * succeeded or failed.
     */
    companion object {
        private const val TAG = "InboxMessageManager"

        /** The modules a single refresh waits on. */
        private val FETCH_SOURCES = setOf(Event.Producer.MCE_MODULE, Event.Producer.MAM_MODULE)
    }
}

/**
 * Verifies a developer-supplied interaction against the stored message. CTAs take [message]'s id;
 * buttons must match the id of one of [message]'s buttons. Returns null when the interaction
 * doesn't resolve against [message].
 */
fun normalizeInteraction(message: InboxMessage, interaction: InboxMessageInteraction): InboxMessageInteraction? =
    when (interaction.type) {
        // Whatever id the caller gave is replaced with the message's own id.
        InboxInteractionType.CTA -> interaction.copy(id = message.id)
        // A message with a null button list never matches, because the null from the safe call is
        // not true. A matching interaction is returned unchanged.
        InboxInteractionType.BUTTON ->
            if (message.buttons?.any { it.id == interaction.id } == true) interaction else null
    }
