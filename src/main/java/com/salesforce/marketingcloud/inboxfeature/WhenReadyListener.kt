/*
 * Callback that receives the inbox feature, possibly null, once ready.
 */
package com.salesforce.marketingcloud.inboxfeature

interface WhenReadyListener {
    fun ready(inboxFeature: InboxFeature?)
}
