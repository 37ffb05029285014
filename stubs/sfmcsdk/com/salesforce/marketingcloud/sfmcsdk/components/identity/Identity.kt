// Stand-in for the SFMC SDK core (not served): the user's identity (profile, party identification, attributes) and its stored form.
package com.salesforce.marketingcloud.sfmcsdk.components.identity

import com.salesforce.marketingcloud.sfmcsdk.components.events.Event
import org.json.JSONObject

data class IdentityRecord(
    val profileId: String? = null,
    val partyIdentificationName: String? = null,
    val partyIdentificationType: String? = null,
    val partyIdentificationNumber: String? = null,
    val attributes: Map<String, String> = emptyMap(),
) {
    fun toJson(): JSONObject = JSONObject().apply {
        put("profileId", profileId)
        put("partyIdentificationName", partyIdentificationName)
        put("partyIdentificationType", partyIdentificationType)
        put("partyIdentificationNumber", partyIdentificationNumber)
        put("attributes", JSONObject(attributes))
    }

    companion object {
        fun fromJson(json: JSONObject): IdentityRecord {
            val attrs = json.optJSONObject("attributes")
            return IdentityRecord(
                json.optString("profileId").takeIf { json.has("profileId") },
                json.optString("partyIdentificationName").takeIf { json.has("partyIdentificationName") },
                json.optString("partyIdentificationType").takeIf { json.has("partyIdentificationType") },
                json.optString("partyIdentificationNumber").takeIf { json.has("partyIdentificationNumber") },
                attrs?.keys()?.asSequence()?.associateWith { attrs.optString(it) } ?: emptyMap(),
            )
        }
    }
}

class Identity internal constructor(
    val profileId: String?,
    val partyIdentificationName: String?,
    val partyIdentificationType: String?,
    val partyIdentificationNumber: String?,
    val attributes: Map<String, String>,
    val registrationId: String,
    private val identityManager: IdentityManager,
) {
    /** Attributes being edited; clearAll drops every one. */
    class Attributes(initial: Map<String, String>) : LinkedHashMap<String, String>(initial) {
        fun clearAll() = clear()
    }

    inner class Editor {
        var profileId: String? = this@Identity.profileId
        var partyIdentificationName: String? = this@Identity.partyIdentificationName
        var partyIdentificationType: String? = this@Identity.partyIdentificationType
        var partyIdentificationNumber: String? = this@Identity.partyIdentificationNumber
        val attributes = Attributes(this@Identity.attributes)
    }

    /** Applies [block]'s changes, saves them and tracks an identity event. */
    fun edit(block: Editor.() -> Unit) {
        val e = Editor().apply(block)
        identityManager.update(
            Identity(e.profileId, e.partyIdentificationName, e.partyIdentificationType, e.partyIdentificationNumber, e.attributes.toMap(), registrationId, identityManager),
            true,
        )
    }

    fun toRecord() = IdentityRecord(profileId, partyIdentificationName, partyIdentificationType, partyIdentificationNumber, attributes)

    fun toJson(): JSONObject = toRecord().toJson().put("registrationId", registrationId)

    fun createIdentityEvent(): Event? {
        val values = buildMap<String, Any> {
            profileId?.let { put("profileId", it) }
            partyIdentificationName?.let { put("partyIdentificationName", it) }
            partyIdentificationType?.let { put("partyIdentificationType", it) }
            partyIdentificationNumber?.let { put("partyIdentificationNumber", it) }
            putAll(attributes)
        }
        return object : Event() {
            override val category = Event.Category.IDENTITY
            override val producer = Event.Producer.UNIFIED_SDK
            override fun name() = "IdentityUpdate"
            override fun attributes() = values
        }
    }

    override fun toString() = toJson().toString()
}
