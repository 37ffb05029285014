/*
 * Builds the account deletion screen: a header with a back action, a description with a
 * privacy-policy link, an optional warnings card, and delete and cancel buttons. Clicks on the
 * link and the delete button go to AccountDeletionViewModel, while back and cancel are handled by
 * the activity itself. The card is shown only when the view model's warnings list is non-empty.
 * Each warning becomes a row with a vertical timeline marker, and its position in the list sets
 * how the marker is drawn.
 */
package net.quamera.customer.activities.settings

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Error
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Alignment.Companion.CenterHorizontally
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.SecondaryButton
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.AccountDeletionViewModel

/**
 * Sizes and spacings are written as literal dp values throughout the class, which this suppression
 * covers.
 */
@Suppress("MagicNumber")
class AccountDeletionActivity : BaseComposeViewModelActivity<AccountDeletionViewModel>() {

    /**
     * Adds nothing beyond forwarding to the base class; the PreviewParameter annotation lets
     * tooling previews supply a view model from AccountDeletionPreviewProvider.
     */
    @Composable
    override fun MainContent(@PreviewParameter(provider = AccountDeletionPreviewProvider::class) viewModelSupplier: @Composable () -> AccountDeletionViewModel) {
        super.MainContent(viewModelSupplier)
    }

    /**
     * The outer column holds the fixed header, and the inner column holds the content that scrolls
     * below it.
     */
    @Composable
    override fun MainContent(viewModel: AccountDeletionViewModel) {
        Column(
            modifier = Modifier.then(getDefaultRootModifier()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The header's back item calls backPressed, so it behaves like the system back action.
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(id = R.string.account_deletion_header),
                    ClickableItem.Show(::backPressed)
                )
            )
            // The padding modifiers come before verticalScroll, so the insets frame the scroll
            // container instead of scrolling with the content.
            Column(
                modifier = Modifier.fillMaxSize()
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 12.dp)
                    .verticalScroll(rememberScrollState()),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // Plain text uses the ParagraphM style and the clickable span uses LabelM; a tap
                // on the span goes to onPrivacyPolicyClicked.
                SpannedText(
                    params = SpannedTextParams(
                        text = stringResource(R.string.account_deletion_description),
                        normalTextProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.ParagraphM),
                        clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                            textProperties = SpannedTextParams.TextProperties(QuameraColor.ContentPrimary, QuameraTextStyle.LabelM),
                            onClick = { viewModel.onPrivacyPolicyClicked() },
                        ),
                        textAlign = TextAlign.Start
                    )
                )
                // An empty warnings list means no card and no empty frame.
                if (viewModel.warnings.isNotEmpty()) {
                    WarningsCard(viewModel.warnings)
                }
                Spacer(modifier = Modifier.weight(1f))
                // The delete action uses the Cancel secondary color and leaves all handling to the
                // view model.
                SecondaryButton(
                    stringResource(R.string.delete_account),
                    Modifier.padding(top = 16.dp),
                    ActionButtonParams.SecondaryColor.Cancel,
                    onClick = viewModel::onDeleteAccountClicked
                )
                // Cancel closes the activity directly through finish, without going through the
                // view model.
                SecondaryButton(
                    stringResource(R.string.cancel),
                    Modifier.padding(top = 8.dp),
                    onClick = ::finish
                )
            }
        }
    }

    /**
     * Draws a title row with an error icon, then one WarningItem per warning. The first and last
     * flags come from the index: for three warnings they are (true, false), (false, false) and
     * (false, true), and a single warning gets both true.
     */
    @Composable
    private fun WarningsCard(warnings: List<String>) {
        Card(modifier = Modifier.padding(top = 12.dp)) {
            Column(
                modifier = Modifier.padding(8.dp).padding(bottom = 4.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Row(
                    modifier = Modifier.fillMaxWidth(),
                    verticalAlignment = Alignment.CenterVertically
                ) {
                    // contentDescription is null because the text next to the icon gives the
                    // meaning.
                    Icon(
                        imageVector = Icons.Filled.Error,
                        contentDescription = null,
                        modifier = Modifier.padding(start = 8.dp, end = 16.dp).size(24.dp),
                        tint = QuameraColor.ContentNegative()
                    )
                    Text(
                        modifier = Modifier.padding(end = 16.dp),
                        text = stringResource(R.string.remember_about),
                        style = QuameraTextStyle.LabelS(),
                        color = QuameraColor.ContentPrimary(),
                    )
                }

                // lastIndex is compared for each item, so only the final row gets isLast.
                warnings.forEachIndexed { index, item ->
                    WarningItem(
                        modifier = Modifier.fillMaxWidth(),
                        text = item,
                        isFirst = index == 0,
                        isLast = index == warnings.lastIndex
                    )
                }
            }
        }
    }
}

/**
 * Draws one row of a vertical timeline: a 14dp line segment above an 8dp dot, a segment below it
 * that stretches to the text's height, and the text to the right of this marker column.
 */
@Composable
private fun WarningItem(
    modifier: Modifier,
    text: String,
    isFirst: Boolean,
    isLast: Boolean
) {
    Row(modifier = modifier.height(IntrinsicSize.Min)) {
        // The row is as tall as its text, and the marker column fills that height so the bottom
        // segment can stretch alongside multi-line text.
        Column(
            modifier = Modifier.fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = CenterHorizontally
        ) {
            // The top segment has a fixed height of 14dp. For the first item it is white instead
            // of gray, so the line appears to start at the first dot.
            Column(
                modifier = Modifier.height(14.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier.width(2.dp)
                        .weight(1f)
                        .background(if (isFirst) Color.White else Color.Gray)
                )
            }
            // The horizontal padding is applied before size, so the drawing area is 8dp while the
            // marker column is 24dp wide.
            Canvas(
                modifier = Modifier.padding(horizontal = 8.dp)
                    .size(8.dp),
                onDraw = {
                    if (isFirst) {
                        // Without a radius, drawCircle uses half the canvas's smaller side. The
                        // 4px gray stroke is centred on that edge, and the white fill of the same
                        // radius then covers its inner half, so the first dot shows as a hollow
                        // ring.
                        drawCircle(color = Color.Gray, style = Stroke(width = 4F))
                        drawCircle(color = Color.White)
                    } else if (isLast) {
                        // The last item and the middle items both get a solid gray dot.
                        drawCircle(color = Color.Gray)
                    } else {
                        drawCircle(color = Color.Gray)
                    }
                }
            )
            // weight(1f) gives this segment all of the marker column's height left after the top
            // segment and the dot. It is white for the last item, so the line ends at the final
            // dot.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = CenterHorizontally
            ) {
                Spacer(
                    modifier = Modifier.width(2.dp)
                        .weight(1f)
                        .background(if (isLast) Color.White else Color.Gray)
                )
            }
        }
        // fillMaxWidth here takes only the width left over after the marker column, because the
        // text is placed after it in the row.
        Text(
            modifier = Modifier.fillMaxWidth(),
            text = text,
            style = QuameraTextStyle.ParagraphS(),
            textAlign = TextAlign.Start,
            color = QuameraColor.ContentPrimary()
        )
    }
}
