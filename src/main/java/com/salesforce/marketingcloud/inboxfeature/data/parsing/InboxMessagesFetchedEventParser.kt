package com.salesforce.marketingcloud.inboxfeature.data.parsing

import com.salesforce.marketingcloud.inboxmodels.InboxMessagesFetchedEvent
import com.salesforce.marketingcloud.inboxmodels.MamInboxMessagesFetchedEvent
import com.salesforce.marketingcloud.inboxmodels.MceInboxMessagesFetchedEvent

/**
 * Extracts standardized inbox fetch data from backend-specific data classes
 */
internal class InboxMessagesFetchedEventParser(
    private val mceInboxFetchDataParser: MceInboxFetchDataParser = MceInboxFetchDataParser(),
    private val mamInboxFetchDataParser: MamInboxFetchDataParser = MamInboxFetchDataParser()
) {
    /**
     * Extracts [InboxFetchData] from an [InboxMessagesFetchedEvent], automatically determining backend type
     */
    fun parse(event: InboxMessagesFetchedEvent): InboxFetchData = when (event) {
        is MceInboxMessagesFetchedEvent -> mceInboxFetchDataParser.parse(event.data)
        is MamInboxMessagesFetchedEvent -> mamInboxFetchDataParser.parse(event.data)
    }
}
