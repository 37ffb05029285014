package net.quamera.customer.features.standalonetip.impl

import androidx.compose.runtime.Composable
import net.quamera.customer.features.standalonetip.impl.ui.StandaloneTipScreen

// Holds the shared composable lambda that shows the standalone tip screen.
internal object `ComposableSingletons$StandaloneTipActivityKt` {
    /**
     * Takes no arguments, so this one instance is reused wherever it is referenced.
     */
    internal val `lambda$533924831`: @Composable () -> Unit = {
        StandaloneTipScreen()
    }
}
