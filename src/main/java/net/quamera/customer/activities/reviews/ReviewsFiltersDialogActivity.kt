/*
 * Shows a sheet where the user picks review filters by star rank and by staffer, then resets or
 * applies them. The activity collects three flows from its view model: the filter list params and
 * the enabled flags of the Reset and Apply buttons. Each new value recomposes the UI. Rank rows,
 * rank checkboxes and staffer rows report clicks straight back to view model callbacks. The UI
 * keeps no filter state of its own and redraws from the next params the view model emits.
 */
package net.quamera.customer.activities.reviews

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.datadog.android.compose.datadog
import net.quamera.common.ui.Avatar
import net.quamera.common.ui.AvatarParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.controls.BasicCheckboxParams
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.reviews.ReviewBarParams
import net.quamera.common.ui.reviews.ReviewBars
import net.quamera.common.ui.reviews.ReviewBarsParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.CustomFontScalePreviews
import net.quamera.common.ui.utils.drawBottomLine
import net.quamera.common.ui.utils.drawTopLine
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.reviews.ReviewsFiltersDialogViewModel

/**
 * Both MainContent overrides below take this view model type, which is fixed by the base class
 * type argument.
 */
class ReviewsFiltersDialogActivity : BaseComposeViewModelActivity<ReviewsFiltersDialogViewModel>() {

    /**
     * This overload carries the preview annotations, so ReviewsFiltersDialogPreviewProvider can
     * feed view models to previews at custom font scales. At runtime it only passes the supplier
     * on to the base implementation.
     */
    @CustomFontScalePreviews
    @Composable
    override fun MainContent(
        @PreviewParameter(ReviewsFiltersDialogPreviewProvider::class) viewModelSupplier: @Composable () -> ReviewsFiltersDialogViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: ReviewsFiltersDialogViewModel) {

        // collectAsStateWithLifecycle collects only while the lifecycle is at least STARTED, so
        // updates emitted while the activity is in the background are not drawn until it returns.
        val filterListParams by viewModel.filterListParams.collectAsStateWithLifecycle()
        val resetEnabled by viewModel.resetEnabled.collectAsStateWithLifecycle()
        val applyEnabled by viewModel.applyEnabled.collectAsStateWithLifecycle()

        // The header's Close button and a tap outside the sheet both call backPressed. Applying
        // filters happens only through the Apply button below.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    customText = stringResource(R.string.close),
                    onClick = ::backPressed
                )
            ),
            outsideClicked = ::backPressed,
        ) {

            Text(
                text = stringResource(R.string.filters),
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 8.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.headingL,
            )

            // The non-filling weight lets the list shrink to its content but never grow past the
            // space left in the sheet's column. A long staffer list then scrolls, and the button
            // row below stays on screen.
            FilterList(
                modifier = Modifier.weight(1f, fill = false),
                params = filterListParams,
                onRankFilterClicked = viewModel::onRankFilterClicked,
                onStafferFilterClicked = viewModel::onStafferFilterClicked
            )

            // drawTopLine comes before the padding, so the separator spans the full row width
            // instead of the padded inner area.
            Row(
                modifier = Modifier
                    .drawTopLine(QuameraTheme.colors.borderPrimary)
                    .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                horizontalArrangement = Arrangement.spacedBy(16.dp)
            ) {

                // Both buttons take weight 1f, so they split the row width equally after the 16dp
                // gap. Its enabled state comes only from the view model's resetEnabled flow.
                SecondaryButton(
                    text = stringResource(R.string.reset_button),
                    onClick = viewModel::onResetClicked,
                    enabled = resetEnabled,
                    color = ActionButtonParams.SecondaryColor.White,
                    modifier = Modifier
                        .weight(1f)
                )

                // Apply is gated by applyEnabled in the same way, independently of Reset.
                PrimaryButton(
                    text = stringResource(R.string.apply_button),
                    onClick = viewModel::onApplyClicked,
                    enabled = applyEnabled,
                    modifier = Modifier
                        .weight(1f)
                )
            }
        }
    }

    // region filter list
    @Composable
    private fun FilterList(
        modifier: Modifier,
        params: ReviewsFiltersDialogViewModel.FilterListParams,
        onRankFilterClicked: (filter: ReviewsFiltersDialogViewModel.RankFilter) -> Unit,
        onStafferFilterClicked: (filter: ReviewsFiltersDialogViewModel.StafferFilter) -> Unit,
    ) {
        // The 40dp bottom content padding leaves empty space after the last staffer row, so that
        // row can scroll clear of the button row's top line.
        LazyColumn(
            modifier = modifier,
            contentPadding = PaddingValues(top = 16.dp, bottom = 40.dp)
        ) {

            item {
                Text(
                    text = stringResource(R.string.rating).uppercase(),
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .padding(bottom = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelM,
                )
            }

            item {
                // All rank bars live in a single item, so they are composed together rather than
                // lazily. The checkbox and the bar each pass the same filter to
                // onRankFilterClicked, so tapping either has the same effect.
                ReviewBars(
                    modifier = Modifier.padding(horizontal = 16.dp),
                    params = ReviewBarsParams(
                        reviewBars = params.rankFilters.map { filter ->
                            ReviewBarParams(
                                stars = filter.rank,
                                count = filter.count,
                                progress = filter.progress,
                                checkboxParams =
                                    CheckboxParams(
                                        checked = filter.isSelected,
                                        type = BasicCheckboxParams.Type.Sea,
                                        onClick = {
                                            onRankFilterClicked(filter)
                                        },
                                    ),
                                onClick = {
                                    onRankFilterClicked(filter)
                                },
                            )
                        }
                    )
                )
            }

            item {
                Text(
                    text = stringResource(R.string.staffer).uppercase(),
                    modifier = Modifier
                        .padding(start = 16.dp, top = 16.dp, end = 16.dp)
                        .padding(bottom = 8.dp),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelM,
                )
            }

            // Keys come from staffer.id, which keeps each row's identity and scroll position
            // stable when the list changes. Ids must be unique within stafferFilters, because
            // LazyColumn throws on duplicate keys.
            items(
                items = params.stafferFilters,
                key = { staffer -> staffer.id }
            ) { staffer ->
                StafferFilter(
                    filter = staffer,
                    onClick = {
                        onStafferFilterClicked(staffer)
                    }
                )
            }
        }
    }

    @Composable
    private fun StafferFilter(
        filter: ReviewsFiltersDialogViewModel.StafferFilter,
        onClick: () -> Unit
    ) {
        // IntrinsicSize.Max lets the text column's fillMaxHeight match the tallest child, normally
        // the avatar, so SpaceEvenly spreads the two lines over that height. Modifier order
        // matters here. Because clickable comes before the horizontal padding, the whole row,
        // including its edges, is tappable. drawBottomLine sits between the two paddings, so the
        // separator is inset 16dp on each side but drawn below the 10dp bottom padding.
        Row(
            modifier = Modifier
                .height(IntrinsicSize.Max)
                .clickable(
                    onClick = onClick,
                )
                .padding(horizontal = 16.dp)
                .drawBottomLine(QuameraTheme.colors.borderPrimary)
                .padding(vertical = 10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // A null avatar is passed on as an empty string, so Image content is always used.
            Avatar(
                params = AvatarParams.Medium(
                    content = AvatarParams.AvatarContent.Image(
                        filter.avatar.orEmpty(),
                        {}
                    ),
                    style = when {
                        // A selected staffer gets the Selected avatar style as well as the tick at
                        // the end of the row.
                        filter.isSelected -> AvatarParams.Style.Selected
                        else -> AvatarParams.Style.Basic
                    },
                )
            )

            Column(
                modifier = Modifier
                    .padding(start = 16.dp)
                    .weight(1f)
                    .fillMaxHeight(),
                verticalArrangement = Arrangement.SpaceEvenly
            ) {
                // Name and title are each capped at one line with an ellipsis, so long text can't
                // push the row taller than the avatar-driven height.
                Text(
                    text = filter.name,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.labelM,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Text(
                    text = filter.title,
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphM,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }

            // The tick marks a selected staffer, using the contentSea tint. contentDescription is
            // null, so accessibility services do not announce the icon.
            if (filter.isSelected) {
                Icon(
                    painter = painterResource(id = R.drawable.control_tick_small),
                    contentDescription = null,
                    modifier = Modifier,
                    tint = QuameraTheme.colors.contentSea
                )
            } else {
                // In place of the tick, the row reserves 24dp so the text column keeps the same
                // width when selection changes, provided the icon draws at that width.
                Spacer(Modifier.width(24.dp))
            }
        }
    }
    // endregion
}
