/*
 * Shows a LoaderSheet built from the view model's params and nests the subclass's
 * CustomResultContent inside it. MainContent is final, so subclasses customise only the result
 * area.
 */
package net.quamera.customer.activities.base

import androidx.compose.runtime.Composable
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.ui.dialogs.LoaderSheet
import net.quamera.customer.mvvm.base.BaseLoaderSheetViewModel

abstract class BaseLoaderSheetActivity<T : BaseLoaderSheetViewModel<out BaseEntryDataObject>> : BaseComposeViewModelActivity<T>() {

    @Composable
    final override fun MainContent(viewModel: T) {
        // When params is null, nothing is composed at all.
        viewModel.params?.let { params ->
            LoaderSheet(params) {
                CustomResultContent(viewModel = viewModel)
            }
        }
    }

    /**
     * Empty by default, so the sheet shows no extra result content.
     */
    @Composable
    open fun CustomResultContent(viewModel: T) {

    }
}
