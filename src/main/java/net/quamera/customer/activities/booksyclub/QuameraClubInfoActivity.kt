/*
 * Renders the club info screen in three parts: a teal banner with a back arrow and logo, a
 * scrolling list of question-and-answer items ending in a terms sentence, and a pinned footer with
 * an earn-points button and a close label. The activity only passes view-model methods into
 * QuameraClubInfoContent. That function takes plain callbacks, so it can be rendered without a
 * view model, as the preview does. Each answer is either plain text or markup text whose link
 * calls a supplied callback, and InfoItem picks the rendering from the item's subtype. Nothing is
 * held here beyond remembered values and the scroll position.
 */
package net.quamera.customer.activities.booksyclub

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.booksyclub.QuameraClubInfoViewModel
import net.quamera.customer.ui.booksyclub.QuameraClubColors
import net.quamera.customer.views.compose.booksyclub.QuameraClubTopBarLogo

class QuameraClubInfoActivity : BaseComposeViewModelActivity<QuameraClubInfoViewModel>() {
    @Composable
    override fun MainContent(
        viewModel: QuameraClubInfoViewModel,
    ) {
        // Every user action is forwarded as a view-model method reference; the banner's back arrow
        // goes to backPressed while the footer label goes to onCloseClick, so the two exits are
        // handled by different methods.
        QuameraClubInfoContent(
            modifier = Modifier.datadog("QuameraClubInfoContent", false).then(getDefaultRootModifier()),
            onBackClick = viewModel::backPressed,
            onCloseClick = viewModel::onCloseClick,
            onEarnPointsClick = viewModel::onEarnPointsClick,
            onGetInTouchClick = viewModel::onGetInTouchClick,
            onTermsAndConditionsClick = viewModel::onTermsAndConditionsClick,
        )
    }
}

/**
 * Stateless screen body: every action arrives as a callback and only the modifier has a default,
 * so callers must supply all five handlers.
 */
@Composable
fun QuameraClubInfoContent(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit,
    onCloseClick: () -> Unit,
    onEarnPointsClick: () -> Unit,
    onGetInTouchClick: () -> Unit,
    onTermsAndConditionsClick: () -> Unit,
) {

    // Only the middle of the three stacked parts scrolls; the banner and the footer stay fixed.
    Column(
        modifier = modifier
            .fillMaxSize()
            .background(QuameraTheme.colors.backgroundPrimary),
    ) {
        // The banner's height comes from Header alone, because the background image and the logo
        // both use matchParentSize, which sizes them to the Box without adding to its measured
        // size.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(QuameraClubColors.Teal),
        ) {
            // Decorative art with no content description, anchored to the top end, so any leftover
            // space falls on the start and bottom sides.
            Image(
                painter = painterResource(id = R.drawable.quamera_club_info_background),
                contentDescription = null,
                modifier = Modifier.matchParentSize(),
                alignment = Alignment.TopEnd,
            )

            Header(
                params = HeaderParams.createSimple(null, ClickableItem.Show(onBackClick)),
            )

            // Declared after Header, so it draws on top of it; the 16dp vertical padding keeps the
            // logo off the banner's top and bottom edges.
            QuameraClubTopBarLogo(
                modifier = Modifier
                    .align(Alignment.Center)
                    .matchParentSize()
                    .padding(vertical = 16.dp),
            )
        }

        // weight(1f) gives this column whatever height the banner and footer leave, which keeps
        // the footer on screen. verticalScroll comes before padding, so the 16dp side padding
        // belongs to the scrolled content.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp),
        ) {
            Spacer(modifier = Modifier.height(16.dp))

            // Keyed on onGetInTouchClick because it is the only value the list captures; the other
            // items hold only resource ids. When a new callback instance arrives, the list is
            // rebuilt, so the link never keeps an older handler.
            val infoItemsParams = remember(onGetInTouchClick) {
                listOf(
                    InfoItemParams.Plain(
                        questionResId = R.string.quamera_club_dashboard_explainer_faq_earn_points_question,
                        answerResId = R.string.quamera_club_dashboard_explainer_faq_earn_points_answer,
                    ),
                    InfoItemParams.Plain(
                        questionResId = R.string.quamera_club_dashboard_explainer_faq_reward_limits_question,
                        answerResId = R.string.quamera_club_dashboard_explainer_faq_reward_limits_answer,
                    ),
                    InfoItemParams.WithLink(
                        questionResId = R.string.quamera_club_dashboard_explainer_faq_points_delay_question,
                        answerHtmlResId = R.string.quamera_club_dashboard_explainer_faq_points_delay_answer_android,
                        onLinkClick = onGetInTouchClick,
                    ),
                    InfoItemParams.Plain(
                        questionResId = R.string.quamera_club_dashboard_explainer_faq_gift_card_validity_question,
                        answerResId = R.string.quamera_club_dashboard_explainer_faq_gift_card_validity_answer,
                    ),
                    InfoItemParams.Plain(
                        questionResId = R.string.quamera_club_dashboard_explainer_faq_gift_card_usage_question,
                        answerResId = R.string.quamera_club_dashboard_explainer_faq_gift_card_usage_answer,
                    ),
                )
            }

            // Each item is followed by 16dp, so together with the 8dp spacer below, the last
            // answer sits 24dp (16 + 8) above the terms sentence.
            infoItemsParams.forEach { params ->
                InfoItem(params = params)
                Spacer(modifier = Modifier.height(16.dp))
            }

            Spacer(modifier = Modifier.height(8.dp))

            TermsAndConditionsText(
                onLinkClick = onTermsAndConditionsClick,
            )

            Spacer(modifier = Modifier.height(24.dp))
        }

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(16.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            PrimaryButton(
                text = stringResource(id = R.string.quamera_club_dashboard_button_earn_points),
                modifier = Modifier.fillMaxWidth(),
                color = ActionButtonParams.PrimaryColor.Black,
                onClick = onEarnPointsClick,
            )

            // clickable is applied before padding, so the 8dp padding lies inside the touch target
            // and enlarges it beyond the text bounds.
            Text(
                text = stringResource(id = R.string.close),
                modifier = Modifier
                    .clickable(onClick = onCloseClick)
                    .padding(8.dp),
                style = QuameraTheme.typography.labelM,
                color = QuameraTheme.colors.contentPrimary,
            )
        }
    }
}

/**
 * Draws the question label, an 8dp gap, then the answer. Plain answers are ordinary text, while
 * WithLink answers go through SpannedText so the resource's markup can style the text and expose a
 * link.
 */
@Composable
private fun InfoItem(
    params: InfoItemParams,
) {
    Column {
        Text(
            text = stringResource(id = params.questionResId),
            style = QuameraTheme.typography.labelL,
            color = QuameraTheme.colors.contentPrimary,
        )

        Spacer(modifier = Modifier.height(8.dp))

        when (params) {
            is InfoItemParams.Plain -> {
                Text(
                    text = stringResource(id = params.answerResId),
                    style = QuameraTheme.typography.paragraphL,
                    color = QuameraTheme.colors.contentPrimary,
                )
            }

            is InfoItemParams.WithLink -> {
                // The click handler ignores the string SpannedText passes in, so every clickable
                // span in this answer calls onLinkClick. It is remembered per params object, so a
                // new lambda is made only when the item changes.
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(id = params.answerHtmlResId),
                        normalTextProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentPrimary,
                            style = QuameraTextStyle.ParagraphL,
                        ),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(
                                color = QuameraColor.ContentPrimary,
                                style = QuameraTextStyle.ParagraphL,
                            ),
                            underlined = true,
                            onClick = remember(params) {
                                { _: String -> params.onLinkClick() }
                            },
                        ),
                        textAlign = TextAlign.Start,
                    ),
                )
            }
        }
    }
}

/**
 * Footer sentence that handles links the same way as WithLink answers: paragraphM for body text
 * and labelM for clickable and bold spans. The handler is remembered per onLinkClick, and any
 * clickable span triggers it.
 */
@Composable
private fun TermsAndConditionsText(
    onLinkClick: () -> Unit,
) {
    SpannedText(
        params = SpannedTextParams(
            text = stringResource(id = R.string.quamera_club_dashboard_explainer_footer_terms_sentence_android),
            normalTextProperties = SpannedTextParams.TextProperties(
                color = QuameraColor.ContentPrimary,
                style = QuameraTextStyle.ParagraphM,
            ),
            clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                textProperties = SpannedTextParams.TextProperties(
                    color = QuameraColor.ContentPrimary,
                    style = QuameraTextStyle.LabelM,
                ),
                underlined = true,
                onClick = remember(onLinkClick) {
                    { _: String -> onLinkClick() }
                },
            ),
            textAlign = TextAlign.Start,
            boldTextProperties = SpannedTextParams.TextProperties(
                color = QuameraColor.ContentPrimary,
                style = QuameraTextStyle.LabelM,
            ),
        ),
    )
}

/**
 * Renders the screen inside QuameraTheme with no-op callbacks and the default modifier, so it
 * needs neither a view model nor an activity.
 */
@Composable
private fun QuameraClubInfoContentPreview() {
    QuameraTheme {
        QuameraClubInfoContent(
            onGetInTouchClick = {},
            onCloseClick = {},
            onEarnPointsClick = {},
            onTermsAndConditionsClick = {},
            onBackClick = {},
        )
    }
}
