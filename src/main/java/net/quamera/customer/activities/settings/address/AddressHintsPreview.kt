/*
 * Holds a composable lambda that receives an AddressHintsViewModel and calls nothing on it.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel

internal val addressHintsPreview = @Composable { model: AddressHintsViewModel ->
    // no interaction
}
