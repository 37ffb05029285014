/*
 * Exposes only the SignStatusSheetDismissed values of a nullable intent flow as a typed flow. Each
 * collect subscribes to the source again and filters through SignStatusSheetDismissedCollector.
 */
package net.quamera.customer.features.customforms.impl.ui.sign

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

public class SignStatusSheetDismissedFlow(private val flow: Flow<CustomFormSignIntent?>) : Flow<CustomFormSignIntent.SignStatusSheetDismissed> {
    public override suspend fun collect(collector: FlowCollector<CustomFormSignIntent.SignStatusSheetDismissed>) {
        flow.collect(SignStatusSheetDismissedCollector(collector))
    }
}
