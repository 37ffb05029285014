/*
 * Turns a ContactAction.InvokeEvent into a kotlinx-serializable request body of user, respondent,
 * events and metadata; the primary constructor is private, so code builds it only through the
 * action-mapping constructor.
 */
package com.talsano.surveys.infrastructure.network.contacts

import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.Companion.buildMetadata
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.Event
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.Metadata
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.Respondent
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.User
import kotlinx.serialization.Serializable

@Serializable
internal class UserEventsRequestBody private constructor(
    val user: User,
    val respondent: Respondent,
    val events: List<Event>,
    val metadata: Metadata
) {
    constructor(action: ContactAction.InvokeEvent) : this(
        User(action.userId, action.userKey),
        Respondent(action.respondentUuid),
        action.events.map {
            // Names are cut to their first 255 characters: a 300-character name keeps 255, and
            // shorter names pass unchanged. The map keeps the action's event order.
            Event(it.name.take(255), it.timestampMs)
        },
        buildMetadata("1.0.0")
    )
}
