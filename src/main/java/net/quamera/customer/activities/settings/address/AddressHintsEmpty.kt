/*
 * Holds a composable lambda that receives an AddressHintsViewModel and triggers none of its
 * callbacks.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel

internal val addressHintsEmpty = @Composable { model: AddressHintsViewModel ->
    // no interaction
}
