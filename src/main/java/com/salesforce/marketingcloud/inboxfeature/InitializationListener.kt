package com.salesforce.marketingcloud.inboxfeature

/**
 * Callback invoked once Inbox feature initialization has finished.
 *
 * Implementations should inspect the [status] instance passed to [complete]
 * to determine if initialization succeeded, partially succeeded, or failed.
 */
public fun interface InitializationListener {
    /**
     * Invoked when Inbox feature initialization has completed.
     *
     * @param status the outcome of initialization.
     */
    public fun complete(status: InboxFeatureInitializationStatus)
}
