/*
 * Holds one composable script that starts an AgreementsTypeChooseViewModel on its receiver with
 * default entry data, taking no parameters from the caller.
 */
package net.quamera.customer.activities.settings.agreements

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.settings.agreements.AgreementsTypeChooseViewModel

@Suppress("ktlint:standard:property-naming")
internal object ComposableSingletonsAgreementsTypeChooseActivityKt {
    var startWithDefaultEntryData: @Composable AgreementsTypeChooseViewModel.() -> Unit = @Composable {
        start(
            AgreementsTypeChooseViewModel.EntryDataObject(),
        )
    }
}
