/*
 * Calls the receiving view model's onShowMoreClicked when invoked, and emits no UI itself.
 */
package net.quamera.customer.activities.packages

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.packages.PackageDetailsViewModel

internal val ShowMoreClickedLambda: @Composable PackageDetailsViewModel.() -> Unit = {
    onShowMoreClicked()
}
