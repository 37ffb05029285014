/*
 * Holds the scenario lambdas that AboutPreviewProvider passes to its mocked view model factory.
 */
package net.quamera.customer.activities.settings.about

import androidx.compose.runtime.Composable

import net.quamera.customer.mvvm.settings.about.AboutViewModel

object ComposableSingletonsAboutActivityKt {
    internal val startedPreview: @Composable AboutViewModel.() -> Unit = {
        start(AboutViewModel.EntryDataObject())
    }

    /**
     * Starts with default entry data first, then replays the bottom layout click.
     */
    internal val bottomLayoutClickedPreview: @Composable AboutViewModel.() -> Unit = {
        start(AboutViewModel.EntryDataObject())
        onBottomLayoutClicked()
    }
}
