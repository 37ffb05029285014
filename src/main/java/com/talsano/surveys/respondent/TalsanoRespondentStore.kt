package com.talsano.surveys.respondent

import com.talsano.surveys.ResponseAttribute

/**
 * Keeps response attributes in memory, keyed by name, and truncates each text field to 255
 * characters on save.
 */
class TalsanoRespondentStore : ResponseAttributeStore {

    private var responseAttributes: Map<String, ResponseAttribute> = emptyMap()

    override fun saveResponseAttributes(attributes: List<ResponseAttribute>) {
        // Truncate each field to at most 255 characters
        val definedResponseAttributes = attributes.map {
            with(it) {
                it.copy(
                    name = name.take(255),
                    value = value.take(255),
                    provider = provider?.take(255)
                )
            }
        }
        // A later attribute with the same truncated name replaces an earlier one, both across
        // calls and within one list; saving [a=1, a=2] leaves a=2.
        this.responseAttributes += definedResponseAttributes.associateBy { it.name }
    }

    override fun provideResponseAttributes(): List<ResponseAttribute> =
        responseAttributes.values.filter { it.name.isNotEmpty() && it.value.isNotEmpty() }

    override fun clear() {
        responseAttributes = emptyMap()
    }
}
