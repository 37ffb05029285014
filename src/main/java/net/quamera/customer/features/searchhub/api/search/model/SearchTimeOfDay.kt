package net.quamera.customer.features.searchhub.api.search.model

/** Time-of-day bucket a search date can be narrowed to. */
enum class SearchTimeOfDay {
    /**
     * Declaration order fixes each ordinal and the order of entries().
     */
    ANY,
    MORNING,
    AFTERNOON,
    EVENING,
}
