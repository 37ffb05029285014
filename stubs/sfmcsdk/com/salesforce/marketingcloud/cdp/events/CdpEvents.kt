// Stand-in for the SFMC SDK's Data Cloud module (not served): the engagement, profile and consent events, and their mapping from SDK events.
package com.salesforce.marketingcloud.cdp.events

import com.salesforce.marketingcloud.cdp.consent.Consent
import com.salesforce.marketingcloud.cdp.logging.CdpLogger
import com.salesforce.marketingcloud.sfmcsdk.components.events.Event as SfmcSdkEvent

class EngagementEvent private constructor(eventType: String, attributes: Map<String, Any?>?, allowReservedName: Boolean, id: String?) :
    Event(eventType, attributes, allowReservedName, id) {
    override fun getCategory() = Category.ENGAGEMENT

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(eventType: String, attributes: Map<String, Any?>? = null, allowReservedName: Boolean = false, id: String? = null): Event =
            EngagementEvent(eventType, attributes, allowReservedName, id)
    }
}

class ProfileEvent private constructor(eventType: String, attributes: Map<String, Any?>?, id: String?) : Event(eventType, attributes, false, id) {
    override fun getCategory() = Category.PROFILE

    enum class ProfileEventType(private val value: String) {
        IDENTITY("identity"),
        PARTY_IDENTIFICATION("partyIdentification");

        override fun toString() = value
    }

    companion object {
        @JvmStatic
        @JvmOverloads
        fun create(eventType: String, attributes: Map<String, Any?>? = null, id: String? = null): Event = ProfileEvent(eventType, attributes, id)
    }
}

class ConsentEvent(consent: Consent) : Event("consentLog", mapOf("status" to consent.toString(), "purpose" to "Tracking")) {
    override fun getCategory() = Category.CONSENT
}

private const val TAG = "CdpEvents"

/** An SDK engagement event as one Data Cloud engagement event, or none when its name isn't allowed. */
internal fun mapToEngagementEvents(event: SfmcSdkEvent): List<Event> = try {
    listOf(EngagementEvent.create(event.name(), event.attributes()))
} catch (e: IllegalArgumentException) {
    CdpLogger.w(TAG) { "SDK event ${event.name()} not mapped: ${e.message}" }
    emptyList()
}

/** An SDK identity event as an identity profile event, plus a party identification event when it names one. */
internal fun mapToProfileEvents(event: SfmcSdkEvent): List<Event> {
    val attributes = event.attributes()
    val events = mutableListOf(ProfileEvent.create(ProfileEvent.ProfileEventType.IDENTITY.toString(), attributes))
    attributes["partyIdentificationNumber"]?.let { number ->
        events += ProfileEvent.create(
            ProfileEvent.ProfileEventType.PARTY_IDENTIFICATION.toString(),
            mapOf(
                "userId" to number,
                "IDName" to attributes["partyIdentificationName"],
                "IDType" to attributes["partyIdentificationType"],
            ),
        )
    }
    return events
}
