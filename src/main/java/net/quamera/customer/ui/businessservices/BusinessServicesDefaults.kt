/*
 * Holds a fixed threshold for how many categories show chips.
 */
package net.quamera.customer.ui.businessservices

object BusinessServicesDefaults {
    const val MinCategoriesCountToShowChips = 4
}
