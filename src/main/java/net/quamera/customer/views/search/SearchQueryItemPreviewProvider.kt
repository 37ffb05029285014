/*
 * Supplies sample rows for Compose previews, one for each Type kind, each paired with a sample
 * query.
 */
package net.quamera.customer.views.search

import androidx.compose.ui.tooling.preview.PreviewParameterProvider

internal class SearchQueryItemPreviewProvider : PreviewParameterProvider<SearchQueryItemParams> {
    /**
     * Business and Category samples pass null image URLs, so those previews show rows without an
     * image.
     */
    override val values = sequenceOf(
        SearchQueryItemParams(SearchQueryItemParams.Type.Service("Brazilian Blowout"), "blow"),
        SearchQueryItemParams(SearchQueryItemParams.Type.Location("Sample Street 12", "100 Example Ave., Springfield 00000"), "akow"),
        SearchQueryItemParams(SearchQueryItemParams.Type.Business(null, "Example Beauty Studio", "Sample Street 18, Old Town, Sampleville"), "Nails"),
        SearchQueryItemParams(SearchQueryItemParams.Type.Category(null, "Hair Salon"), "Salon"),
    )
}
