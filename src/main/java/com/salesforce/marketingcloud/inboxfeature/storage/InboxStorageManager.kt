package com.salesforce.marketingcloud.inboxfeature.storage

import android.content.SharedPreferences
import com.salesforce.marketingcloud.inboxfeature.storage.db.InboxMessageDbStorage
import com.salesforce.marketingcloud.inboxmodels.InboxMessage
import com.salesforce.marketingcloud.inboxmodels.InboxMessageAccessor
import com.salesforce.marketingcloud.internal.gdpr.GdprUtils
import com.salesforce.marketingcloud.internal.storage.safeGetInt
import com.salesforce.marketingcloud.internal.storage.safeGetString
import com.salesforce.marketingcloud.sfmcsdk.SFMCSdkComponents
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger
import com.salesforce.marketingcloud.sfmcsdk.components.toggles.ToggleState

/**
 * Wires together the Inbox SQLite database, encrypted SharedPreferences for Inbox-only flags
 * (toggle state, per-producer GDPR status), and the DB-backed [InboxMessageStorage], plus
 * Inbox-specific helpers (fetch reconciliation, GDPR checks, and local state during migration).
 */
internal class InboxStorageManager(
    private val sdkComponents: SFMCSdkComponents,
    private val inboxSQLiteOpenHelper: InboxSQLiteOpenHelper = InboxSQLiteOpenHelper(components = sdkComponents),
    val encryptedSharedPreferences: SharedPreferences =
        sdkComponents.storageManager.getSecurePrefs(ENCRYPTED_PREFERENCES_NAME),
    val inboxMessageStorage: InboxMessageStorage = InboxMessageDbStorage(
        inboxSQLiteOpenHelper.writableDatabase,
        sdkComponents.encryptionManager,
    ),
) {

    /**
     * IDs that were stored successfully vs. those that failed during a migration store pass.
     */
    internal data class MigrationStoreResult(
        val migratedIds: List<String>,
        val failedIds: List<String>,
    )

    /**
     * Serializes reads and writes of the per-producer GDPR status.
     */
    private val gdprStatusLock = Any()


    /**
     * Returns the persisted Inbox toggle state, or [ToggleState.UNKNOWN] if none or unrecognized.
     */
    fun getInboxToggleState(): ToggleState {
        val raw = encryptedSharedPreferences.safeGetString(KEY_TOGGLE_STATE, null)
        if (raw == null) return ToggleState.UNKNOWN

        /**
         * valueOf throws for any name that is not a current constant, for example after a constant
         * is renamed.
         */
        return try {
            ToggleState.valueOf(raw)
        } catch (_: IllegalArgumentException) {
            SdkLogger.Inbox.w(TAG) { "Unrecognized persisted toggle state '$raw'; defaulting to UNKNOWN" }
            ToggleState.UNKNOWN
        }
    }

    /**
     * Persists the inbox toggle state.
     */
    fun setInboxToggleState(state: ToggleState) {
        // Write failures are swallowed, and the previously stored state stays in effect.
        try {
            val editor = encryptedSharedPreferences.edit()
            // The enum name is stored, so renaming a ToggleState constant makes later reads fall
            // back to UNKNOWN.
            editor.putString(KEY_TOGGLE_STATE, state.name)
            editor.apply()
        } catch (_: Exception) {
        }
    }

    /**
     * Checks the stored GDPR status for a specific producer on the Inbox module.
     * This creates an independent GDPR status for every producer on the Inbox.
     */
    fun getGdprStatus(producer: String, defaultValue: Int = 0): Int {
        synchronized(gdprStatusLock) {
            // One key per producer, for example producer "P" reads "inbox_gdpr_status_P". Returns
            // defaultValue when unset.
            return encryptedSharedPreferences.safeGetInt("${KEY_GDPR_STATUS_PREFIX}$producer", defaultValue)
        }
    }

    /**
     * Writes the GDPR status for the given producer.
     */
    internal fun setGdprStatus(producer: String, ccFlag: Int) {
        synchronized(gdprStatusLock) {
            try {
                val editor = encryptedSharedPreferences.edit()
                editor.putInt("$KEY_GDPR_STATUS_PREFIX$producer", ccFlag)
                editor.apply()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Clears Inbox storage and returns `true` if the specified [ccFlag] blocks the Inbox.
     */
    fun clearDataIfBlocked(ccFlag: Int): Boolean {
        // The return value follows only the flag. It is still true when the delete below fails.
        val shouldClear = GdprUtils.isBlocked(ccFlag, CC_INBOX)
        if (shouldClear) {
            SdkLogger.Inbox.d(TAG) { "GDPR: Inbox is blocked (ccFlag=$ccFlag); clearing Inbox storage" }
            try {
                inboxMessageStorage.deleteAllMessages()
            } catch (e: Exception) {
                SdkLogger.Inbox.e(TAG, e) { "Error clearing Inbox storage during GDPR wipe" }
            }
        }
        return shouldClear
    }

    /**
     * Composite based on new ccFlag and
     * check stored gdpr status and call set.
     */
    fun updateGdprStatusIfChanged(producer: String, newCcFlag: Int) {
        // getGdprStatus and setGdprStatus take the same lock again. JVM monitors are reentrant, so
        // the read, compare and write happen as one step.
        synchronized(gdprStatusLock) {
            val stored = getGdprStatus(producer)
            if (stored != newCcFlag) {
                setGdprStatus(producer, newCcFlag)
            }
        }
    }


    /**
     * Merges a successful fetch response into the local DB.
     *
     * Reconciles each downloaded message against existing local state by hash:
     *  - Preserve local `read` / `deleted` when hash matches; pending view counts force read
     *  - Mark dirty when local state diverges from the API response
     *  - Purge server-deleted messages and expired messages
     *  - Returns messages that are new, changed on the server, or lack a local hash or start date
     */
    fun rehydrateFromFetch(
        messages: List<InboxMessage>,
        user: String?,
    ): List<InboxMessage> {
        val notifications = mutableListOf<InboxMessage>()
        // An empty fetch returns here, so no server deletions or expiry purge run.
        if (messages.isEmpty()) {
            return notifications
        }

        val idsToDelete = mutableListOf<String>()
        messages.forEach {
            var shouldNotify = true

            // Server-deleted messages are neither stored nor reported. They are removed after the
            // loop.
            if (it.deleted) {
                idsToDelete.add(it.id)
                return@forEach
            }

            val isMamMessage = it.source == Event.Producer.MAM_MODULE
            val existingMetadata = inboxMessageStorage.metadataForId(it.id, user)
            if (existingMetadata != null) {
                shouldNotify = false
                // With no local hash there is nothing to compare, so keep the local flags and
                // report the message.
                if (existingMetadata.hash == null) {
                    shouldNotify = true
                    InboxMessageAccessor.setDeleted(it, existingMetadata.deleted)
                    InboxMessageAccessor.setRead(it, existingMetadata.read)
                } else if (existingMetadata.hash == InboxMessageAccessor.messageHash(it)) {
                    InboxMessageAccessor.setDeleted(it, existingMetadata.deleted)
                    InboxMessageAccessor.setRead(it, existingMetadata.read || (isMamMessage && it.read))
                    if (existingMetadata.startDate == null) {
                        shouldNotify = true
                    }
                } else {
                    shouldNotify = true
                }
                // MAM messages keep the dirty flag they arrived with.
                if(!isMamMessage) {
                    // When we’re updating a message already in the database but coming from the API,
                    // preserve its dirty status if it exists in the DB.
                    InboxMessageAccessor.setDirty(it, existingMetadata.dirty)
                }

                // A positive view count forces read. This runs after the hash branches, so it
                // overrides the kept local read flag.
                if (InboxMessageAccessor.viewCount(it) > 0) {
                    InboxMessageAccessor.setRead(it, true)
                }

                // This must follow the dirty copy above so it can raise a preserved clean flag.
                // When the view count is non-zero, the local read is not marked dirty.
                if (!isMamMessage && (existingMetadata.deleted || (existingMetadata.read && InboxMessageAccessor.viewCount(it) == 0))) {
                    // Mark it dirty if it is deleted locally, or read locally without view counts,
                    // so the local status gets sent to the API.
                    InboxMessageAccessor.setDirty(it, true)
                }
            }

            // Messages with no local row are stored as received and always reported.
            inboxMessageStorage.addOrUpdate(it, user)
            if (shouldNotify) {
                notifications.add(it)
            }
        }

        // Server truth wins: remove anything the server says is deleted even if local was clean.
        inboxMessageStorage.removeDeletedMessages(idsToDelete)
        // This runs after the writes above, so it also covers rows just written.
        val removedCount = inboxMessageStorage.removeExpiredMessages()
        if (removedCount > 0) {
            SdkLogger.Inbox.d(TAG) { "Purged $removedCount expired inbox message(s)." }
        }

        return notifications
    }

    /**
     * Stores a message delivered via a push notification if it isn't already known.
     * Returns `true` on success; failures are logged inside the method.
     */
    fun seedFromPush(message: InboxMessage): Boolean {
        return try {
            // A known row is left untouched, so a push never overwrites fetched state.
            // Already-known messages still count as success.
            if (inboxMessageStorage.metadataForId(message.id) == null) {
                inboxMessageStorage.addOrUpdate(message = message, user = null)
            }
            true
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to seed pushed Inbox message ${message.id}" }
            false
        }
    }

    /**
     * Persists migrated messages, keeping the existing local read/deleted state, and returns
     * the IDs that were stored and the IDs that failed.
     */
    fun storeMigratedRecords(messages: List<InboxMessage>): MigrationStoreResult {
        // Each message lands in exactly one list, and a failure does not stop the rest.
        val migrated = ArrayList<String>(messages.size)
        val failed = ArrayList<String>()

        messages.forEach { message ->
            try {
                val existingMetadata = inboxMessageStorage.metadataForId(message.id)
                // Write when the row is missing or has no start date. The old deleted/read flags
                // are then applied again to the written row.
                if (existingMetadata?.startDate == null) {
                    inboxMessageStorage.addOrUpdate(message = message, user = null)
                    if (existingMetadata != null) {
                        mergeMigratedState(message.id, existingMetadata.deleted, existingMetadata.read)
                    }
                } else {
                    // A row with a start date is kept; only the migrated deleted/read marks are
                    // applied to it.
                    mergeMigratedState(message.id, message.deleted, message.read)
                }
                migrated.add(message.id)
            } catch (e: Exception) {
                SdkLogger.Inbox.e(TAG, e) { "Failed to store migrated record ${message.id}" }
                failed.add(message.id)
            }
        }

        return MigrationStoreResult(migrated, failed)
    }

    /**
     * Stores [message] if it is unknown, otherwise marks it deleted or read according to its
     * migrated local state. Returns `true` on success.
     */
    fun applyMigratedLocalState(message: InboxMessage): Boolean {
        return try {
            // Known messages only gain deleted or read marks. Neither flag is ever cleared here.
            if (inboxMessageStorage.metadataForId(message.id) == null) {
                inboxMessageStorage.addOrUpdate(message = message, user = null)
            } else if (message.deleted) {
                inboxMessageStorage.markMessageDeleted(message.id, null)
            } else if (message.read) {
                inboxMessageStorage.markMessageRead(message.id, null)
            }
            true
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Failed to apply migrated local state for ${message.id}" }
            false
        }
    }

    /**
     * Marks the stored message deleted, or else read, according to the given state.
     */
    private fun mergeMigratedState(id: String, deleted: Boolean, read: Boolean) {
        // Deleted takes precedence, so read is not applied to a deleted message. Flags are only
        // set, never cleared.
        if (deleted) {
            inboxMessageStorage.markMessageDeleted(id, null)
        } else if (read) {
            inboxMessageStorage.markMessageRead(id, null)
        }
    }

    /**
     * Tears down the local database and should be called when the SDK is shutting down or logging out
     */
    fun tearDown() {
        SdkLogger.Inbox.d(TAG) { "tearDown() called" }
        try {
            // The storage was built on this helper's writable database, so it should not be used
            // after close.
            inboxSQLiteOpenHelper.close()
        } catch (e: Exception) {
            SdkLogger.Inbox.e(TAG, e) { "Error closing Inbox SQLite database helper" }
        }
    }

    companion object {
        private const val TAG = "InboxStorageManager"

        const val CC_INBOX = 128
        const val ENCRYPTED_PREFERENCES_NAME = "inbox_encrypted_preferences"
        const val KEY_TOGGLE_STATE = "inbox_toggle_state"
        const val KEY_GDPR_STATUS_PREFIX = "inbox_gdpr_status_"
    }

}
