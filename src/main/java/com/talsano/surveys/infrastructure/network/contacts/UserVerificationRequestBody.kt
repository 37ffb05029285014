/*
 * Turns a ContactAction.VerifyUser into a kotlinx-serializable request body with the user id and
 * key, the respondent UUID and metadata; unlike the events body, it carries no event list.
 */
package com.talsano.surveys.infrastructure.network.contacts

import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.Companion.buildMetadata
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.Metadata
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.Respondent
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels.User
import kotlinx.serialization.Serializable

@Serializable
internal class UserVerificationRequestBody private constructor(
    val user: User,
    val respondent: Respondent,
    val metadata: Metadata
) {
    /**
     * This is the only non-private way to build the body; metadata is always built from the fixed
     * string "1.0.0".
     */
    constructor(action: ContactAction.VerifyUser) : this(
        User(action.userId, action.userKey),
        Respondent(action.respondentUuid),
        buildMetadata("1.0.0")
    )
}
