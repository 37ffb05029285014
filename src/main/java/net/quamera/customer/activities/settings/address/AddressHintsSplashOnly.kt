/*
 * Only dismisses the splash on the AddressHintsViewModel, entering no query and running no search.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel

internal val addressHintsSplashOnly = @Composable { model: AddressHintsViewModel ->
    model.uiParams.value.onSplashDismissed()
}
