package com.salesforce.marketingcloud.inappmessagingfeature

/**
 * Receives the outcomes of matched triggers: the ids of the messages they name.
 */
internal interface OutcomeHandler {
    fun handleOutcomes(outcomeIds: Collection<String>)

    fun publishLocationPermissionResultEvent()
}
