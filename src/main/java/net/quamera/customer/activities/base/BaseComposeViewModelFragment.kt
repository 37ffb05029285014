/*
 * Builds the fragment's view as a ComposeView whose content passes through a themed wrapper into
 * the subclass's MainContent(viewModel). createView and onApplyWindowInsetTop are final, so
 * subclasses shape the screen only through the two MainContent composables and
 * getDefaultRootModifier. The view model is read inside composition, not when the view is created.
 */
package net.quamera.customer.activities.base

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.android.views.compose.theme.QuameraCustomerTheme
import net.quamera.customer.mvvm.base.BaseViewModel

/**
 * Base class for Fragments whose content is built with Jetpack Compose.
 */
abstract class BaseComposeViewModelFragment<T : BaseViewModel<out BaseEntryDataObject>> :
    BaseViewModelFragment<T>() {

    final override fun createView(inflater: LayoutInflater, container: ViewGroup?): ComposeView {
        return ComposeView(contextActivity).apply {
            setContent {
                // The supplier lambda is called inside QuameraCustomerTheme, so viewModel is read
                // during composition.
                MainContent {
                    viewModel
                }
            }
        }
    }

    /**
     * Returns true for every insetTop; within Compose, getDefaultRootModifier adds status bar
     * padding.
     */
    final override fun onApplyWindowInsetTop(insetTop: Int): Boolean {
        return true
    }

    /**
     * Overriding this drops QuameraCustomerTheme unless the override applies a theme itself.
     */
    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> T) {
        QuameraCustomerTheme {
            MainContent(viewModel = viewModelSupplier())
        }
    }

    @Composable
    protected abstract fun MainContent(viewModel: T)

    @Composable
    protected fun getDefaultRootModifier(backgroundColor: Color = QuameraTheme.colors.backgroundPrimary): Modifier {
        // Order matters: background comes before statusBarsPadding, so the colour also fills the
        // area behind the status bar while content starts below it.
        return Modifier
            .fillMaxSize()
            .background(backgroundColor)
            .statusBarsPadding()
    }

    /**
     * Both hooks are empty because Compose content reads the view model directly.
     */
    override fun confViews() {}

    override fun observeViewModel() {}

}
