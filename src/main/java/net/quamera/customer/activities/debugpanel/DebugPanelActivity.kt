/*
 * Shows a developer debug panel as a Compose screen whose settings come from DebugPanelViewModel.
 * MainContent collects the view model's flows into Compose state and starts mainContentEffect
 * once. It then draws a header with a back button and a LazyColumn, and debugPanelContent fills
 * that list from the collected values. Two helper composables build uniform listing rows: a text
 * row with a small toggle, and a tappable option row.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import net.quamera.common.ui.controls.ToggleParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

class DebugPanelActivity : BaseComposeViewModelActivity<DebugPanelViewModel>() {

    /**
     * Takes the view model through a supplier so that preview tooling can inject one from
     * DebugPanelPreviewProvider, then hands it to the base class's handling.
     */
    @Composable
    override fun MainContent(
  @PreviewParameter(DebugPanelPreviewProvider::class) viewModelSupplier: @Composable () -> DebugPanelViewModel) {
		super.MainContent(viewModelSupplier)
	}

	@Composable
	override fun MainContent(viewModel: DebugPanelViewModel) {
		// Each collectAsStateWithLifecycle call gathers values only while the lifecycle is active,
		// and the by delegate reads the latest value on each recomposition.
		val branchTestModeChecked by viewModel.branchTestModeChecked.collectAsStateWithLifecycle()
		val selectedApiCountry by viewModel.selectedApiCountry.collectAsStateWithLifecycle()
		val apiAddress by viewModel.apiAddress.collectAsStateWithLifecycle()
		val searchServer by viewModel.searchServer.collectAsStateWithLifecycle()
		val serversList by viewModel.serversList.collectAsStateWithLifecycle()
		val showTestData by viewModel.showTestData.collectAsStateWithLifecycle()
		val explainSearchChecked by viewModel.explainSearchChecked.collectAsStateWithLifecycle()

		// The same remembered list state goes to mainContentEffect and to the LazyColumn, so both
		// work with one scroll position that survives recomposition.
		val listState = rememberLazyListState()
		// A constant Unit key runs the effect once when MainContent enters composition;
		// recomposition does not restart it, and leaving composition cancels it.
		LaunchedEffect(Unit) {
			mainContentEffect(viewModel, listState)
		}
		Column(
				modifier = getDefaultRootModifier(),
				verticalArrangement = Arrangement.Top,
				horizontalAlignment = Alignment.Start
		) {
			//First we need to build header with back button
			HeaderSmall(
					params = HeaderSmallParams(
							leftIcon = ClickableContent(
									IconParams(R.drawable.control_back, QuameraColor.ContentPrimary),
									::finish
							),
							text = stringResource(id = R.string.debug_panel_tile),
							subText = viewModel.appVersion
					)
			)
			// The eight values from the view model go to debugPanelContent in a fixed order, so a
			// change to its parameters must keep this call in step.
			LazyColumn(
					state = listState
			) {
				// State values are read inside the list content so that only the list recomposes
				debugPanelContent(viewModel,
						branchTestModeChecked,
						this@DebugPanelActivity,
						selectedApiCountry,
						apiAddress,
						searchServer,
						showTestData,
						serversList,
						explainSearchChecked)
			}
		}
	}

	/**
	 * Despite its name, this builds a centered text row with a small toggle, not a checkbox. The
	 * toggle shows checked and sends the new value to onCheckedChange.
	 */
	@Composable
	fun CustomCheckboxListing(
			checked: Boolean,
			onCheckedChange: (Boolean) -> Unit,
			textResId: Int
	) {
		ListingBasic(
				params = ListingBasicParams(
						verticalPadding = ListingVerticalPadding.Dp12,
						verticalAlign = ListingBasicParams.VerticalAlign.Center,
						mainTextsParams = TextsParams(
								line1 = TextParams.Basic(
										text = stringResource(id = textResId),
										style = QuameraTextStyle.ParagraphL
								)
						),
						toggleParams = ToggleParams(
								checked = checked,
								size = ToggleParams.Size.Small,
								onCheckedChange = onCheckedChange
						)
				),
				modifier = Modifier.padding(horizontal = 16.dp)
		)
	}

	/**
	 * When enabled is false, onClick becomes null in the params instead of the handler; for
	 * example, CustomListingBasicOption(id, action, false) passes null.
	 */
	@Composable
	fun CustomListingBasicOption(
			textResId: Int,
			onClick: () -> Unit,
			enabled: Boolean = true
	) {
		ListingBasicOption(
				params = ListingBasicOptionParams(
						text = stringResource(id = textResId),
						verticalPadding = ListingVerticalPadding.Dp12,
						onClick = if (enabled) onClick else null
				),
				modifier = Modifier.padding(horizontal = 16.dp)
		)
	}
}
