/*
 * Holds a composable lambda that renders one TimeMarker for each TimeMarkerParams entry in a
 * padded, horizontally centered lazy column with 6 dp between rows.
 */
package net.quamera.common.ui.calendar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.unit.dp

// Lists every time marker variant in a column
internal val timeMarkersContent: @Composable (FocusRequester) -> Unit = {
    val timeMarkersParams = TimeMarkerParams.entries
    LazyColumn(
        modifier = Modifier.padding(8.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        // Rows follow the enum's declaration order, because entries lists the constants that way.
        items(timeMarkersParams) { params ->
            TimeMarker(params)
        }
    }
}
