/*
 * Shows a business's booking policies and health and safety rules, read from the view model's UI
 * state. The activity collects `uiState`, draws a small header whose back action calls
 * `backPressed`, then builds a lazy list. Each section is added only when its part of the state is
 * non-null. Sections are made from three helpers: a subheader, tick-icon rule rows and a paragraph
 * note. Booking notes come before their rules, while safety notes come after them.
 */
package net.quamera.customer.activities.businessdetails

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle

import net.quamera.common.ui.Subheader
import net.quamera.common.ui.SubheaderParams
import net.quamera.common.ui.headers.HeaderSmall
import net.quamera.common.ui.headers.HeaderSmallParams
import net.quamera.common.ui.listings.ListingBasicOption
import net.quamera.common.ui.listings.ListingBasicOptionParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.businessdetails.PoliciesAndSafetyViewModel

class PoliciesAndSafetyActivity : BaseComposeViewModelActivity<PoliciesAndSafetyViewModel>() {

    /**
     * The `PreviewParameter` annotation lets Compose previews supply the view model through
     * `PoliciesAndSafetyPreviewProvider`; at runtime the call is handed straight to the base
     * class.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(PoliciesAndSafetyPreviewProvider::class) viewModelSupplier: @Composable () -> PoliciesAndSafetyViewModel,
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: PoliciesAndSafetyViewModel) {
        // Collection follows the activity lifecycle, and each new state recomposes the list below.
        val uiState by viewModel.uiState.collectAsStateWithLifecycle()

        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            HeaderSmall(
                HeaderSmallParams.createSimple(
                    ClickableItem.Show(::backPressed),
                    stringResource(R.string.policies_and_safety),
                ),
            )
            // `weight(1f)` gives the list all the height left under the header inside the Column,
            // so long rule lists scroll instead of overflowing.
            LazyColumn(
                modifier = Modifier.fillMaxWidth().weight(1f),
                contentPadding = PaddingValues(bottom = 16.dp),
            ) {
                // A null `bookingPolicies` drops the whole section, header included.
                uiState.bookingPolicies?.let {
                    item {
                        SectionHeader(stringResource(R.string.booking_policies))
                        Spacer(Modifier.height(16.dp))
                    }
                    // The inner `it` shadows the policies object and refers to the note text.
                    it.note?.let {
                        item {
                            SectionNote(it)
                            Spacer(Modifier.height(12.dp))
                        }
                    }
                    // Adds one lazy item per rule; an empty `rules` list leaves the header with no
                    // rows under it.
                    items(it.rules) { rule ->
                        SectionRule(rule)
                    }
                }
                uiState.safetyRules?.let {
                    item {
                        // The 40dp gap is drawn even when the booking section is absent, so the
                        // safety header then starts 40dp below the top of the list.
                        Spacer(Modifier.height(40.dp))
                        SectionHeader(stringResource(R.string.health_and_safety_rules))
                        Spacer(Modifier.height(16.dp))
                    }
                    items(it.rules) { rule ->
                        SectionRule(rule)
                    }
                    // Unlike the booking section, this note follows the rules, so its 12dp spacer
                    // sits above the text.
                    it.note?.let {
                        item {
                            Spacer(Modifier.height(12.dp))
                            SectionNote(it)
                        }
                    }
                }
            }
        }
    }

    @Composable
    fun SectionHeader(text: String) {
        Subheader(params = SubheaderParams.create(text))
    }

    @Composable
    fun SectionRule(rule: String) {
        // The horizontal padding is 16dp, the same as in `SectionNote`, so the rule rows and the
        // notes line up at the left edge.
        ListingBasicOption(
            params = ListingBasicOptionParams(
                text = rule,
                icon = ClickableContent(
                    IconParams(
                        iconId = R.drawable.control_tick_circle_fill_off,
                        iconTint = QuameraColor.ContentSea,
                    )
                ),
                onClick = null,
            ),
            modifier = Modifier.padding(horizontal = 16.dp),
        )
    }

    @Composable
    fun SectionNote(note: String) {
        Text(
            modifier = Modifier.padding(horizontal = 16.dp),
            text = note,
            style = QuameraTheme.typography.paragraphM,
            color = QuameraTheme.colors.contentPrimary,
        )
    }
}
