/*
 * Maps the explore screen state into the header's display parameters. toHeaderParams builds the
 * tab list first, so the selected index is searched in the same list the header shows. The where
 * label comes from whereText, which picks a fixed near-me string for GPS, a fallback chain of
 * names for a manual location, and empty text when no location is set.
 */
package net.quamera.customer.features.explore.impl.ui.header

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import net.quamera.customer.basic.R
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.navigation.toText
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.emptyTextResource
import net.quamera.shared.resources.text.textResource

internal fun ExploreState.toHeaderParams(): ExploreHeaderParams {
    // toTabs puts an All tab at index 0, so Nails, the third category, gets tab index 3, and a
    // null tabCategoryId matches the All tab at index 0.
    val tabs = categories.toTabs()
    // A missing what text becomes an empty string, and the where clear action is offered only for
    // a manual location while currentGpsLocation is non-null.
    return ExploreHeaderParams(
        whatText = what.toText() ?: "",
        whereText = whereText(),
        whereClearAvailable = location is SearchLocation.Manual &&
                currentGpsLocation != null,
        tabs = tabs,
        // -1 when the selected category has no tab
        selectedTabIndex = tabs
            .indexOfFirst { it.categoryId == this.tabCategoryId },
        whenDateRange = dateRange,
        whenTimeOfDay = timeOfDay,
    )
}

/**
 * The listing's location-details name is passed down only as the last fallback for a manual
 * location.
 */
internal fun ExploreState.whereText(): TextResource =
    location.toWhereText(listingDetails?.locationDetails?.name)

private fun SearchLocation?.toWhereText(locationDetailsName: String?) = when (this) {
    is SearchLocation.Gps -> textResource(R.string.explore_location_title_near_me)
    is SearchLocation.Manual -> textResource(whereLabel(this, locationDetailsName))
    // Having no location gives an empty text rather than the near-me label.
    null -> emptyTextResource()
}

/**
 * Returns the first value that is neither null nor empty, trying label, then locationName, then
 * the details name; label "" with locationName "Warszawa" gives "Warszawa", and if all three are
 * missing the result is "".
 */
private fun whereLabel(location: SearchLocation.Manual, locationDetailsName: String?): String {
    val label = location.label
    if (!label.isNullOrEmpty()) return label
    val locationName = location.locationName
    if (!locationName.isNullOrEmpty()) return locationName
    return locationDetailsName.orEmpty()
}

private fun List<Category>.toTabs(): ImmutableList<ExploreTabParams> {
    // With no categories there are no tabs, not even All, so selectedTabIndex becomes -1.
    if (isEmpty()) return persistentListOf()

    // One tab per category follows the All tab, in list order.
    return listOf(
        ExploreTabParams(
            categoryId = null,
            title = textResource(R.string.category_all)
        )
    ).plus(
        map { category ->
            ExploreTabParams(
                categoryId = category.id,
                title = textResource(category.name)
            )
        }
    ).toImmutableList()
}
