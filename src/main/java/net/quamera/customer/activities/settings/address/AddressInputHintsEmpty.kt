/*
 * Holds a composable lambda that takes an AddressInputHintsViewModel and makes no calls on it.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressInputHintsViewModel

internal val addressInputHintsEmpty = @Composable { model: AddressInputHintsViewModel ->
    // no interaction
}
