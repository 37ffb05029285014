/*
 * Names two response shapes, each paired with a lowercase string value.
 */
package net.quamera.customer.features.searchhub.api.search.model

enum class SearchBusinessesResponseType(val value: String) {
    DETAILS("details"),
    LISTING("listing")
}
