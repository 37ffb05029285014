package net.quamera.customer.features.searchhub.impl.search.ui.components

import androidx.compose.runtime.Composable
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.text.AnnotatedString

import net.quamera.customer.features.searchhub.impl.search.ui.model.SuggestionItemParams

// Sample content used by the suggestion item previews.
val PlaceholderPreview: @Composable (() -> Unit) = {
    BusinessPlaceholder()
}

/**
 * The FocusRequester argument is ignored, and the item gets a no-op click handler, so tapping does
 * nothing.
 */
val TreatmentPreview: @Composable ((FocusRequester) -> Unit) = { it ->
    val treatment = SuggestionItemParams.Treatment(
        id = 1,
        title = AnnotatedString("Haircut"),
    )
    TreatmentItem(treatment, {})
}

/**
 * As in TreatmentPreview, the requester is unused and clicks do nothing; imageUrl is null.
 */
val BusinessPreview: @Composable ((FocusRequester) -> Unit) = { it ->
    val business = SuggestionItemParams.Business(
        id = 1,
        imageUrl = null,
        title = AnnotatedString("Quamera Barber"),
        address = "123 Main St, New York",
    )
    BusinessItem(business, {})
}
