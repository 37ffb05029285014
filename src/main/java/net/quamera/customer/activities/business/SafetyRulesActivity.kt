/*
 * Renders a safety rules screen: a header with a back button, then a scrolling list with one row
 * per rule string, and an optional note at the end. The activity reads everything it shows from
 * the view model's `safetyContent`. The private preview provider fills a mocked view model with
 * sample content so the screen can be previewed.
 */
package net.quamera.customer.activities.business

import androidx.compose.foundation.layout.Arrangement
import net.quamera.kmp.common.logic.CommonPreviewProvider
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.header.Header
import net.quamera.common.ui.header.HeaderParams
import net.quamera.common.ui.listings.Listing
import net.quamera.common.ui.listings.ListingParams
import net.quamera.common.ui.params.ActionParams
import net.quamera.common.ui.params.ElementParams
import net.quamera.common.ui.params.IconParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.base.mocks.BasePreviewProvider
import net.quamera.customer.mvvm.business.SafetyRulesViewModel

class SafetyRulesActivity : BaseComposeViewModelActivity<SafetyRulesViewModel>() {

    /**
     * Adds nothing of its own and passes the supplier unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        viewModelSupplier: @Composable () -> SafetyRulesViewModel,
    ) = super.MainContent(
        viewModelSupplier = viewModelSupplier,
    )

    /**
     * Builds the whole screen from the view model it is given, using the base class's default root
     * modifier for the outer column.
     */
    @Composable
    override fun MainContent(
        viewModel: SafetyRulesViewModel,
    ) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The same resource string serves as the header title, and the back button calls
            // `backPressed()`.
            val backText: String = stringResource(id = R.string.safety_rules)
            Header(
                params = HeaderParams.create(
                    title = backText,
                    leftButton = ActionParams.Back(onClick = { backPressed() }),
                ),
            )
            // The 16dp horizontal padding applies to every row and to the note, because both sit
            // inside this list.
            LazyColumn(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
            ) {
                // Produces one row per string. An empty list gives no rows, and duplicate strings
                // still give separate rows because no key is supplied.
                val safetyItems: List<String> = viewModel.safetyContent.items
                // Rows are display only (`canClick` is false and `onClick` is null), and every row
                // uses the same health icon in the positive content color.
                items(items = safetyItems) { item: String ->
                    Listing(
                        params = ListingParams(
                            title = item,
                            leftIcon = ElementParams(
                                icon = IconParams(
                                    commonIcon = R.drawable.misc_health,
                                    commonIconColor = QuameraColor.ContentPositive,
                                ),
                            ),
                            canClick = false,
                            isSelected = false,
                            onClick = null,
                        ),
                    )
                }
                // When the note is null, nothing follows the rows.
                val extraNote: String? = viewModel.safetyContent.extraNote
                if (extraNote != null) {
                    // The separator and the note text share one lazy item, so they always appear
                    // and scroll together.
                    item {
                        Separator()
                        Text(
                            text = extraNote,
                            style = QuameraTheme.typography.paragraphM,
                            color = QuameraTheme.colors.contentSecondary,
                            modifier = Modifier.padding(vertical = 16.dp),
                        )
                    }
                }
            }
        }
    }
}

// Supplies a view model filled with sample safety rules for previews.
private class SafetyRulesPreviewProvider : BasePreviewProvider<SafetyRulesViewModel>() {

    /**
     * Returns a single supplier, so the preview shows one variant. The lambda sets `safetyContent`
     * on the mocked view model.
     */
    override fun provideValues(factory: CommonPreviewProvider<SafetyRulesViewModel, Resolvers>.MockedViewModelSupplierFactory): Sequence<@Composable () -> SafetyRulesViewModel> =
        sequenceOf(
            factory.getMockedViewModelSupplier {
                // Two rules plus a note exercise both the row list and the note branch.
                safetyContent = SafetyRulesViewModel.SafetyContent(
                    items = listOf("Safety text 1", "Safety text 2"),
                    extraNote = "Extra note",
                )
            }
        )
}
