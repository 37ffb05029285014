/*
 * Renders the screen where a customer rates an appointment and writes a review for it. The
 * activity collects the view model's UI state, builds one summary string from the appointment
 * data, and passes plain values plus view-model callbacks to a stateless content composable. The
 * review text is read straight from the view model rather than from the state flow. Every user
 * action is forwarded to the view model, and the content redraws only when that state changes.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.collections.immutable.ImmutableList
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.reviews.RatingStars
import net.quamera.common.ui.reviews.RatingStarsParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.reviews.ReviewFormViewModel
import net.quamera.customer.views.compose.reviews.ReviewFormInputs
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.asString
import net.quamera.shared.utils.strings.formatValues

class ReviewFormActivity : BaseComposeViewModelActivity<ReviewFormViewModel>() {

    /**
     * Adds a preview parameter provider to the supplier-based entry point and otherwise delegates
     * to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ReviewFormPreviewProvider::class) viewModelSupplier: @Composable () -> ReviewFormViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReviewFormViewModel) {
        // Collection is tied to the activity lifecycle, so the flow is only observed while the
        // screen is active and each new state triggers recomposition.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        val headerTitle = stringResource(uiState.headerTitleResId)
        // Recomputed on every recomposition from the current appointment data; nothing is cached.
        val appointmentText = prepareAppointmentText(
            businessName = uiState.appointmentData.businessName,
            appointmentDate = uiState.appointmentData.date,
            firstServiceName = uiState.appointmentData.firstServiceName,
            moreServicesText = uiState.appointmentData.moreServicesText
        )

        // Star count, photos and button state all come from uiState, so the UI changes only after
        // the view model updates its state.
        ReviewFormContent(
            headerTitle = headerTitle,
            appointmentText = appointmentText,
            selectedStarsCount = uiState.selectedStarsCount,
            reviewText = viewModel.reviewText,
            photosUrls = uiState.photoUrls,
            canAddPhotos = uiState.canAddPhotos,
            saveEnabled = uiState.saveEnabled,
            onBackClick = ::backPressed,
            onStarClick = viewModel::onStarClicked,
            onReviewTextChange = viewModel::onReviewTextChanged,
            onAddPhotoClick = viewModel::onAddPhotoClicked,
            onRemovePhotoClick = viewModel::onRemovePhotoClicked,
            onSaveClick = viewModel::onSaveClicked,
            modifier = Modifier.datadog("ReviewFormContent", false).then(getDefaultRootModifier())
        )
    }
}

@Composable
private fun prepareAppointmentText(
    businessName: String,
    appointmentDate: LocalDateTime?,
    firstServiceName: String?,
    moreServicesText: TextResource?
): String {
    // Builds up to two lines. The first is the business name, followed by the medium localized
    // date when a date exists. The second is the service text, added only when a first service
    // name exists.
    var appointmentText = businessName
    // With no date, the first line is just the business name.
    if (appointmentDate != null) {
        // The date is formatted with the device's localized MEDIUM style, and formatValues joins
        // it to the name with a bullet separator.
        appointmentText = formatValues(
            arrayOf(businessName, appointmentDate.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))),
            "\u2022",
            true,
        )
    }
    var servicesText = firstServiceName
    // A more-services text is used only together with a first service name. For example, "Haircut"
    // plus a resource that resolves to "+2 more" is joined with a space. If there is no first
    // service name, the more-services text is dropped.
    if (firstServiceName != null && moreServicesText != null) {
        servicesText = formatValues(arrayOf(firstServiceName, moreServicesText.asString()), " ", false)
    }
    if (servicesText != null) {
        // A newline separator places the services on their own line under the business and date
        // line.
        appointmentText = formatValues(arrayOf(appointmentText, servicesText), "\n", false)
    }
    return appointmentText
}

@Composable
private fun ReviewFormContent(
    headerTitle: String,
    appointmentText: String,
    selectedStarsCount: Int,
    reviewText: String,
    photosUrls: ImmutableList<String>,
    canAddPhotos: Boolean,
    saveEnabled: Boolean,
    onBackClick: () -> Unit,
    onStarClick: (index: Int) -> Unit,
    onReviewTextChange: (text: String) -> Unit,
    onAddPhotoClick: () -> Unit,
    onRemovePhotoClick: (mediaEntryId: String) -> Unit,
    onSaveClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(modifier = modifier) {
        HeaderSmall(
            params = HeaderSmallParams.createSimple(
                back = ClickableItem.Show(onBackClick),
                text = headerTitle,
            ),
        )

        // weight(1F) gives the scrolling middle section all the height left over between the
        // header and the button, so only this section scrolls.
        Column(
            modifier = Modifier
                .weight(1F)
                .padding(horizontal = 16.dp)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                modifier = Modifier.padding(top = 10.dp),
                text = stringResource(R.string.reviews_add_edit_review_title),
                style = QuameraTheme.typography.headingM,
                textAlign = TextAlign.Center,
            )

            // The stars show the selected count from state and report clicks by index, so the
            // selection only changes when the view model updates the count.
            RatingStars(
                params = RatingStarsParams(
                    starsSelected = selectedStarsCount,
                    size = RatingStarsParams.Size.LARGE,
                    onStarClicked = onStarClick,
                ),
                modifier = Modifier.padding(top = 16.dp),
            )

            Text(
                modifier = Modifier.padding(top = 24.dp),
                text = appointmentText,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.labelL,
            )

            Separator(
                modifier = Modifier.padding(vertical = 24.dp),
            )

            // Text and photo editing are handed to ReviewFormInputs, and its callbacks are passed
            // through unchanged.
            ReviewFormInputs(
                reviewText = reviewText,
                photosUrls = photosUrls,
                canAddPhotos = canAddPhotos,
                onReviewTextChange = onReviewTextChange,
                onAddPhotoClick = onAddPhotoClick,
                onRemovePhotoClick = onRemovePhotoClick,
            )
        }

        // Sits outside the scrolling column so it stays visible however long the form is;
        // saveEnabled from state decides whether it can be tapped.
        PrimaryButton(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
            text = stringResource(R.string.reviews_leave_review_button_submit),
            onClick = onSaveClick,
            enabled = saveEnabled,
        )
    }
}
