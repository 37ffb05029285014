/*
 * Defines the persisted queue of contact actions and its text form. The serializer encodes the
 * whole list as one JSON array with the Json instance it is given.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.entities.models.ContactAction
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json

/**
 * Contact actions waiting to be sent, oldest first.
 */
internal interface ContactStore {
    fun loadContactActions(): List<ContactAction>
    fun saveContactActions(actions: List<ContactAction>)
}

internal interface ContactActionSerializer {
    fun serialize(actions: List<ContactAction>): String
    fun deserialize(rawData: String): List<ContactAction>
}

internal class TalsanoContactActionSerializer(private val jsonSerialization: Json) : ContactActionSerializer {
    /**
     * Built once and reused for every call.
     */
    private val listSerializer = ListSerializer(ContactAction.serializer())

    override fun serialize(actions: List<ContactAction>): String = jsonSerialization.encodeToString(listSerializer, actions)

    /**
     * Malformed text throws. SerializedSharedPrefsTalsanoStore catches this and treats the list as
     * empty.
     */
    override fun deserialize(rawData: String): List<ContactAction> = jsonSerialization.decodeFromString(listSerializer, rawData)
}
