/*
 * Renders the card shown on the explore screen when a search has no results. A title leads,
 * followed by a tappable line about what affects search results, a bold subtitle and a bulleted
 * list of fixed tips. The caller's treatmentName and click callback pass straight into the private
 * Header, which picks the title text and wires the tap. The card holds no state of its own. The
 * two previews render both title branches, with and without a treatment name.
 */
package net.quamera.customer.features.explore.impl.ui.noresults

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.rememberAnnotatedString
import net.quamera.shared.resources.text.textResource
import net.quamera.shared.utils.strings.formatValues

/**
 * Tips show in this list's order, one bullet row per string resource ID, so adding an ID here adds
 * a row to the card.
 */
private val NoResultsTips = listOf(
    R.string.explore_no_results_item_spelling_description,
    R.string.explore_no_results_item_keyword_description,
    R.string.explore_no_results_item_category_description,
)

@Composable
fun NoResultsCard(
    treatmentName: String?,
    onScoringInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // The caller's modifier comes first in the chain, so outer padding passed in, as the previews
    // do, sits outside the rounded background. The inner Column's padding stays inside it.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .background(
                color = QuameraTheme.colors.backgroundSecondary,
                shape = RoundedCornerShape(16.dp)
            )
            .testTag("explore_no_results_card")
    ) {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(
                    horizontal = 16.dp,
                    vertical = 24.dp
                )
        ) {
            // Header brings its own 16dp bottom gap, so the subtitle needs no top spacing.
            Header(
                treatmentName = treatmentName,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 16.dp),
                onScoringInfoClick = onScoringInfoClick,
            )

            Text(
                text = stringResource(R.string.explore_no_results_subtitle),
                style = QuameraTheme.typography.paragraphM,
                fontWeight = FontWeight.Bold,
                modifier = Modifier
                    .testTag("explore_no_results_subtitle")
                    .sectionHeading()
            )

            Spacer(modifier = Modifier.height(8.dp))

            // stringResource is called once per tip inside the composition, so each tip follows
            // the current locale and configuration.
            NoResultsTips.forEach { tip ->
                val tipText = stringResource(tip)
                // The visible text puts a bullet before the tip, while contentDescription is set
                // to the tip text alone. Accessibility services are therefore given the tip
                // without the bullet symbol.
                Text(
                    text = arrayOf("•", tipText).formatValues(" ", false),
                    style = QuameraTheme.typography.paragraphM,
                    modifier = Modifier
                        .fillMaxWidth()
                        .semantics { contentDescription = tipText }
                )
            }

        }
    }
}

@Composable
private fun Header(
    treatmentName: String?,
    onScoringInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null treatmentName picks the generic no-results title. Otherwise the name fills the
    // header's placeholder, as with "Manicure" in the second preview.
    val titleText = if (treatmentName != null) {
        textResource(R.string.explore_no_results_with_placeholder_header, treatmentName)
    } else {
        textResource(R.string.no_results)
    }

    Column(modifier = modifier) {
        Text(
            text = titleText.rememberAnnotatedString(),
            style = QuameraTheme.typography.headingM,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier
                .testTag("explore_no_results_header")
                .sectionHeading()
        )

        // The whole row is one click target with the Button role and no ripple, so taps on the
        // text or the icon both call onScoringInfoClick.
        Row(
            modifier = Modifier
                .padding(top = 4.dp)
                .noRippleClickable(
                    role = Role.Button,
                    onClick = onScoringInfoClick
                )
                .testTag("explore_no_results_scoring_info"),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            Text(
                text = stringResource(R.string.what_affects_search_results_title),
                style = QuameraTheme.typography.paragraphXS,
                color = QuameraTheme.colors.contentPrimary,
            )
            // The icon has no contentDescription because the text beside it already describes the
            // action. Its size is given in sp and converted with toDp, which ties it to text
            // sizing rather than a fixed dp.
            Icon(
                painter = painterResource(R.drawable.control_info_circle_fill_off),
                contentDescription = null,
                modifier = Modifier.size(12.sp.toDp()),
            )
        }
    }
}

@Composable
@Preview
private fun NoResultsCardPreviewWithoutTreatment() {
    // Covers the null branch of Header's title choice.
    NoResultsCard(
        treatmentName = null,
        onScoringInfoClick = {},
        modifier = Modifier.padding(16.dp)
    )
}

@Composable
@Preview
private fun NoResultsCardPreviewWithTreatment() {
    NoResultsCard(
        treatmentName = "Manicure",
        onScoringInfoClick = {},
        modifier = Modifier.padding(16.dp)
    )
}
