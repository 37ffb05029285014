package net.quamera.customer.features.assistant.impl.model

/**
 * query is the free text the service types are matched against; it must not be blank.
 */
data class SearchServiceTypesParams(
    val query: String,
)
