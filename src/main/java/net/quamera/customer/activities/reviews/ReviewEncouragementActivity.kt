/*
 * Shows a sheet that asks the customer to rate and review an appointment and to attach photos if
 * they like. The activity collects the view model's state flows (stars, appointment text, review
 * text, photo URLs, validation), and the screen recomposes whenever one of them emits. Each user
 * action is handed back to a view model method: typing, adding or removing a photo, sharing
 * feedback, and reporting non-attendance. A separate shake event makes the rating stars wobble
 * sideways, and the header button goes through backPressed. A private composable draws each photo
 * as a cropped tile with a trash button.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.spring
import androidx.compose.foundation.border
import androidx.compose.foundation.horizontalScroll
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.DashedButton
import net.quamera.common.ui.buttons.DashedButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.forms.TextFieldBaseParams
import net.quamera.common.ui.forms.TextFieldBasic
import net.quamera.common.ui.images.ImageFromSource
import net.quamera.common.ui.images.ImageSource
import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CircleModalIcon
import net.quamera.common.ui.utils.CircleModalIconParams
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel
import net.quamera.customer.utils.launchAndCollectLatestIn
import kotlin.math.roundToInt

class ReviewEncouragementActivity : BaseComposeViewModelActivity<ReviewEncouragementViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(ReviewEncouragementPreviewProvider::class) viewModelSupplier: @Composable () -> ReviewEncouragementViewModel) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReviewEncouragementViewModel) {
        // These collections pause while the lifecycle is below STARTED. Each new emission
        // recomposes only the readers of that value.
        val ratingStarsParams by viewModel.ratingStarsParams.collectAsStateWithLifecycle()
        val appointmentText by viewModel.appointmentText.collectAsStateWithLifecycle()
        val reviewText by viewModel.reviewText.collectAsStateWithLifecycle()
        val photoUrls by viewModel.photosUrls.collectAsStateWithLifecycle()
        val validationState by viewModel.validationState.collectAsStateWithLifecycle()

        // It is remembered so the horizontal offset survives recomposition. At 0 the stars sit in
        // their normal place.
        val offsetX = remember { Animatable(0f) }

        // Shakes the rating stars: springs back to 0 from a strong initial velocity
        viewModel.shakeStarsEvent.launchAndCollectLatestIn {
            // A damping ratio of 0.2 is well under 1, so the spring overshoots zero several times
            // before it settles. The stiffness of 1500 keeps each swing short. The velocity of
            // -200 units per second first pushes the stars left. Calling animateTo again cancels a
            // shake that is still running on the same Animatable.
            offsetX.animateTo(0f, spring(0.2f, 1500f), -200f)
        }

        // The header's Done slot is labelled with the skip string. It sends its click to
        // backPressed, not to any view model method.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    title = stringResource(R.string.skip),
                    onClick = ::backPressed,
                ),
            ),
        ) {
            Column(
                modifier = getDefaultRootModifier()
                    .padding(horizontal = 16.dp),
            ) {
                // weight(1f) gives this column all the height the two bottom buttons leave free,
                // so those buttons stay pinned below it. verticalScroll lets long content scroll
                // inside that space.
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .verticalScroll(rememberScrollState()),
                    horizontalAlignment = Alignment.CenterHorizontally,
                ) {
                    CircleModalIcon(
                        params = CircleModalIconParams(
                            content = CircleModalIconParams.Content.Icon(R.drawable.misc_celebrate),
                            type = CircleModalIconParams.Type.Violet,
                        )
                    )
                    Text(
                        modifier = Modifier.padding(top = 16.dp),
                        text = stringResource(R.string.review_encouragement_header),
                        style = QuameraTheme.typography.headingL,
                        textAlign = TextAlign.Center,
                    )
                    Text(
                        modifier = Modifier.padding(top = 12.dp),
                        text = appointmentText,
                        style = QuameraTheme.typography.labelL,
                        textAlign = TextAlign.Center,
                    )
                    // The offset is read inside the lambda, so it is read during layout. Each
                    // animation frame then moves the stars without recomposing this screen.
                    RatingStars(
                        modifier = Modifier
                            .padding(top = 24.dp)
                            .offset { IntOffset(offsetX.value.roundToInt(), 0) },
                        params = ratingStarsParams,
                    )

                    // This is a controlled field. It shows only reviewText from the view model, so
                    // a keystroke appears only after onReviewTextChanged leads the flow to emit
                    // the new text.
                    TextFieldBasic(
                        modifier = Modifier.padding(top = 12.dp),
                        params = TextFieldBaseParams(
                            text = reviewText,
                            label = stringResource(R.string.review_encouragement_placeholder_leave_your_review),
                            onValueChange = viewModel::onReviewTextChanged,
                            validationState = validationState,
                        ),
                    )

                    // The add button always comes first, followed by one tile per photo. The row
                    // scrolls sideways once the 118 dp tiles plus their 8 dp gaps overflow the
                    // width.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .horizontalScroll(rememberScrollState()),
                        horizontalArrangement = Arrangement.spacedBy(8.dp),
                        verticalAlignment = Alignment.Top,
                    ) {
                        DashedButton(
                            modifier = Modifier
                                .size(width = 118.dp, height = 100.dp),
                            params = DashedButtonParams(
                                text = stringResource(R.string.review_encouragement_add_photos),
                                shape = DashedButtonParams.Shape.RECTANGLE,
                                imageId = R.drawable.misc_photo,
                                onClick = viewModel::onAddPhotoClicked,
                            ),
                        )
                        // Each remove callback captures its own URL, so the view model is told
                        // which photo to drop by value. An empty list leaves only the add button.
                        photoUrls.forEach { photoUrl ->
                            ReviewPhotoImage(
                                modifier = Modifier
                                    .size(width = 118.dp, height = 100.dp),
                                url = photoUrl,
                                onRemoveClicked = {
                                    viewModel.onRemovePhotoClicked(photoUrl)
                                }
                            )
                        }
                    }
                }
                // It sits outside the weighted scroll column, so it stays visible however long the
                // form grows.
                PrimaryButton(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.review_encouragement_share_your_feedback),
                    onClick = viewModel::onShareFeedbackClicked,
                )
                // The 12 dp bottom padding keeps this last button off the sheet's lower edge.
                TertiaryButton(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 12.dp, bottom = 12.dp),
                    text = stringResource(R.string.review_encouragement_did_not_attend),
                    onClick = viewModel::onDidNotAttendClicked,
                    color = ActionButtonParams.TertiaryColor.Sea,
                )
            }
        }
    }
}

/**
 * The caller's modifier sets the tile size. The Box stacks the image with the trash button drawn
 * above it.
 */
@Composable
private fun ReviewPhotoImage(
    url: String,
    modifier: Modifier = Modifier,
    onRemoveClicked: () -> Unit,
) {
    val shape = RoundedCornerShape(8.dp)
    // The border comes before clip in the chain, so it is drawn outside the clip. The image inside
    // is cut to the same 8 dp rounded shape.
    Box(
        modifier = modifier
            .border(2.dp, QuameraTheme.colors.borderPrimary, shape = shape)
            .clip(shape),
    ) {
        // Crop fills the whole tile and trims any overflow, so photos of any aspect ratio keep the
        // tile's size.
        ImageFromSource(
            source = ImageSource.Url(url),
            contentScale = ContentScale.Crop,
        )
        // align pins the button to the top-right corner. The padding that follows then insets it 8
        // dp from both edges.
        SecondaryButton(
            content = ActionButtonParams.Content.Icon(
                icon = IconParams(
                    iconId = R.drawable.misc_trash,
                ),
            ),
            color = ActionButtonParams.SecondaryColor.Cancel,
            size = ActionButtonParams.Size.Small,
            modifier = Modifier.align(Alignment.TopEnd).padding(8.dp),
            onClick = { onRemoveClicked() },
        )
    }
}
