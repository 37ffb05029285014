package net.quamera.customer.activities.settings.account.details

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.datadog.android.compose.instrumentedDatadog

import kotlinx.collections.immutable.toImmutableList

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.account.details.AccountDetailsViewModel
import net.quamera.shared.resources.text.asString

class AccountDetailsActivity : BaseComposeViewModelActivity<AccountDetailsViewModel>() {

    object EspressoTestTags {
        /**
         * Espresso tests locate the email field by this tag.
         */
        const val EMAIL_INPUT = "email_input"
    }

    @Composable
    override fun MainContent(
        @PreviewParameter(AccountDetailsPreviewProvider::class) viewModelSupplier: @Composable () -> AccountDetailsViewModel
    ) {
        // This override only attaches the preview parameter, so previews get their view model from
        // AccountDetailsPreviewProvider; the base implementation does the rest.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: AccountDetailsViewModel) {
        // Collection pauses while the lifecycle is below STARTED, so state updates are not
        // rendered in the background.
        val state = viewModel.state.collectAsStateWithLifecycle()
        val context = LocalContext.current
        // Labels are resolved to strings only when the genderLabels list changes, so recomposition
        // on other state updates does not remap them.
        val genderLabels = remember(state.value.genderLabels) {
            state.value.genderLabels.map { it.asString(context) }.toImmutableList()
        }

        // The Datadog modifier comes first and the default root modifier is chained after it.
        val modifier = Modifier.instrumentedDatadog(
            "AccountDetailsContent",
            false
        ).then(getDefaultRootModifier())

        AccountDetailsContent(
            modifier = modifier,
            name = state.value.name,
            birthday = state.value.birthday,
            birthdayError = state.value.birthdayError,
            email = state.value.email,
            emailButtonText = state.value.emailInputButtonText.asString(),
            phone = state.value.phone,
            genderLabels = genderLabels,
            selectedGenderIndex = state.value.selectedGenderIndex,
            favouriteCategoriesAmount = state.value.favouriteCategoriesAmount,
            saveEnabled = state.value.saveEnabled,
            onBackClicked = ::backPressed,
            onNameChanged = viewModel::onNameChanged,
            onBirthdayClicked = viewModel::onBirthdayClicked,
            onBirthdayCancelClicked = viewModel::onBirthdayClearClicked,
            onEmailClicked = viewModel::onEmailClicked,
            onPhoneClicked = viewModel::onPhoneClicked,
            onGenderClicked = viewModel::onGenderClicked,
            onFavouriteCategoriesClicked = viewModel::onFavouriteCategoriesClicked,
            onDeleteClicked = viewModel::onDeleteAccountClicked,
            onSaveClicked = viewModel::onSaveClicked
        )
    }
}
