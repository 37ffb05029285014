/*
 * Shows the explore categories in a sheet with an empty header, and a tap outside the sheet calls
 * backPressed to close the screen. The view model's exploreCategoriesParams drive the content,
 * which is padded by 16.dp and capped at the window height minus 200.dp. The supplier overload
 * only forwards to the base class, so previews can inject a mocked view model through the preview
 * parameter.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.explore.ExploreCategoriesViewModel
import net.quamera.customer.views.compose.explore.ExploreCategories

class ExploreCategoriesActivity : BaseComposeViewModelActivity<ExploreCategoriesViewModel>() {

    @Composable
    override fun MainContent(@PreviewParameter(ExploreCategoriesPreviewProvider::class)
                              viewModelSupplier: (@Composable () -> ExploreCategoriesViewModel)) {
        // Forwarding to super keeps the base activity's handling of the supplier; the override
        // exists only to attach the preview parameter provider.
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ExploreCategoriesViewModel) {
        Sheet(sheetHeaderParams = SheetHeaderParams(type = SheetHeaderParams.Type.Empty),
            outsideClicked = ::backPressed) {
            val localDensity = LocalDensity.current
            val windowInfo = LocalWindowInfo.current
            // containerSize is in pixels, so it is converted with the current density before a dp
            // value is subtracted: 2400 px at density 3 becomes 800.dp, leaving a maxHeight of
            // 600.dp.
            val containerHeight = with(localDensity) { windowInfo.containerSize.height.toDp() }
            val maxHeight = containerHeight - 200.dp
            ExploreCategories(
                params = viewModel.exploreCategoriesParams,
                modifier = Modifier
                    .heightIn(max = maxHeight)
                    .padding(16.dp))
        }
    }
}
