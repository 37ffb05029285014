package com.salesforce.marketingcloud.mobileappmessaging.iam

import androidx.core.content.edit
import com.salesforce.marketingcloud.mobileappmessaging.storage.MobileAppMessagingStorageManager
import com.salesforce.marketingcloud.sfmcsdk.components.logging.SdkLogger

/**
 * Handles watermark storage, retrieval, and management for MAM module.
 * Watermarks are stored in SharedPreferences under keys with the handler's prefix
 * ("iam_wm_" by default, "inbox_wm_" for inbox).
 */
class WatermarkHandler(
    private val storageManager: MobileAppMessagingStorageManager,
    private val watermarkPrefix: String = IAM_WATERMARK_PREFIX
) {

    companion object {
        private const val TAG = "WatermarkHandler"
        private const val IAM_WATERMARK_PREFIX = "iam_wm_"
        private const val INBOX_WATERMARK_PREFIX = "inbox_wm_"

        fun forInbox(storageManager: MobileAppMessagingStorageManager): WatermarkHandler {
            return WatermarkHandler(storageManager, INBOX_WATERMARK_PREFIX)
        }
    }

    /**
     * Builds the watermark key for a given party identification number.
     */
    private fun buildWatermarkKey(partyIdentificationNumber: String?): String {
        // Null or blank ids share the bare prefix as their key. For example, "abc" gives
        // "iam_wm_abc", while null or "  " gives "iam_wm_".
        return if (!partyIdentificationNumber.isNullOrBlank()) {
            "$watermarkPrefix$partyIdentificationNumber"
        } else {
            watermarkPrefix
        }
    }

    /**
     * Retrieves the watermark for the given party identification number.
     */
    fun getWatermark(partyIdentificationNumber: String?): String? {
        // On a read error this returns null, so the caller goes on as if no watermark were stored.
        return try {
            val key = buildWatermarkKey(partyIdentificationNumber)
            storageManager.modulePreferences.getString(key, null)?.also {
                SdkLogger.MAM.d(TAG) { "Retrieved watermark $it" }
            }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error retrieving watermark" }
            null
        }
    }

    /**
     * Returns all stored watermarks as a map of party identification number to watermark value.
     */
    fun getAllWatermarks(): Map<String, String> {
        // Keys are returned with the prefix stripped, so the shared key for a null or blank id
        // comes back as "". Non-String values are dropped.
        return try {
            storageManager.modulePreferences.all
                .filterKeys { it.startsWith(watermarkPrefix) }
                .mapKeys { it.key.removePrefix(watermarkPrefix) }
                .mapValues { it.value?.let { v -> v as? String } }
                .filterValues { it != null }
                .mapValues { it.value!! }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error retrieving all watermarks" }
            emptyMap()
        }
    }

    fun saveWatermark(partyIdentificationNumber: String?, watermark: String?) {
        try {
            val key = buildWatermarkKey(partyIdentificationNumber)
            // The edit block applies asynchronously by default. A null watermark removes the key
            // instead of storing null.
            storageManager.modulePreferences.edit { putString(key, watermark) }
            SdkLogger.MAM.d(TAG) { "Saved watermark $watermark" }
        } catch (e: Exception) {
            SdkLogger.MAM.e(TAG, e) { "Error saving watermark" }
        }
    }
}
