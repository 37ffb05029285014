/*
 * Supplies Compose preview tooling with five sample business profiles. Each sample is a
 * BusinessProfileParams whose callbacks are empty lambdas, so taps do nothing in a preview. The
 * samples change one or two fields at a time against the first, full profile. Their badge lists
 * come from previewBusinessProfileBadges, called with between zero and five
 * PreviewBusinessProfileBadge entries.
 */
package net.quamera.customer.views.businessprofile

import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import kotlin.sequences.Sequence
import kotlin.sequences.sequenceOf

internal class BusinessProfilePreviewProvider : PreviewParameterProvider<BusinessProfileParams> {
    /**
     * The property initializer builds the sequence once per provider instance. The cases are: full
     * data with default badges; an empty rating with zero stars and reviews; a null promotedLabel;
     * a very long name with an empty distance and 1234 reviews; and an empty address and distance
     * with all five badges, including KLARNA, the only one with an icon.
     */
    override val values: Sequence<BusinessProfileParams> = sequenceOf(
        BusinessProfileParams(
            name = "Atelier Mariposa",
            address = "C/ Balmes 123",
            distance = "2.4 miles",
            rating = "4.8",
            starsSelected = 5,
            reviewsCount = 184,
            promotedLabel = "Promoted",
            badges = previewBusinessProfileBadges(),
            onAddressClick = {},
            onReviewsClick = {},
            onPromotedLabelClick = {},
        ),
        BusinessProfileParams(
            name = "Atelier Mariposa",
            address = "C/ Balmes 123",
            distance = "2.4 miles",
            rating = "",
            starsSelected = 0,
            reviewsCount = 0,
            promotedLabel = "Promoted",
            badges = previewBusinessProfileBadges(PreviewBusinessProfileBadge.DISCOUNT),
            onAddressClick = {},
            onReviewsClick = {},
            onPromotedLabelClick = {},
        ),
        BusinessProfileParams(
            name = "Atelier Mariposa",
            address = "C/ Balmes 123",
            distance = "2.4 miles",
            rating = "4.8",
            starsSelected = 5,
            reviewsCount = 184,
            promotedLabel = null,
            badges = previewBusinessProfileBadges(
                PreviewBusinessProfileBadge.DISCOUNT,
                PreviewBusinessProfileBadge.RECOMMENDED,
            ),
            onAddressClick = {},
            onReviewsClick = {},
            onPromotedLabelClick = {},
        ),
        BusinessProfileParams(
            name = "Atelier Mariposa Mariposa Mariposa Mariposa Mariposa Mariposa Mariposa",
            address = "C/ Balmes 123",
            distance = "",
            rating = "5.0",
            starsSelected = 5,
            reviewsCount = 1234,
            promotedLabel = "Promoted",
            badges = previewBusinessProfileBadges(
                PreviewBusinessProfileBadge.DISCOUNT,
                PreviewBusinessProfileBadge.RECOMMENDED,
                PreviewBusinessProfileBadge.QUAMERA_PAY,
            ),
            onAddressClick = {},
            onReviewsClick = {},
            onPromotedLabelClick = {},
        ),
        BusinessProfileParams(
            name = "Mobile Barber",
            address = "",
            distance = "",
            rating = "4.2",
            starsSelected = 4,
            reviewsCount = 12,
            promotedLabel = null,
            badges = previewBusinessProfileBadges(
                PreviewBusinessProfileBadge.DISCOUNT,
                PreviewBusinessProfileBadge.RECOMMENDED,
                PreviewBusinessProfileBadge.QUAMERA_GIFT_CARDS,
                PreviewBusinessProfileBadge.QUAMERA_PAY,
                PreviewBusinessProfileBadge.KLARNA,
            ),
            onAddressClick = {},
            onReviewsClick = {},
            onPromotedLabelClick = {},
        ),
    )
}
