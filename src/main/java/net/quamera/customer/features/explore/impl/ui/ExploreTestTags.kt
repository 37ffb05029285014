package net.quamera.customer.features.explore.impl.ui

/**
 * Public object exposing MAP_BUTTON as a compile-time constant, so every reference inlines the
 * same string.
 */
object ExploreTestTags {
    const val MAP_BUTTON = "explore_map_button"
}
