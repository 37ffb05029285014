package com.talsano.surveys.infrastructure.storage.interfaces

internal interface SuggestionsRepository {
    /**
     * Each event name is reported once per app run.
     */
    fun suggestEvent(name: String, propertyNames: List<String>)
}
