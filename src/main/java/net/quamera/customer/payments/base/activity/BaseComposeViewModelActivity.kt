/*
 * Builds the screen of a view-model activity with Compose. setContentView installs a ComposeView
 * whose content wraps the subclass's MainContent in QuameraTheme. The view-based hooks for
 * configuring views and observing the view model are left empty. Subclasses implement
 * MainContent(viewModel) and can use getDefaultRootModifier for a full-size, coloured,
 * status-bar-padded root.
 */
package net.quamera.customer.payments.base.activity

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.ComposeView

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.payments.base.viewmodel.BaseViewModel
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject

/**
 * Base activity supporting ViewModel with Compose.
 */
abstract class BaseComposeViewModelActivity<T : BaseViewModel<out CommonEntryDataObject>> :
    BaseViewModelActivity<T>() {

    override fun confViews() {
        // NO implementation to override in class BaseComposeViewModelActivity
    }

    override fun observeViewModel() {
        // NO implementation to override in class BaseComposeViewModelActivity
    }

    /**
     * Always returns true for the top inset, and it is final, so Compose subclasses cannot change
     * this.
     */
    final override fun onApplyWindowInsetTop(insetTop: Int) = true

    final override fun setContentView() {
        ComposeView(this).apply {
            setContent {
                // The view model is passed as a lambda, so the lazy viewModel is read when
                // composition runs rather than while the view is being built.
                MainContent(viewModelSupplier = { this@BaseComposeViewModelActivity.viewModel })
            }
            setContentView(this)
        }
    }

    @Composable
    protected open fun MainContent(viewModelSupplier: @Composable () -> T) {
        QuameraTheme {
            MainContent(viewModelSupplier())
        }
    }

    /**
     * The background comes before the status bar padding, so the colour also fills the status bar
     * area while the content starts below it.
     */
    @Composable
    protected fun getDefaultRootModifier(
        color: Color = QuameraTheme.colors.backgroundPrimary,
    ): Modifier = Modifier
        .fillMaxSize()
        .background(color)
        .statusBarsPadding()

    @Composable
    protected abstract fun MainContent(viewModel: T)
}
