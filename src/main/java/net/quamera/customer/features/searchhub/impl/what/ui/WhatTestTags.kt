/*
 * Fixed tag strings that UI tests use to find the What screen's search field, scroll container,
 * no-results view, popular services, and the label and hint of each section.
 */
package net.quamera.customer.features.searchhub.impl.what.ui

object WhatTestTags {
    /**
     * Each value starts with explore_what_. Tests match the plain string, so changing a value also
     * means changing every lookup that uses it.
     */
    const val SEARCH = "explore_what_search"
    const val SCROLLABLE_CONTAINER = "explore_what_scrollable_container"
    const val NO_RESULTS = "explore_what_no_results"
    const val POPULAR_SERVICE = "explore_what_popular_service"
    const val RECENT_SEARCHES_LABEL = "explore_what_recent_searches_label"
    const val RECENT_SEARCHES_HINT = "explore_what_recent_searches_hint"
    const val SERVICES_LABEL = "explore_what_services_label"
    const val SERVICE_HINT = "explore_what_service_hint"
    const val BLISTINGS_LABEL = "explore_what_blistings_label"
    const val BLISTING_HINT = "explore_what_blisting_hint"
    const val BUSINESSES_LABEL = "explore_what_businesses_label"
    const val BUSINESS_HINT = "explore_what_business_hint"
}
