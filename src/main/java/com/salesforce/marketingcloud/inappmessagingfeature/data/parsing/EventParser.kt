package com.salesforce.marketingcloud.inappmessagingfeature.data.parsing

/** Reads the data of one kind of SDK event; null when the event holds nothing usable. */
internal interface EventParser<E, R> {
    fun parseEvent(event: E): R?
}
