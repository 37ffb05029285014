/*
 * Shows the safety rules screen: a header whose leading item goes back, then a lazily built list
 * with one read-only row per entry of the view model's safetyContent.items, then an optional
 * closing note. Both MainContent overloads come from the base activity. The overload taking a
 * supplier is annotated so preview tooling can feed it mocked view models from
 * SafetyRulesPreviewProvider, and it passes that supplier on to the base implementation unchanged.
 * The overload taking a view model builds the whole layout from safetyContent each time it
 * composes.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.separator.Separator
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.SafetyRulesViewModel

/**
 * The type argument ties this activity to SafetyRulesViewModel, the only source of the list and
 * note shown below.
 */
class SafetyRulesActivity : BaseComposeViewModelActivity<SafetyRulesViewModel>() {

    @Composable
    protected override fun MainContent(
        @PreviewParameter(SafetyRulesPreviewProvider::class) viewModelSupplier: @Composable () -> SafetyRulesViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    protected override fun MainContent(viewModel: SafetyRulesViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Tapping the header's leading item calls backPressed(), the only navigation on this
            // screen.
            Header(
                HeaderParams.createSimple(
                    title = stringResource(id = R.string.safety_rules),
                    leadingItem = ClickableItem.Show { backPressed() }
                )
            )

            // The 16dp horizontal padding sits on the list itself, so the rule rows and the
            // trailing note share the same inset.
            LazyColumn(modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp)
            ) {
                // There is one row per string in items. With an empty list no rows appear, and
                // only the note is shown if it exists.
                items(viewModel.safetyContent.items) { item ->
                    val content = ClickableContent(
                        leadingIcon = IconParams(
                            icon = R.drawable.misc_health,
                            color = QuameraColor.ContentPositive
                        )
                    )
                    // The row is not selected, not disabled and has no click handler (onClick is
                    // null), so rows are display-only.
                    ListingBasicOption(
                        ListingBasicOptionParams(
                            value = item,
                            content = content,
                            selected = false,
                            disabled = false,
                            onClick = null
                        )
                    )

                }
                // When extraNote is null, neither the separator nor the text is added. Otherwise
                // both go into a single lazy item after every rule row, so they scroll together.
                viewModel.safetyContent.extraNote?.let { note ->
                    item {
                        Separator()
                        Text(
                            modifier = Modifier.padding(vertical = 16.dp),
                            text = note,
                            color = QuameraTheme.colors.contentPrimary,
                            style = QuameraTheme.typography.paragraphM,
                        )
                    }
                }
            }
        }
    }

}
