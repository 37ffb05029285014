/*
 * Hosts a screen's UI in Jetpack Compose on top of the view-model activity base. setContentView
 * builds a ComposeView whose content calls the supplier overload of MainContent. That overload
 * wraps everything in QuameraTheme, reads the view model and hands it to the subclass's abstract
 * MainContent. Status bar insets are left to the Compose tree.
 */
package net.quamera.customer.booking.base.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.booking.base.viewmodel.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

abstract class BaseComposeViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> : BaseViewModelActivity<T>() {

    /**
     * Final, so subclasses supply their UI only through MainContent, always wrapped in ComposeView
     * and QuameraTheme.
     */
    final override fun setContentView() {
        val viewRenderer = ComposeView(this)
        // The lambda defers reading viewModel until composition, which follows onCreateWithData
        // caching the entry object.
        viewRenderer.setContent { MainContent { viewModel } }
        setContentView(viewRenderer)
    }

    override fun confViews() {
        // Override when any additional view logic needed
    }

    override fun observeViewModel() {
    }

    @Composable
    protected abstract fun MainContent(viewModel: T)

    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> T) {
        QuameraTheme {
            viewModelSupplier().run {
                MainContent(this)
            }
        }
    }

    /**
     * Default root for MainContent: it fills the screen, paints the primary background unless
     * another colour is passed, then pads below the status bar.
     */
    @Composable
    protected fun getDefaultRootModifier(color: Color = QuameraTheme.colors.backgroundPrimary): Modifier =
        Modifier.fillMaxSize()
            .background(color)
            .statusBarsPadding()

    // Compose content handles the status bar inset itself via statusBarsPadding
    final override fun onApplyWindowInsetTop(insetTop: Int): Boolean = true

}
