/*
 * Asks the AddressInputHintsViewModel for street hints through requestStreetHints and does nothing
 * else with it.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressInputHintsViewModel

internal val addressInputHintsStreet = @Composable { model: AddressInputHintsViewModel ->
    model.requestStreetHints()
}
