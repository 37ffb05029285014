/*
 * Builds the photo-review form: a title, a multiline text field, and either a dashed add-photos
 * button or a three-column grid of thumbnails. All state belongs to the caller. These composables
 * only read the text, URL list and flag, and report edits, add requests and removals through
 * callbacks. The grid's height is worked out from the photo count and cell geometry, so the grid
 * takes just the space its rows need and animates when a row appears or disappears.
 */
package net.quamera.customer.views.compose.reviews

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.grid.GridCells
import androidx.compose.foundation.lazy.grid.LazyVerticalGrid
import androidx.compose.foundation.lazy.grid.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import kotlin.math.ceil
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.buttons.DashedButton
import net.quamera.common.ui.buttons.DashedButtonParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.customer.basic.R

private const val MaxPhotosInRow = 3
private const val PhotoAspectRatio = 4f / 3f
private val PhotoSpacing = 15.dp
private val PhotoRemoveIconSize = 18.dp
/**
 * Half the remove icon's size. Each photo is padded by this much at the top and end, so the icon's
 * centre lands on the photo's corner. The cell height formula below also adds it back.
 */
private val PhotoRemoveIconInset = PhotoRemoveIconSize / 2f

@Composable
fun ReviewFormInputs(
    reviewText: String,
    photosUrls: ImmutableList<String>,
    canAddPhotos: Boolean,
    onReviewTextChange: (String) -> Unit,
    onAddPhotoClick: () -> Unit,
    onRemovePhotoClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) = Column(modifier) {
    Text(
        text = stringResource(R.string.reviews_leave_review_textfield_details_title),
        style = QuameraTheme.typography.labelL,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = 5.dp)
    )

    // The same string serves as the visible title and as the field's hidden label. The field keeps
    // a fixed height however much text it holds.
    TextFieldBasic(
        params = TextFieldBaseParams(
            text = reviewText,
            label = stringResource(R.string.reviews_leave_review_textfield_details_title),
            showLabel = false,
            singleLine = false,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
            ),
            onValueChange = onReviewTextChange,
        ),
        modifier = Modifier.height(98.dp)
    )

    // Switches only on whether the list is empty. While it is empty, the dashed button shows
    // whatever canAddPhotos says, and the flag only affects the camera badge in the grid.
    AnimatedContent(
        targetState = photosUrls.isEmpty(),
    ) { showAddPhotoButton ->
        if (showAddPhotoButton) {
            DashedButton(
                params = DashedButtonParams(
                    text = stringResource(R.string.reviews_leave_review_button_add_photos),
                    shape = DashedButtonParams.Shape.RECTANGLE,
                    onClick = onAddPhotoClick,
                    imageId = R.drawable.misc_photo,
                ),
                modifier = Modifier.height(80.dp),
            )
        } else {
            ReviewPhotosContainer(
                photosUrls = photosUrls,
                addPhotoButtonVisible = canAddPhotos,
                onRemovePhotoClick = onRemovePhotoClick,
                onAddPhotoClick = onAddPhotoClick,
            )
        }
    }
}

/**
 * Taps that land in the box but are not taken by a photo's remove icon go to onAddPhotoClick,
 * without a ripple.
 */
@Composable
private fun ReviewPhotosContainer(
    photosUrls: ImmutableList<String>,
    addPhotoButtonVisible: Boolean,
    onRemovePhotoClick: (String) -> Unit,
    onAddPhotoClick: () -> Unit
) =
    BoxWithConstraints(
        modifier = Modifier.noRippleClickable(onClick = onAddPhotoClick)
    ) {
        // Grid height follows the number of rows; each cell keeps the photo aspect ratio plus the remove icon inset.
        val rows = maxOf(1, ceil(photosUrls.size / MaxPhotosInRow.toFloat()).toInt())
        val availableWidth = maxWidth
        // The row holds three cells and two gaps, so the gaps are taken off before dividing. For
        // example, a maxWidth of 345dp gives (345 - 30) / 3 = 105dp per cell.
        val photoCellWidth = (availableWidth - (PhotoSpacing * 2)) / MaxPhotosInRow
        // Takes the inset off the width, which gives the image width, then gets its height at 4:3
        // and adds the inset back. With a 105dp cell: (105 - 9) / (4/3) + 9 = 72 + 9 = 81dp.
        val photoCellHeight = ((photoCellWidth - PhotoRemoveIconInset) / PhotoAspectRatio) + PhotoRemoveIconInset
        // Adds the rows plus the gaps between them. Five photos give ceil(5/3) = 2 rows, so the
        // height is 81 * 2 + 15 = 177dp. Because rows is never below 1, the gap term never goes
        // negative.
        val height by animateDpAsState(
            targetValue = (photoCellHeight * rows) + (PhotoSpacing * (rows - 1)),
        )

        // Gives the grid an explicit height so it matches its rows rather than taking whatever
        // space the parent offers.
        LazyVerticalGrid(
            columns = GridCells.Fixed(MaxPhotosInRow),
            verticalArrangement = Arrangement.spacedBy(PhotoSpacing),
            horizontalArrangement = Arrangement.spacedBy(PhotoSpacing),
            modifier = Modifier.height(height)
        ) {
            // Each URL is used as the item key, so the URLs must be unique. animateItem relies on
            // these stable keys to animate insertions and removals.
            items(photosUrls.toList(), key = { it }) {
                ReviewPhotoImage(
                    url = it,
                    onRemoveClick = { onRemovePhotoClick(it) },
                    modifier = Modifier.animateItem(),
                )
            }
        }

        // A badge pinned to the box's bottom end. It has no click handler, so taps on it reach the
        // box and open add-photo.
        if (addPhotoButtonVisible) {
            Icon(
                painter = painterResource(R.drawable.control_camera_fill_off),
                contentDescription = null,
                modifier = Modifier
                    .size(32.dp)
                    .clip(CircleShape)
                    .background(QuameraTheme.colors.backgroundPrimary)
                    .border(1.dp, QuameraTheme.colors.borderSecondary, CircleShape)
                    .padding(6.dp)
                    .align(Alignment.BottomEnd)
            )
        }
    }

/**
 * Padding the image at the top and end leaves room for the remove icon to overhang the image
 * corner by half its size.
 */
@Composable
private fun ReviewPhotoImage(url: String, onRemoveClick: () -> Unit, modifier: Modifier = Modifier) =
    Box(modifier) {
        val roundedCornerShape = RoundedCornerShape(8.dp)
        // The aspect ratio is applied after the padding. This makes the image's height depend on
        // the cell width minus the inset, which is the same sum used for photoCellHeight.
        ImageFromSource(
            modifier = Modifier
                .padding(top = PhotoRemoveIconInset, end = PhotoRemoveIconInset)
                .aspectRatio(PhotoAspectRatio)
                .clip(roundedCornerShape),
            source = ImageSource.Url(url = url),
            placeholder = {},
            contentScale = ContentScale.Crop,
            previewPlaceholder = R.drawable.example_avatar_image,
        )

        // Passes the tap to the parent's removal callback with this photo's URL. Being clickable,
        // it takes the tap, so the container's add-photo click does not also fire.
        Icon(
            painter = painterResource(R.drawable.control_close_small),
            contentDescription = null,
            tint = QuameraTheme.colors.contentWhite,
            modifier = Modifier
                .size(PhotoRemoveIconSize)
                .align(Alignment.TopEnd)
                .background(QuameraTheme.colors.backgroundBlack, CircleShape)
                .clickable(onClick = onRemoveClick)
        )
    }
