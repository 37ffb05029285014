/*
 * Shows a title and a block of marked-up text held by ShowTextViewModel. A column stacks a fixed
 * header with a back control above a scrolling body. Taps on links in the body go to the view
 * model's onLinkClicked, and the back control calls backPressed. The supplier overload of
 * MainContent only forwards to the base so that the preview parameter can be attached.
 */
package net.quamera.customer.activities.text

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.SpannedText
import net.quamera.common.ui.SpannedTextParams
import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.text.ShowTextViewModel

class ShowTextActivity : BaseComposeViewModelActivity<ShowTextViewModel>() {

    /**
     * Overridden only to tag the supplier with ShowTextPreviewProvider for previews; it passes the
     * supplier unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(ShowTextPreviewProvider::class)
        viewModelSupplier: @Composable () -> ShowTextViewModel,
    ) {
        super.MainContent(viewModelSupplier = viewModelSupplier)
    }

    @Composable
    override fun MainContent(
        viewModel: ShowTextViewModel,
    ) {
        // Each datadog modifier names its element for Datadog's Compose tracking; on the root it
        // is chained before the base's default root modifier.
        Column(
            modifier = Modifier.datadog("Column").then(getDefaultRootModifier()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            // The back control sits in the header's right icon slot and reuses the activity's
            // backPressed on click.
            Header(
                HeaderParams.createComplex(
                    viewModel.title,
                    5,
                    rightIcon = ClickableContent(
                        IconParams(
                            iconId = R.drawable.control_back,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        ::backPressed,
                    ),
                ),
                modifier = Modifier.datadog("Header"),
            )
            // Bold spans keep the body color and change only the style, while links get their own
            // color and an underline. weight(1f) gives the body all the height left below the
            // header. Because padding comes after verticalScroll, it pads the scrolled content
            // rather than the viewport, so the text scrolls while the header stays in place.
            SpannedText(
                params = SpannedTextParams(
                    text = viewModel.text,
                    normalTextProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        style = QuameraTextStyle.ParagraphM,
                    ),
                    boldTextProperties = SpannedTextParams.TextProperties(
                        color = QuameraColor.ContentSecondary,
                        style = QuameraTextStyle.LabelM,
                    ),
                    clickableTextProperties = SpannedTextParams.ClickableTextProperties(
                        textProperties = SpannedTextParams.TextProperties(
                            color = QuameraColor.ContentSea,
                            style = QuameraTextStyle.ParagraphM,
                        ),
                        underlined = true,
                        onClick = viewModel::onLinkClicked,
                    ),
                    textAlign = TextAlign.Justify,
                ),
                modifier = Modifier
                    .datadog("SpannedText")
                    .weight(1f)
                    .verticalScroll(rememberScrollState())
                    .padding(16.dp),
            )
        }
    }
}
