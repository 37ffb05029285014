/*
 * Builds POST requests for contacts endpoints. UrlProvider resolves the path against the contacts
 * host, and ContactsSerializer turns the body into a string using the KSerializer the caller
 * supplies.
 */
package com.talsano.surveys.contacts.api

import com.talsano.surveys.contacts.serializer.ContactsSerializer
import com.talsano.surveys.infrastructure.environment.UrlProvider
import com.talsano.surveys.infrastructure.network.URLRequest
import kotlinx.serialization.KSerializer

/**
 * POST requests to the contacts endpoints of the survey host.
 */
internal interface ContactsRequestFactory {
    fun <T> createRequest(path: String, serializer: KSerializer<T>, body: T): URLRequest
}

internal class TalsanoContactsRequestFactory(
    private val urlProvider: UrlProvider,
    private val serializer: ContactsSerializer,
) : ContactsRequestFactory {
    /**
     * The parameter serializer shadows the field, so this.serializer means the ContactsSerializer
     * field and the plain name means the caller's KSerializer.
     */
    override fun <T> createRequest(path: String, serializer: KSerializer<T>, body: T) = URLRequest(
        uri = urlProvider.resolveContactsUrl(path),
        method = "POST",
        body = this.serializer.serializeBody(serializer, body),
    )
}
