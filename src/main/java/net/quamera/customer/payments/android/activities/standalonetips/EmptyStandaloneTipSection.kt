package net.quamera.customer.payments.android.activities.standalonetips

import androidx.compose.runtime.Composable
import net.quamera.customer.payments.logic.viewmodels.standalonetip.StandaloneTipViewModel

// Intentionally renders nothing
@Composable
fun EmptyStandaloneTipSection(
    model: StandaloneTipViewModel,
) {
}
