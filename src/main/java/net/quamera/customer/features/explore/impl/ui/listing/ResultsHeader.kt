/*
 * Draws the header shown above a list of explore results. It has an optional back icon button, a
 * heading that adds the total count in parentheses when one is given, and a tappable "what affects
 * search results" row. All data comes in through ResultsHeaderParams, and the caller handles both
 * clicks through callbacks. The composable keeps no state of its own. Two previews render it with
 * sample params.
 */
package net.quamera.customer.features.explore.impl.ui.listing

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import net.quamera.common.ui.accessibility.sectionHeading
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.IconParams
import net.quamera.common.ui.utils.noRippleClickable
import net.quamera.common.ui.utils.toDp
import net.quamera.customer.basic.R
import net.quamera.shared.resources.text.asString
import net.quamera.shared.resources.text.rememberAnnotatedString
import net.quamera.shared.resources.text.textResource

/**
 * onBackClick defaults to a no-op, so callers that never show the back button can leave it out; it
 * is wired only when params.showBack is true.
 */
@Composable
internal fun ResultsHeader(
    params: ResultsHeaderParams,
    onScoringInfoClick: () -> Unit,
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) {
    val headingText = params.title.asString()
    val resultsCount = params.totalCount
    // Only null suppresses the count, so a zero count still shows. For example, title "Results"
    // with totalCount 42 gives "Results (42)", 0 gives "Results (0)", and null gives "Results".
    val fullHeadingText = if (resultsCount != null) {
        "$headingText ($resultsCount)"
    } else {
        headingText
    }

    Column(
        modifier = modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The back button sits outside the padded inner column, so it is inset only 4dp from the
        // start while the heading below is inset 16dp.
        if (params.showBack) {
            TertiaryButton(
                content = ActionButtonParams.Content.Icon(
                    icon = IconParams(
                        iconId = R.drawable.control_back,
                    ),
                ),
                color = ActionButtonParams.TertiaryColor.Black,
                onClick = onBackClick,
                modifier = Modifier
                    .padding(start = 4.dp)
                    .testTag("explore_results_header_back"),
            )
        }

        Column(
            modifier = Modifier
                .padding(horizontal = 16.dp)
                .padding(bottom = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The heading carries the test tag explore_results_header so UI tests can find it, and
            // sectionHeading is applied after the tag.
            Text(
                text = textResource(fullHeadingText).rememberAnnotatedString(),
                style = QuameraTheme.typography.headingS,
                color = QuameraTheme.colors.contentPrimary,
                modifier = Modifier
                    .testTag("explore_results_header")
                    .sectionHeading(),
            )

            // The clickable modifier sits on the whole row, so the label and the icon form a
            // single tap target with button semantics and no ripple; the row is always shown,
            // whatever the params.
            Row(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .noRippleClickable(
                        role = Role.Button,
                        onClick = onScoringInfoClick,
                    )
                    .testTag("explore_results_scoring_info"),
                horizontalArrangement = Arrangement.spacedBy(2.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                Text(
                    text = stringResource(R.string.what_affects_search_results_title),
                    color = QuameraTheme.colors.contentPrimary,
                    style = QuameraTheme.typography.paragraphXS,
                )
                // The content description is null because the text beside it already labels the
                // row. The icon is sized from 12.sp rather than a fixed dp value.
                Icon(
                    painter = painterResource(id = R.drawable.control_info_circle_fill_off),
                    contentDescription = null,
                    modifier = Modifier.size(12.sp.toDp()),
                )
            }
        }
    }
}

/**
 * Renders the header with a count of 42 and no showBack argument, so the button row follows the
 * ResultsHeaderParams default.
 */
@Preview(showBackground = true)
@Composable
private fun ResultsHeaderPreview() {
    ResultsHeader(
        params = ResultsHeaderParams(
            title = textResource(R.string.results),
            totalCount = 42,
        ),
        onScoringInfoClick = {},
    )
}

/**
 * Passes showBack = true and a literal title so the back button and the shifted layout can be
 * checked; the result reads "Color (12)".
 */
@Preview(showBackground = true)
@Composable
private fun ResultsHeaderWithBackPreview() {
    ResultsHeader(
        params = ResultsHeaderParams(
            title = textResource("Color"),
            totalCount = 12,
            showBack = true,
        ),
        onScoringInfoClick = {},
        onBackClick = {},
    )
}
