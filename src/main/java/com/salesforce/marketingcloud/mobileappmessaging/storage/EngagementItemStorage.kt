package com.salesforce.marketingcloud.mobileappmessaging.storage

import com.salesforce.marketingcloud.mobileappmessaging.analytics.EngagementItem
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event

/**
 * Storage interface for engagement items tracked by the Mobile App Messaging module.
 *
 * Engagement items represent user interactions (billing events, custom events, etc.)
 * that are persisted for analytics reporting.
 */
interface EngagementItemStorage {

    /**
     * Add an engagement item to storage
     *
     * @param engagementItem The engagement item to store
     */
    fun add(engagementItem: EngagementItem)

    /**
     * Get all engagement items of the specified types
     *
     * @param types Array of engagement item types to retrieve
     * @param batchSize Maximum number of items to return (default: 999)
     * @return List of engagement items
     */
    fun getAllItemsByItemType(types: Array<EngagementItem.Type>, batchSize: Int? = 999): List<EngagementItem>

    /**
     * Get all engagement items for a specific event category
     *
     * @param category Event category to retrieve
     * @param batchSize Maximum number of items to return (default: 999)
     * @return List of engagement items
     */
    fun getItemsByCategory(category: Event.Category, batchSize: Int? = 999): List<EngagementItem>

    /**
     * Get billing engagement items
     *
     * @param batchSize Maximum number of items to return (default: 999)
     * @return List of engagement items
     */
    fun getBillingItems(batchSize: Int? = 999): List<EngagementItem>

    /**
     * Delete all engagement items
     *
     * @return Number of items deleted
     */
    fun deleteAll(): Int

    /**
     * Delete specific items by ID
     *
     * @param ids Array of item IDs to delete
     */
    fun deleteItems(ids: Array<String>)

    /**
     * Delete specific billing items by ID
     *
     * @param ids Array of item IDs to delete
     * @return Number of items deleted
     */
    fun deleteBillingItems(ids: Array<String>): Int

    /**
     * Get the count of custom events currently stored
     *
     * @return Number of custom events
     */
    fun getCustomEventCount(): Int
}
