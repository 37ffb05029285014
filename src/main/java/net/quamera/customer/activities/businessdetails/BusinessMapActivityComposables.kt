/*
 * Provides a composable that draws the filled pin drawable at 64 dp, and a mock that pushes the
 * Disabled location state into a BusinessMapViewModel's location flow whenever it is composed.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import net.quamera.customer.R
import net.quamera.customer.mvvm.base.BaseLocationViewModel
import net.quamera.customer.mvvm.businessdetails.BusinessMapViewModel

/**
 * Kept as a composable lambda so it can fill a composable slot; a null contentDescription marks
 * the icon as decorative for accessibility services.
 */
private val businessMapPinIcon = @Composable {
    Icon(
        painter = painterResource(id = R.drawable.control_pin_filled),
        contentDescription = null,
        modifier = Modifier.size(64.dp)
    )
}

// region Mock defines

internal val businessMapLocationDisabledMock: @Composable BusinessMapViewModel.() -> Unit = {
    locationStateFlow.tryEmit(BaseLocationViewModel.LocationState.Disabled)
}

// endregion
