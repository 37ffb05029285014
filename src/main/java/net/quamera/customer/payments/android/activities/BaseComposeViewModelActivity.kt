/*
 * Base for view-model activities whose whole screen is drawn with Compose. setContentView installs
 * one ComposeView. Its content wraps the subclass's MainContent(viewModel) in QuameraCustomerTheme
 * and a Box that adds navigation-bar and keyboard padding as configured. The view-based hooks
 * confViews and observeViewModel are left empty. Both window-inset callbacks are final and return
 * true for every inset value.
 */
package net.quamera.customer.payments.android.activities

import androidx.annotation.CallSuper
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.conditional
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.payments.logic.viewmodels.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

abstract class BaseComposeViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> :
    BaseViewModelActivity<T>() {

    override fun confViews() {}

    override fun observeViewModel() {}

    /**
     * Final, so subclasses cannot replace the ComposeView. The view model is handed over as a
     * lambda and is read inside composition, not when the view is built.
     */
    final override fun setContentView() {
        setContentView(
            ComposeView(context = this).apply {
                setContent {
                    MainContent(viewModelSupplier = { viewModel })
                }
            },
        )
    }

    /**
     * An override must call super. Otherwise the theme, the padding container and the abstract
     * MainContent(viewModel) are never reached.
     */
    @CallSuper
    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> T) {
        QuameraCustomerTheme {
            ContentContainer {
                MainContent(viewModel = viewModelSupplier())
            }
        }
    }

    @Composable
    protected abstract fun MainContent(viewModel: T)

    @Composable
    @ReadOnlyComposable
    protected fun getDefaultRootModifier(backgroundColor: Color = QuameraTheme.colors.backgroundPrimary) =
        Modifier
            .fillMaxSize()
            .background(color = backgroundColor)
            .statusBarsPadding()

    final override fun onApplyWindowInsetTop(insetTop: Int): Boolean = true

    final override fun onApplyWindowInsetBottom(insetBottom: Int): Boolean = true

    /**
     * Subclasses return false to drop the container's navigation-bar padding.
     */
    protected open fun shouldAddDefaultNavigationBarsPadding(): Boolean = true

    @Composable
    private fun ContentContainer(content: @Composable () -> Unit) {
        Box(
            modifier = Modifier
                .conditional(
                    shouldAddDefaultNavigationBarsPadding(),
                    Modifier.navigationBarsPadding(),
                )
                .conditional(isWindowSoftInputModeAdjustResize(), Modifier.imePadding()),
        ) {
            content()
        }
    }
}
