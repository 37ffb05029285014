package net.quamera.customer.activities.report

import androidx.compose.runtime.Composable
import net.quamera.customer.mvvm.report.ReportContentReasonsViewModel

/**
 * The lambda is stored once in this object and reused wherever it is referenced.
 */
internal object `ComposableSingletons$ReportContentReasonsActivityKt` {
    // Starts the mocked view model used by the reasons screen preview
    internal val `lambda$_1045254289`: @Composable ReportContentReasonsViewModel.() -> Unit = {
        start(ReportContentReasonsViewModel.EntryDataObject())
    }
}
