/*
 * Supplies sample header states for Compose previews. Each sample is an ExploreState passed
 * through toHeaderParams, so the previews use the same mapping as the screen instead of hand-built
 * params. The category list, the manual location and the GPS location are fields that several
 * samples share.
 */
package net.quamera.customer.features.explore.impl.ui.header

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.time.LocalDate
import kotlinx.collections.immutable.persistentListOf
import net.quamera.customer.features.explore.impl.domain.model.Category
import net.quamera.customer.features.explore.impl.ui.ExploreState
import net.quamera.customer.features.searchhub.api.search.model.SearchDateRange
import net.quamera.customer.features.searchhub.api.search.model.SearchLocation
import net.quamera.customer.features.searchhub.api.search.model.SearchTimeOfDay

internal class ExploreHeaderPreviewProvider : PreviewParameterProvider<ExploreHeaderParams> {

    /**
     * With the All tab in front, the category with id 3 ends up at tab index 3.
     */
    private val categories = persistentListOf(
        Category(id = 1, name = "Haircut"),
        Category(id = 2, name = "Barbershop"),
        Category(id = 3, name = "Nails"),
        Category(id = 4, name = "Massage"),
        Category(id = 5, name = "Health"),
    )

    /**
     * Both fields are set, so whereLabel shows the label and ignores locationName.
     */
    private val manualLocation = SearchLocation.Manual(
        locationName = "Warszawa",
        label = "Warszawa, Mokotów",
    )

    /**
     * Every sample passes this as defaultLocation.
     */
    private val currentGps = SearchLocation.Gps()

    /**
     * Samples 1 and 3 also set selectedLocation, while 2 and 4 give only defaultLocation; sample 4
     * leaves categories at its default.
     */
    override val values: Sequence<ExploreHeaderParams> = sequenceOf(
        // 1) Manual location with a category tab selected
        ExploreState(
            categories = categories,
            selectedCategoryId = 3,
            selectedLocation = manualLocation,
            defaultLocation = currentGps,
        ).toHeaderParams(),

        // 2) Default location, no category selected
        ExploreState(
            categories = categories,
            defaultLocation = currentGps,
        ).toHeaderParams(),

        // 3) Date range and time of day
        ExploreState(
            categories = categories,
            selectedLocation = manualLocation,
            defaultLocation = currentGps,
            dateRange = SearchDateRange(
                LocalDate.of(2026, 10, 2),
                LocalDate.of(2026, 10, 4),
            ),
            timeOfDay = SearchTimeOfDay.MORNING,
        ).toHeaderParams(),

        // 4) Time of day alone, without categories
        ExploreState(
            defaultLocation = currentGps,
            timeOfDay = SearchTimeOfDay.EVENING,
        ).toHeaderParams(),
    )
}
