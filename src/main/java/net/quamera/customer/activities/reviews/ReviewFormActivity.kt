package net.quamera.customer.activities.reviews

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.instrumentedDatadog
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.reviews.ReviewFormViewModel

class ReviewFormActivity : BaseComposeViewModelActivity<ReviewFormViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(ReviewFormPreviewProvider::class) viewModelSupplier: @Composable () -> ReviewFormViewModel,
    ) {
        // This override only attaches ReviewFormPreviewProvider, so previews can supply a view
        // model; behaviour is entirely the base class's.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReviewFormViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so the form stops recomposing
        // from state updates in the background.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()
        // Resolved during composition, so the title follows locale changes.
        val headerTitle = stringResource(uiState.headerTitleResId)
        val appointmentText = prepareAppointmentText(
            businessName = uiState.appointmentData.businessName,
            date = uiState.appointmentData.date,
            firstServiceName = uiState.appointmentData.firstServiceName,
            moreServicesText = uiState.appointmentData.moreServicesText
        )

        // The Datadog tag is applied first and the default root modifier is chained after it, so
        // both wrap the whole form.
        ReviewFormContent(
            headerTitle = headerTitle,
            appointmentText = appointmentText,
            starsCount = uiState.selectedStarsCount,
            reviewText = viewModel.reviewText,
            photoUrls = uiState.photoUrls,
            canAddPhotos = uiState.canAddPhotos,
            saveEnabled = uiState.saveEnabled,
            onBackPressed = ::backPressed,
            onStarClicked = viewModel::onStarClicked,
            onReviewTextChanged = viewModel::onReviewTextChanged,
            onAddPhotoClicked = viewModel::onAddPhotoClicked,
            onRemovePhotoClicked = viewModel::onRemovePhotoClicked,
            onSaveClicked = viewModel::onSaveClicked,
            modifier = Modifier.instrumentedDatadog("ReviewFormContent", false).then(getDefaultRootModifier())
        )
    }
}
