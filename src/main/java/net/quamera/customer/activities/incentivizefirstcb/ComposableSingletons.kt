/*
 * Holds one composable extension lambda that starts IncentivizeFirstCBSheetViewModel with a fixed
 * entry data object.
 */
package net.quamera.customer.activities.incentivizefirstcb

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.incentivizefirstcb.IncentivizeFirstCBSheetViewModel

@Suppress("ObjectPropertyName")
object `ComposableSingletons$IncentivizeFirstCBSheetActivityKt` {

    internal val `lambda$1176510104`: @Composable IncentivizeFirstCBSheetViewModel.() -> Unit = {
        start(IncentivizeFirstCBSheetViewModel.EntryDataObject("November 11th"))
    }
}
