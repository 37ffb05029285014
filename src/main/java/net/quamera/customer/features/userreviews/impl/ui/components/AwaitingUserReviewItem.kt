/*
 * Renders one row in a list of businesses awaiting a user review: a tappable business header
 * (avatar, name, optional subtitle) beside an add-review button, with a separator below.
 * AwaitingUserReviewItem reads name, photo and subtitle from its params and hands them to
 * UserReviewBusinessHeader. The two click callbacks are passed through unchanged, so the caller
 * decides what each tap does.
 */
package net.quamera.customer.features.userreviews.impl.ui.components

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R

@Composable
fun AwaitingUserReviewItem(
    params: AwaitingUserReviewItemParams,
    onAddReviewClick: () -> Unit,
    onBusinessClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies only to this outer Column, so the Separator sits outside the
    // Row's 16.dp padding and spans the full width.
    Column(modifier = modifier) {
        Row(
            modifier = Modifier.padding(16.dp),
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // weight(1f) gives the header whatever width the button leaves, so a long business
            // name is cut with an ellipsis instead of pushing the button out of the row.
            UserReviewBusinessHeader(
                businessName = params.businessName,
                thumbnailPhoto = params.thumbnailPhoto,
                subtitle = params.subtitle,
                onBusinessClick = onBusinessClick,
                modifier = Modifier.weight(1f)
            )
            PrimaryButton(
                text = stringResource(R.string.review_add_review),
                onClick = onAddReviewClick,
                size = ActionButtonParams.Size.Medium,
            )
        }

        Separator()
    }
}

@Composable
fun UserReviewBusinessHeader(
    businessName: String,
    thumbnailPhoto: String,
    subtitle: String?,
    onBusinessClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The click area covers the avatar, name and subtitle together; the add-review button is a
    // sibling in the outer Row, so its taps never reach onBusinessClick.
    Row(
        modifier = modifier.clickable(onClick = onBusinessClick),
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Avatar(
            AvatarParams.Medium(
                AvatarParams.AvatarContent.Image(url = thumbnailPhoto) {},
                AvatarParams.Style.BasicWhite
            )
        )
        // Weighting the text column lets it fill the width after the avatar, which fillMaxWidth on
        // each Text then uses.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = businessName,
                modifier = Modifier.fillMaxWidth(),
                color = QuameraTheme.colors.contentPrimary,
                overflow = TextOverflow.Ellipsis,
                maxLines = 1,
                style = QuameraTheme.typography.labelM
            )
            // A null or empty subtitle drops the second line entirely; inside the branch the check
            // smart-casts subtitle to a non-null String.
            if (!subtitle.isNullOrEmpty()) {
                Text(
                    text = subtitle,
                    modifier = Modifier.fillMaxWidth(),
                    color = QuameraTheme.colors.contentSecondary,
                    style = QuameraTheme.typography.paragraphM
                )
            }
        }
    }
}

/**
 * Draws the item once for each params value from the provider, with no-op callbacks and full
 * width.
 */
@Composable
private fun AwaitingUserReviewItemPreview(
    @PreviewParameter(AwaitingUserReviewItemPreviewProvider::class) params: AwaitingUserReviewItemParams,
) {
    AwaitingUserReviewItem(
        params = params,
        onAddReviewClick = {},
        onBusinessClick = {},
        modifier = Modifier.fillMaxWidth()
    )
}
