/*
 * Shows a bottom sheet that lists a business's booking policies and its health and safety rules,
 * built from the view model's UI state. The activity collects that state, then fills a lazy column
 * in which each section appears only when its data is non-null. The Done button and a tap outside
 * the sheet both close it through backPressed. Small helper composables draw the section headers,
 * the notes and the ticked rule rows.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.PoliciesAndSafetyDialogViewModel

class PoliciesAndSafetyDialogActivity : BaseComposeViewModelActivity<PoliciesAndSafetyDialogViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(PoliciesAndSafetyPreviewDialogProvider::class)
        viewModelSupplier: @Composable () -> PoliciesAndSafetyDialogViewModel,
    ) {
        // Only forwards to the base implementation. The PreviewParameter annotation lets previews
        // supply a view model from PoliciesAndSafetyPreviewDialogProvider.
        super.MainContent(
            viewModelSupplier = viewModelSupplier,
        )
    }

    @Composable
    override fun MainContent(viewModel: PoliciesAndSafetyDialogViewModel) {
        // Collected with lifecycle awareness, so the flow is observed only while the activity is
        // at least started, and each new state recomposes the sheet.
        val uiState = viewModel.uiState.collectAsStateWithLifecycle()

        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    onClick = {
                        backPressed()
                    },
                ),
            ),
            outsideClicked = this::backPressed,
        ) {
            // The weight with fill = false lets the list shrink to fit its content but never grow
            // past the space left in the sheet. The bottom content padding equals the navigation
            // bar inset, so the last rows can scroll clear of the bar.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f, fill = false),
                contentPadding = PaddingValues(
                    bottom = WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
                ),
            ) {
                // When bookingPolicies is null, this section emits nothing. Otherwise it shows the
                // header, then the note if there is one, then one row per rule.
                uiState.value.bookingPolicies?.let { bookingPolicies ->
                    item {
                        SectionHeader(text = stringResource(id = R.string.booking_policies))

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    bookingPolicies.note?.let {
                        item {
                            SectionNote(note = it)

                            Spacer(modifier = Modifier.height(12.dp))
                        }
                    }

                    // Each rule string becomes its own lazy item, so an empty rules list leaves
                    // only the header and the optional note.
                    items(bookingPolicies.rules) {
                        SectionRule(rule = it)
                    }
                }

                // The 40dp spacer is emitted even when the booking section is absent. Unlike the
                // booking section, the note here comes after the rules, with its 12dp spacer
                // placed above it.
                uiState.value.safetyRules?.let { safetyRules ->
                    item {
                        Spacer(modifier = Modifier.height(40.dp))

                        SectionHeader(text = stringResource(id = R.string.health_and_safety_rules))

                        Spacer(modifier = Modifier.height(16.dp))
                    }

                    items(safetyRules.rules) {
                        SectionRule(rule = it)
                    }

                    safetyRules.note?.let {
                        item {
                            Spacer(modifier = Modifier.height(12.dp))

                            SectionNote(note = it)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun SectionHeader(text: String) {
        Subheader(
            params = SubheaderParams.create(title = text),
        )
    }

    /**
     * Notes and rule rows use 16dp horizontal padding, while the header relies on whatever spacing
     * Subheader applies itself.
     */
    @Composable
    fun SectionNote(note: String) {
        Text(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            text = note,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentPrimary,
        )
    }

    @Composable
    fun SectionRule(rule: String) {
        // The row has a null onClick, and every rule shows the same tick icon tinted ContentSea.
        ListingBasicOption(
            modifier = Modifier
                .padding(horizontal = 16.dp),
            params = ListingBasicOptionParams(
                text = rule,
                icon = ClickableContent(
                    content = IconParams(
                        iconId = R.drawable.control_tick_circle_fill_off,
                        iconTint = QuameraColor.ContentSea,
                    ),
                ),
                onClick = null,
            ),
        )
    }

    /**
     * Returns false because the LazyColumn already adds the navigation bar inset as content
     * padding, and adding the default padding as well would apply it twice.
     */
    override fun shouldAddDefaultNavigationBarsPadding(): Boolean = false
}
