package net.quamera.customer.features.searchhub.api.search.model

/**
 * A selectable treatment offered as a search suggestion.
 */
data class Treatment(
    override val id: Int,
    override val name: String,
) : SearchSuggestion
