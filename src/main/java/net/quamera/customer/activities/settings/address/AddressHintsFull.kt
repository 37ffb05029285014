/*
 * Drives an AddressHintsViewModel in a fixed order: it dismisses the splash, enters the query
 * "Main", then fires the search action.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel

internal val addressHintsFull = @Composable { model: AddressHintsViewModel ->
    model.uiParams.value.onSplashDismissed()
    model.uiParams.value.onSearchQueryChange("Main")
    model.uiParams.value.onSearchAction()
}
