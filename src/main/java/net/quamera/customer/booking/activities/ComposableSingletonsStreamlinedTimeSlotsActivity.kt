package net.quamera.customer.booking.activities

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.basic.R
import net.quamera.customer.booking.views.staffers.StaffersPlaceholder

/**
 * The actual lambda keeper for the composable properties.
 */
internal object ComposableSingletonsStreamlinedTimeSlotsActivity {
    /**
     * Full-size staffers placeholder.
     */
    val lambda827388330: @Composable () -> Unit = {

        StaffersPlaceholder(
            iconSize = 24.dp,
            iconId = R.drawable.users_group_user,
            modifier = Modifier
                .fillMaxSize()
                .background(color = QuameraTheme.colors.backgroundPrimary),
        )
    }
}
