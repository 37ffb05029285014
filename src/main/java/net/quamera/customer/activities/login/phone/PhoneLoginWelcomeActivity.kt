/*
 * Shows the phone-login welcome screen in a Compose activity: the base class provides the view
 * model, and this activity turns the view model's params flow into Compose state. It then passes
 * that state and the focus-request flow to the screen, along with a modifier that adds Datadog
 * tracking, the default root modifier and a test tag.
 */
package net.quamera.customer.activities.login.phone

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import com.datadog.android.compose.datadog

import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.login.phone.PhoneLoginWelcomeViewModel
import net.quamera.customer.views.compose.login.phone.PhoneLoginWelcomeScreen

class PhoneLoginWelcomeActivity : BaseComposeViewModelActivity<PhoneLoginWelcomeViewModel>() {

    /**
     * Espresso tests use this tag to find the screen's root node.
     */
    object EspressoTestTags {
        const val SCREEN = "phone_login_welcome_activity_screen"
    }

    /**
     * This override adds nothing except the preview-provider annotation, so IDE previews can
     * inject mocked view models; all work is delegated to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(provider = PhoneLoginWelcomeActivityPreviewProvider::class)
        viewModelSupplier: @Composable () -> PhoneLoginWelcomeViewModel,
    ) = super.MainContent(
        viewModelSupplier = viewModelSupplier,
    )

    @Composable
    override fun MainContent(
        viewModel: PhoneLoginWelcomeViewModel,
    ) {
        // Collection pauses while the lifecycle is below STARTED, and each new params value
        // recomposes the screen.
        val params by viewModel.params.collectAsStateWithLifecycle()

        // The Datadog modifier comes first, and the root modifier and test tag are chained after
        // it with then.
        PhoneLoginWelcomeScreen(
            params = params,
            requestFocusFlow = viewModel.requestFocusFlow,
            modifier = Modifier
                .datadog("PhoneLoginWelcomeScreen")
                .then(
                    getDefaultRootModifier()
                        .testTag(EspressoTestTags.SCREEN)
                ),
        )
    }
}
