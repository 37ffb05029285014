/*
 * Defines a full-size background in the theme's secondary background colour, and two mocks that
 * start a ServiceDetailsNewViewModel with prepared entry data: one with time slots and one with a
 * business. Each mock is a composable extension, so it calls start on whichever view model it runs
 * on.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.mvvm.base.mocks.business.ServiceDetailsMocked
import net.quamera.customer.mvvm.businessdetails.ServiceDetailsNewViewModel

private val serviceDetailsNewBackground: @Composable () -> Unit = {
    Box(
        modifier = Modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundSecondary),
    )
}

// region Mock defines
internal val serviceDetailsNewTimeSlotsMock: @Composable ServiceDetailsNewViewModel.() -> Unit = {
    start(ServiceDetailsMocked.mockEntryDataObjectWithTimeSlots)
}

/**
 * This differs from the time-slots mock only in the entry object it passes to start. Its body runs
 * on each composition.
 */
internal val serviceDetailsNewBusinessMock: @Composable ServiceDetailsNewViewModel.() -> Unit = {
    start(ServiceDetailsMocked.mockEntryDataObjectWithBusiness)
}
// endregion
