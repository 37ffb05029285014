/*
 * Shows a sort-order picker inside a Sheet: a heading followed by three radio rows for
 * recommended, distance and reviews. Each row reads its selected flag from
 * ExploreSortByDialogViewModel and sends its click to that model's matching handler, so the screen
 * holds no selection state of its own. The header's Done button and a click outside the sheet both
 * call backPressed(). Test tags on the rows let UI tests find each option.
 */
package net.quamera.customer.activities.explore

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.controls.RadioParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicRadio
import net.quamera.common.ui.listings.ListingBasicRadioParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.explore.ExploreSortByDialogViewModel

/**
 * The view model type given to the base class is the one that both MainContent overloads receive.
 */
class ExploreSortByDialogActivity : BaseComposeViewModelActivity<ExploreSortByDialogViewModel>() {

    /**
     * These tags are set on the radio rows through testTag below, so changing a value here changes
     * it for the UI and for any test that looks rows up by it.
     */
    object EspressoTestTags {
        const val SORT_BY_RECOMMENDED = "sort_by_recommended"
        const val SORT_BY_DISTANCE = "sort_by_distance"
        const val SORT_BY_REVIEWS = "sort_by_reviews"
    }

    /**
     * This overload only hands the supplier to the base implementation. The PreviewParameter
     * annotation lets preview tooling feed it a view model from
     * ExploreSortByDialogPreviewProvider.
     */
    @Composable
    protected override fun MainContent(
        @PreviewParameter(ExploreSortByDialogPreviewProvider::class) viewModelSupplier: @Composable () -> ExploreSortByDialogViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * Builds the whole sheet from the given view model. Any change to the model's three selected
     * flags changes which radio shows as chosen.
     */
    @Composable
    override fun MainContent(viewModel: ExploreSortByDialogViewModel) {
        // Done and an outside click take the same backPressed() route. This dialog has no separate
        // confirm or cancel path.
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    onClick = { backPressed() }
                )
            ),
            outsideClicked = { backPressed() },
            content = {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(bottom = 24.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    // The heading uses the same 16dp horizontal inset as the rows, so the text
                    // lines up with the radio labels.
                    Text(
                        text = stringResource(id = R.string.sort_by),
                        color = QuameraTheme.colors.contentPrimary,
                        style = QuameraTheme.typography.headingL,
                        modifier = Modifier
                            .padding(horizontal = 16.dp)
                            .padding(top = 8.dp, bottom = 16.dp),
                    )
                    // Each row pairs one selected flag with its own click handler. A new sort
                    // option needs a new flag, handler and tag.
                    ListingBasicRadio(
                        modifier = Modifier
                            .testTag(ExploreSortByDialogActivity.EspressoTestTags.SORT_BY_RECOMMENDED)
                            .padding(horizontal = 16.dp),
                        params = ListingBasicRadioParams(
                            radioParams = RadioParams(
                                selected = viewModel.recommendedSelected,
                                onClick = { viewModel.onRecommendedClicked() },
                            ),
                            label = stringResource(id = R.string.sort_order_recommended_first),
                            bottomLineVisible = true,
                        ),
                    )
                    // The distance row follows the same pattern as the row above, using
                    // distanceSelected, onDistanceClicked and the distance tag.
                    ListingBasicRadio(
                        modifier = Modifier
                            .testTag(ExploreSortByDialogActivity.EspressoTestTags.SORT_BY_DISTANCE)
                            .padding(horizontal = 16.dp),
                        params = ListingBasicRadioParams(
                            radioParams = RadioParams(
                                selected = viewModel.distanceSelected,
                                onClick = { viewModel.onDistanceClicked() },
                            ),
                            label = stringResource(id = R.string.sort_order_distance),
                            bottomLineVisible = true,
                        ),
                    )
                    // Unlike the two rows above, this last row does not pass bottomLineVisible.
                    // Its divider therefore follows ListingBasicRadioParams' default.
                    ListingBasicRadio(
                        modifier = Modifier
                            .testTag(ExploreSortByDialogActivity.EspressoTestTags.SORT_BY_REVIEWS)
                            .padding(horizontal = 16.dp),
                        params = ListingBasicRadioParams(
                            radioParams = RadioParams(
                                selected = viewModel.reviewsSelected,
                                onClick = { viewModel.onReviewsClicked() },
                            ),
                            label = stringResource(id = R.string.sort_order_reviews),
                        )
                    )
                }
            }
        )
    }
}
