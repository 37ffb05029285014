/*
 * Shows a paged list of custom forms under a header and turns user input into view-model intents.
 * CustomFormsScreen sends clicks, back presses and sign results to the view model as
 * CustomFormsIntent actions. It reacts to the view model's side effects by launching the sign
 * activity, opening a signed form or going back. CustomFormsContent picks a loader, a full-screen
 * error, an empty state or the list from the paging load states. The full-screen and list-footer
 * errors share CustomFormsLoadError, and both retry through the paging items.
 */
package net.quamera.customer.features.customforms.impl.ui.forms

import androidx.activity.compose.BackHandler
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.statusBars
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.paging.LoadState
import androidx.paging.PagingData
import androidx.paging.compose.LazyPagingItems
import androidx.paging.compose.collectAsLazyPagingItems
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.ui.Loader
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.emptystate.EmptyState
import net.quamera.common.ui.emptystate.EmptyStateParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasic
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.basic.R
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.impl.navigation.CustomFormSignResultContract
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.currentComposeNavigator
import net.quamera.shared.navigation.launchWithTransition
import net.quamera.shared.ui.components.layout.Screen

@Composable
internal fun CustomFormsScreen(
    viewModel: CustomFormsViewModel = hiltViewModel(),
) {
    val navigator = currentComposeNavigator
    val context = LocalContext.current
    // Only a non-null result from the sign contract reaches the view model; a null result is
    // dropped here.
    val launcher = rememberLauncherForActivityResult(CustomFormSignResultContract()) { exit ->
        if (exit != null) {
            viewModel.onAction(CustomFormsIntent.HandleSignResult(exit))
        }
    }
    val items = viewModel.customForms.collectAsLazyPagingItems()
    // The system back button and the header arrow share this lambda, so both only send BackClick,
    // and the screen leaves only when the view model answers with NavigateBack.
    val onBackClick = { viewModel.onAction(CustomFormsIntent.BackClick) }

    BackHandler(onBack = onBackClick)

    // Signing goes through the activity-result launcher so its outcome comes back to the callback
    // above, while a signed form is opened through the compose navigator and returns nothing.
    ObserveAsEvents(viewModel.sideEffect) { sideEffect ->
        when (sideEffect) {
            is CustomFormsSideEffect.NavigateToSign ->
                launcher.launchWithTransition(context, sideEffect.entryData)

            is CustomFormsSideEffect.NavigateToSigned -> navigator.navigateTo(sideEffect.entryData)
            CustomFormsSideEffect.NavigateBack -> navigator.back()
        }
    }

    Screen {
        CustomFormsContent(
            customForms = items,
            onBackClick = onBackClick,
            onFormClick = { viewModel.onAction(CustomFormsIntent.FormClick(it)) },
        )
    }
}

@Composable
private fun CustomFormsContent(
    customForms: LazyPagingItems<CustomForm>,
    onBackClick: () -> Unit,
    onFormClick: (CustomForm) -> Unit,
) {
    val refreshState = customForms.loadState.refresh
    val isLoading = refreshState is LoadState.Loading
    // All three conditions must hold: with refresh finished and zero items but append not yet at
    // its end, isEmpty is false and the else branch shows an empty list with a loader footer
    // instead.
    val isEmpty = refreshState is LoadState.NotLoading &&
        customForms.loadState.append.endOfPaginationReached &&
        customForms.itemCount == 0

    // Only the top inset is padded here; the bottom navigation-bar inset is applied as the list's
    // content padding so rows can scroll under it.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = WindowInsets.statusBars.asPaddingValues().calculateTopPadding()),
    ) {
        Header(
            params = HeaderParams.createSimple(
                title = stringResource(R.string.custom_forms),
                back = ClickableItem.Show(onClick = onBackClick),
            ),
        )

        // Branch order matters: Loading wins even when items from an earlier load exist, and the
        // full-screen error shows only when there is nothing to list, so a failed refresh over
        // existing items keeps the list.
        when {
            isLoading -> Loader(
                modifier = Modifier
                    .padding(top = 48.dp)
                    .fillMaxWidth()
                    .size(48.dp),
            )

            refreshState is LoadState.Error && customForms.itemCount == 0 -> {
                CustomFormsLoadError(
                    onRetryClick = customForms::retry,
                    modifier = Modifier
                        .padding(horizontal = 32.dp)
                        .padding(top = 48.dp),
                )
            }

            isEmpty -> EmptyState(
                params = EmptyStateParams(
                    mode = EmptyStateParams.Mode.Large(
                        texts = EmptyStateParams.Texts.HeaderAndDescription(
                            header = stringResource(R.string.custom_forms),
                            description = stringResource(R.string.custom_forms_description),
                        ),
                    ),
                    imageType = EmptyStateParams.ImageType.Elements,
                ),
                modifier = Modifier
                    .padding(horizontal = 32.dp)
                    .padding(top = 48.dp),
            )

            else -> {
                LazyColumn(
                    contentPadding = WindowInsets.navigationBars
                        .only(WindowInsetsSides.Bottom)
                        .asPaddingValues(),
                ) {
                    // Keys are read with peek so that computing them does not count as an access
                    // or trigger a page load. Keys must be unique in the list; a form at index 3
                    // with a null or empty uuid gets "custom-form-3".
                    items(
                        count = customForms.itemCount,
                        // Forms without a uuid fall back to an index-based key
                        key = { index ->
                            val item = customForms.peek(index)
                            item?.uuid?.takeIf { it.isNotEmpty() } ?: "custom-form-$index"
                        },
                    ) { index ->
                        val item = customForms[index] ?: return@items
                        // Indexing with get rather than peek marks the item as accessed, which
                        // lets paging fetch the next page near the end. A null placeholder, or a
                        // form that toUiStateRow maps to null, emits nothing for that index.
                        val customForm = item.toUiStateRow() ?: return@items

                        ListingBasic(
                            params = customForm.toListingParams(
                                onClick = { onFormClick(item) },
                            ),
                            modifier = Modifier.padding(horizontal = 16.dp),
                        )
                    }

                    // The footer follows the append state: Loading adds a loader row, Error adds
                    // an inline retry, and NotLoading adds nothing, including at the end of
                    // pagination.
                    when (val appendState = customForms.loadState.append) {
                        is LoadState.Loading -> item(key = "append-loader", content = customFormsLoaderItem)
                        is LoadState.Error -> item(key = "append-error") {
                            CustomFormsLoadError(
                                onRetryClick = customForms::retry,
                                modifier = Modifier
                                    .padding(horizontal = 16.dp)
                                    .padding(top = 24.dp, bottom = 32.dp),
                            )
                        }

                        is LoadState.NotLoading -> Unit
                    }
                }
            }
        }
    }
}

/**
 * Shows a centred message with a tertiary retry button. The caller's modifier supplies the spacing
 * and is then widened to full width, so the same block works both full-screen and as a list
 * footer.
 */
@Composable
private fun CustomFormsLoadError(
    onRetryClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    Column(
        modifier = modifier.fillMaxWidth(),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Text(
            text = stringResource(R.string.something_went_wrong_try_again),
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentSecondary,
            textAlign = TextAlign.Center,
            modifier = Modifier.fillMaxWidth(),
        )
        TertiaryButton(
            text = stringResource(R.string.try_again),
            color = ActionButtonParams.TertiaryColor.Sea,
            modifier = Modifier.padding(top = 8.dp),
            onClick = onRetryClick,
        )
    }
}

@Composable
private fun CustomFormsScreenPreview(
    @PreviewParameter(CustomFormsPreviewStateProvider::class) pagingData: PagingData<CustomForm>,
) {
    // The fixed preview data is wrapped in a remembered StateFlow so collectAsLazyPagingItems gets
    // the same flow on every recomposition. No view model or navigation is involved, and the
    // callbacks do nothing.
    val customForms = remember { MutableStateFlow(pagingData) }.collectAsLazyPagingItems()
    Screen {
        CustomFormsContent(
            customForms = customForms,
            onBackClick = {},
            onFormClick = {},
        )
    }
}
