/*
 * Supplies four sample rows for Compose previews, one for each Type variant, with a null image on
 * the Business and Category samples.
 */
package net.quamera.customer.views.compose.explore

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SearchQueryItemPreviewProvider : PreviewParameterProvider<SearchQueryItemParams> {
    /**
     * Uses the internal constructor directly, with the default no-op onClick. Each searchQuery
     * appears within its row's line1 ("blow" only when letter case is ignored).
     */
    override val values = sequenceOf(
        SearchQueryItemParams(
            type = SearchQueryItemParams.Type.Service(
                "Brazilian Blowout",
            ),
            searchQuery = "blow",
        ),
        SearchQueryItemParams(
            type = SearchQueryItemParams.Type.Location(
                "Krakowska 12",
                "100 Sample St., Springfield 00000",
            ),
            searchQuery = "akow",
        ),
        SearchQueryItemParams(
            type = SearchQueryItemParams.Type.Business(
                null,
                "Neon Nails Studio",
                "Przykladowa 1, Sample District, Sample City",
            ),
            searchQuery = "Nails",
        ),
        SearchQueryItemParams(
            type = SearchQueryItemParams.Type.Category(
                null,
                "Hair Salon",
            ),
            searchQuery = "Salon",
        ),
    )
}
