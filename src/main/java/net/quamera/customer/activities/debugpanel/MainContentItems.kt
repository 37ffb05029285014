/*
 * Builds the main scrolling content of a debug panel screen by adding items to a lazy list. The
 * class holds Compose State values and a view model, and its invoke method adds a fixed sequence
 * of items delegated to numbered item classes, then a server search row, one row per server, and a
 * final item. User actions in these rows are forwarded to view model methods. The showTestData
 * flag decides between the search row's button and the final item.
 */
package net.quamera.customer.activities.debugpanel

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.forms.Search
import net.quamera.common.ui.forms.SearchParams
import net.quamera.common.ui.listings.ListingBasicCheckbox
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.customer.R
import net.quamera.customer.mvvm.debugpanel.DebugPanelViewModel

private class MainContentItems(
	private val viewModel: DebugPanelViewModel,
	private val branchTestModeChecked: State<Boolean>,
	private val activity: DebugPanelActivity,
	private val selectedApiCountry: State<String?>,
	private val apiAddress: State<String?>,
	private val searchServer: State<String?>,
	private val showTestData: State<Boolean>,
	private val serversList: State<List<ListingBasicCheckboxParams>>,
	private val explainSearchChecked: State<Boolean?>,
) : (LazyListScope) -> Unit {
	/**
	 * Items appear in the order they are added here. None has a key, so each is identified by its
	 * position, and inserting or removing an item shifts every item after it.
	 */
	override fun invoke(lazyColumn: LazyListScope) {
	
		lazyColumn.item {
			// Here this is the item's LazyItemScope, which each numbered item class receives
			// through its invoke method.
			MainContentItem1(viewModel, branchTestModeChecked).invoke(this)
		}
	
		lazyColumn.item {
			MainContentItem2(activity, viewModel).invoke(this)
		}
	
		lazyColumn.item {
			MainContentItem3(activity, viewModel).invoke(this)
		}
	
		lazyColumn.item {
			MainContentItem4(activity, viewModel).invoke(this)
		}
	
		lazyColumn.item {
			MainContentItem5(activity, viewModel).invoke(this)
		}
	
		lazyColumn.item {
			MainContentItem6(viewModel, selectedApiCountry).invoke(this)
		}
	
		lazyColumn.item {
			MainContentItem7(viewModel).invoke(this)
		}
	
		lazyColumn.item {
			MainContentItem8(apiAddress).invoke(this)
		}
	
		// Server search row: search field, optional "show test servers" button and add icon
		lazyColumn.item {
			Row(
				modifier = Modifier
					.padding(horizontal = 16.dp)
					.drawBottomLine(QuameraTheme.colors.borderPrimary)
					.padding(vertical = 8.dp),
				verticalAlignment = Alignment.CenterVertically,
				horizontalArrangement = Arrangement.spacedBy(8.dp),
			) {
				// Weight 1F makes the search field take whatever width the optional button and the
				// 24dp icon leave free.
				Search(
					SearchParams(
						searchServer.value,
						stringResource(R.string.search),
						onValueChanged = viewModel::onSearchServerChanged,
					),
					Modifier.weight(1F)
				)
				// The button shows only while test data is hidden. Its click goes to
				// onShowTestDataClick.
				if (!showTestData.value) {
					SecondaryButton(
						text = stringResource(R.string.debug_panel_show_test_servers),
						onClick = viewModel::onShowTestDataClick,
						size = ActionButtonParams.Size.Medium
					)
				}
				// A null contentDescription leaves this tappable icon without an accessibility
				// label.
				Icon(
					painterResource(R.drawable.control_plus_large),
					contentDescription = null,
					modifier = Modifier.size(24.dp)
						.clickable(onClick = viewModel::onIconClick),
					tint = QuameraTheme.colors.contentPrimary
				)
			}

		}
	
		// Adds one checkbox row per entry, with no keys. An empty list adds no rows.
		lazyColumn.items(serversList.value) { server ->
			ListingBasicCheckbox(
				params = server,
				modifier = Modifier.padding(horizontal = 16.dp)
			)
		}
	
		// This uses the same flag as the search row button, so the button and this last item never
		// appear together.
		if (showTestData.value) {
			lazyColumn.item {
				MainContentItem11(activity, viewModel, explainSearchChecked).invoke(this)
			}
		}
	}

}
