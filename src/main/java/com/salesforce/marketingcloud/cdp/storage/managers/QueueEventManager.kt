/*
 * Queues analytics events for later sending by converting them to QueueEvent rows and handing each
 * read, write or delete to the diskIO executor, so no call waits for storage. Reads report back
 * through QueueEventListener rather than a return value. The manager registers itself as the DAO's
 * insert-trigger listener and relays that signal to whatever listener is set on it. Consent events
 * are stored through their own path and are kept when the rest of the queue is cleared.
 */
package com.salesforce.marketingcloud.cdp.storage.managers

import com.salesforce.marketingcloud.cdp.events.ConsentEvent
import com.salesforce.marketingcloud.cdp.events.Event
import com.salesforce.marketingcloud.cdp.location.Coordinates
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.cdp.storage.dao.InsertTriggerListener
import com.salesforce.marketingcloud.cdp.storage.dao.QueueEventDao
import com.salesforce.marketingcloud.cdp.storage.events.QueueEvent
import com.salesforce.marketingcloud.sfmcsdk.components.utils.SdkExecutors
import com.salesforce.marketingcloud.sfmcsdk.components.utils.namedRunnable

internal class QueueEventManager(
    internal val queueEventDao: QueueEventDao,
    private val executors: SdkExecutors
) : InsertTriggerListener {

    /**
     * Receives the relayed threshold signal from the DAO; while this is null the signal is
     * dropped.
     */
    var insertTriggerListener: InsertTriggerListener? = null

    interface QueueEventListener {
        fun onGetFinished(queueEvents: List<QueueEvent>)
    }

    init {
        // Registering in init means the DAO can reach this manager from the first insert onward.
        queueEventDao.insertTriggerListener = this
    }

    fun sendEventToQueue(event: Event?, sessionId: String, location: Coordinates?) {
        // A null event is logged and dropped before any disk work is scheduled.
        if (event == null) {
            CdpLogger.w(TAG) { "Event is null, not adding it to the queue." }
            return
        }
        // Conversion and insert both run on diskIO, so this returns before the event is stored.
        executors.diskIO.execute {
            val queueEvent = QueueEvent.createFromEvent(event, sessionId, location)
            queueEventDao.insert(queueEvent)
            CdpLogger.d(TAG) { "Event added to the queue: $queueEvent" }
        }
    }

    fun getConsent(listener: QueueEventListener) {
        // The listener is called from inside the block handed to diskIO, not on the caller's
        // thread.
        namedRunnable(executors.diskIO, "get_all_queue_events") {
            listener.onGetFinished(queueEventDao.getConsent())
        }
    }

    fun getAll(listener: QueueEventListener) {
        namedRunnable(executors.diskIO, "get_all_queue_events") {
            listener.onGetFinished(queueEventDao.getAll())
        }
    }

    /**
     * Consent rows survive this call; getConsent can still return them afterwards.
     */
    fun deleteAllExceptConsent() {
        namedRunnable(executors.diskIO, "delete_all") {
            queueEventDao.deleteAllExceptConsent()
        }
    }

    fun incrementFailedCount(ids: Array<String>) {
        namedRunnable(executors.diskIO, "increment_consent") {
            queueEventDao.incrementFailedCount(ids)
        }
    }

    fun updateConsent(consentEvent: ConsentEvent, sessionId: String, location: Coordinates?) {
        // Consent is written with insertOrUpdate, unlike the plain insert used in
        // sendEventToQueue.
        namedRunnable(executors.diskIO, "update_consent") {
            val queueEvent = QueueEvent.createFromEvent(consentEvent, sessionId, location)
            queueEventDao.insertOrUpdate(queueEvent)
        }
    }

    fun deleteById(ids: Array<String>) {
        namedRunnable(executors.diskIO, "delete_by_id") {
            // The count returned by the DAO is only logged; callers get no result.
            val deleted = queueEventDao.deleteById(ids)
            CdpLogger.d(TAG) { "Deleted $deleted events from the queue." }
        }
    }

    /**
     * Relays the DAO's signal unchanged to the listener set on this manager, if any.
     */
    override fun onInsertTriggerThresholdReached() {
        insertTriggerListener?.onInsertTriggerThresholdReached()
    }

    companion object {
        internal const val TAG = "QueueEventManager"
    }
}
