// Stand-in for the SFMC SDK's Data Cloud module (not served): told when enough events are queued to send.
package com.salesforce.marketingcloud.cdp.storage.dao

interface InsertTriggerListener {
    fun onInsertTriggerThresholdReached()
}
