package net.quamera.customer.activities.base

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Base activity for screens whose content is written in Compose and wrapped in [QuameraCustomerTheme].
 */
abstract class BaseComposeViewModelActivity<VM : BaseViewModel<out CommonEntryDataObject>> :
    BaseViewModelActivity<VM>() {

    final override fun setContentView() {
        val mainContentView = ComposeView(this)
        // The view model is handed over as a lambda, so it is read only when composition runs, not
        // when the view is set.
        mainContentView.setContent { MainContent { viewModel } }
        setContentView(mainContentView)
    }

    /**
     * Override this if you have any systemic differences between the screens/components, that do not exist at the root level of the app.
     * By default it applies the customer theme and adds the navigation bars and IME padding where enabled.
     */
    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> VM) {
        QuameraCustomerTheme {
            ContentContainer {
                MainContent(viewModelSupplier())
            }
        }
    }

    /**
     * If this function returns 'false', no navigation bars padding is added
     * and the bottom of the content may be overlaid by the system buttons.
     */
    protected open fun shouldAddDefaultNavigationBarsPadding() = true

    /**
     * Wraps the content in a Box with the navigation bars and IME padding applied where enabled.
     */
    @Composable
    private fun ContentContainer(content: @Composable () -> Unit) {
        // IME padding is applied only when the window resizes for the soft input.
        Box(
            modifier = Modifier
                .conditional(
                    shouldAddDefaultNavigationBarsPadding(),
                    Modifier.navigationBarsPadding(),
                    Modifier,
                )
                .conditional(
                    isWindowSoftInputModeAdjustResize(),
                    Modifier.imePadding(),
                    Modifier,
                ),
            contentAlignment = Alignment.TopStart,
        ) { content() }
    }

    @Composable
    protected abstract fun MainContent(viewModel: VM)

    /**
     * ContentContainer adds no status bar padding, so screens use this modifier (or their own) to
     * keep content below the status bar.
     */
    @Composable
    protected fun getDefaultRootModifier(
        backgroundColor: Color = QuameraTheme.colors.backgroundPrimary,
    ): Modifier = Modifier
        .fillMaxSize()
        .background(backgroundColor)
        .statusBarsPadding()

    /**
     * Final because insets are handled by the Compose padding modifiers above.
     */
    final override fun onApplyWindowInsetTop(insetTop: Int) = true

    final override fun onApplyWindowInsetBottom(insetBottom: Int) = true

    /**
     * Empty defaults, so Compose screens need not override these.
     */
    override fun confViews() {
    }

    override fun observeViewModel() {
    }

}
