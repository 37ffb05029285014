/*
 * Defines a composable lambda that takes an AddressViewModel, ignores it and does nothing.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressViewModel

internal val addressActivityLambda = @Composable { _: AddressViewModel ->
    // no interaction
}
