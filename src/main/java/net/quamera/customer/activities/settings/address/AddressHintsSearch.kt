/*
 * Dismisses the splash and sets the search query to "Main", but never fires the search action.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel

internal val addressHintsSearch = @Composable { model: AddressHintsViewModel ->
    model.uiParams.value.onSplashDismissed()
    model.uiParams.value.onSearchQueryChange("Main")
}
