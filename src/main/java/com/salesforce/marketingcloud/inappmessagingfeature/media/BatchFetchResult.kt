package com.salesforce.marketingcloud.inappmessagingfeature.media

/**
 * Result of a synchronous batch fetch operation.
 */
internal sealed class BatchFetchResult {
    /** All items in the batch were fetched successfully. */
    object Success : BatchFetchResult()

    /** One or more items in the batch failed to fetch. */
    object Failure : BatchFetchResult()

    /** The batch fetch was cancelled before completion. */
    object Cancelled : BatchFetchResult()
}
