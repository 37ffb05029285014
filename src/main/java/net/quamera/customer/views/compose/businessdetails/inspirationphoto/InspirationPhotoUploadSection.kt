/*
 * Renders one inspiration photo slot as a vertical stack: a step header, a title row, and then
 * either a dashed upload area or a cropped preview of the uploaded photo with a trash button. The
 * caller owns all state. Whether the slot counts as filled depends only on whether photoPath is
 * null, and both user actions are only reported through the two callbacks, so the caller must
 * change photoPath for the view to switch. Every label comes from string resource ids on the slot,
 * some of them optional, so the same layout serves different slots. Two previews show the empty
 * and filled states.
 */
package net.quamera.customer.views.compose.businessdetails.inspirationphoto

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.DashedButton
import net.quamera.common.ui.buttons.DashedButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.businessdetails.inspirationphoto.InspirationPhotoUploadSlot

/**
 * Reusable compose component that renders an upload section
 * for a single inspiration photo slot. When the slot is empty it shows an
 * empty state upload area, otherwise it shows a preview of the uploaded
 * photo with a remove button overlaid in the top trailing corner.
 *
 * @param slot Slot (step) this upload section represents.
 * @param photoPath Path of the already uploaded photo or null if the slot is empty.
 * @param onUploadClick Callback invoked when user starts upload of a photo.
 * @param onRemoveClick Callback invoked when user deletes already uploaded photo.
 * @param modifier Modifier for this component.
 */
@Composable
fun InspirationPhotoUploadSection(
    slot: InspirationPhotoUploadSlot,
    photoPath: String?,
    onUploadClick: () -> Unit,
    onRemoveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The outer column puts 8dp between the step header and the inner block. The inner column
    // keeps the title and the upload area tighter, at 4dp.
    Column(
        modifier = modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        StepHeader(slot)
        Column(
            verticalArrangement = Arrangement.spacedBy(4.dp)
        ) {
            TitleRow(slot)
            // Only null selects the empty state. An empty string takes the else branch and is
            // passed to the preview as a URL.
            if (photoPath == null) {
                // The upload area fills the width and takes its height from
                // Constants.uploadAreaHeight, so an empty slot keeps the same size whatever its
                // text is.
                DashedButton(
                    params = DashedButtonParams(
                        text = stringResource(R.string.business_details_inspiration_photo_upload_button_upload),
                        shape = DashedButtonParams.Shape.RECTANGLE,
                        imageId = R.drawable.misc_photo,
                        onClick = onUploadClick
                    ),
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(Constants.uploadAreaHeight)
                )
            } else {
                // photoPath is smart cast to a non-null String here because of the null check
                // above, which lets it satisfy UploadedPhoto's non-null parameter.
                UploadedPhoto(
                    photoPath = photoPath,
                    onRemoveClick = onRemoveClick
                )
            }
        }
    }
}

@Composable
private fun StepHeader(slot: InspirationPhotoUploadSlot) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The label is uppercased in code, so the resource can keep normal casing. Kotlin's
        // uppercase() uses invariant, locale-independent rules.
        Text(
            text = stringResource(slot.stepLabelRes).uppercase(),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.paragraphM
        )
        // The badge is drawn only when the slot defines one. Clip comes before background so the
        // rounded shape bounds the fill. Padding comes after so the spacing sits inside the
        // coloured area.
        slot.optionalBadgeRes?.let { badgeRes ->
            Text(
                text = stringResource(badgeRes),
                color = QuameraTheme.colors.contentSea,
                style = QuameraTheme.typography.labelS,
                modifier = Modifier
                    .clip(RoundedCornerShape(4.dp))
                    .background(QuameraTheme.colors.backgroundSeaLight)
                    .padding(horizontal = 8.dp, vertical = 2.dp)
            )
        }
    }
}

@Composable
private fun TitleRow(slot: InspirationPhotoUploadSlot) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // The title is capped at two lines with an ellipsis. The subtitle next to it has no line
        // limit, so long subtitle text wraps and makes the row taller.
        Text(
            text = stringResource(slot.sectionTitleRes),
            color = QuameraTheme.colors.contentPrimary,
            style = QuameraTheme.typography.labelL,
            maxLines = 2,
            overflow = TextOverflow.Ellipsis,
        )
        // The subtitle sits beside the title in the same top-aligned Row, 4dp apart, not below it.
        slot.sectionSubtitleRes?.let { subtitleRes ->
            Text(
                text = stringResource(subtitleRes),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
            )
        }
    }
}

@Composable
private fun UploadedPhoto(
    photoPath: String,
    onRemoveClick: () -> Unit,
) {
    // The Box fixes the preview at Constants.uploadedImageSize. It uses TopStart as its default
    // alignment for children that don't set their own.
    Box(
        modifier = Modifier.size(Constants.uploadedImageSize),
        contentAlignment = Alignment.TopStart,
    ) {
        // matchParentSize makes the image take the Box's size without taking part in measuring it.
        // Crop fills that square while keeping the aspect ratio and cuts off whatever overflows.
        ImageFromSource(
            source = ImageSource.Url(photoPath),
            modifier = Modifier
                .matchParentSize()
                .clip(RoundedCornerShape(8.dp)),
            contentScale = ContentScale.Crop
        )

        // The button is declared after the image, so it draws on top of it. Its align(TopEnd)
        // overrides the Box's TopStart default, and the padding keeps it 8dp in from the corner.
        SecondaryButton(
            content = ActionButtonParams.Content.Icon(
                icon = IconParams(
                    iconId = R.drawable.misc_trash
                )
            ),
            onClick = onRemoveClick,
            color = ActionButtonParams.SecondaryColor.Cancel,
            size = ActionButtonParams.Size.Small,
            modifier = Modifier
                .align(Alignment.TopEnd)
                .padding(8.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun InspirationPhotoUploadSectionEmptyPreview() {
    QuameraCustomerTheme {
        // A null photoPath exercises the dashed upload button branch.
        InspirationPhotoUploadSection(
            slot = InspirationPhotoUploadSlot.INSPO,
            photoPath = null,
            onUploadClick = {},
            onRemoveClick = {},
            modifier = Modifier.padding(16.dp)
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun InspirationPhotoUploadSectionCurrentNailsPreview() {
    QuameraCustomerTheme {
        // A non-null photoPath exercises the filled branch with the remove button.
        InspirationPhotoUploadSection(
            slot = InspirationPhotoUploadSlot.CURRENT_NAILS,
            photoPath = "https://picsum.photos/400",
            onUploadClick = {},
            onRemoveClick = {},
            modifier = Modifier.padding(16.dp)
        )
    }
}
