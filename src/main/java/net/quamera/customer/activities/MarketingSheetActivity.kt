/*
 * Shows a marketing sheet made of a banner image laid over a stretched wave background, followed
 * by a centered title and description, all read from MarketingSheetViewModel. The base activity
 * class gets the view model from the supplier overload and passes it to the view-model overload,
 * which builds the layout. The sheet header's Done button is wired to backPressed, so tapping it
 * runs the activity's back handling.
 */
package net.quamera.customer.activities

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp

import com.datadog.android.compose.datadog

import net.quamera.common.ui.dialogs.Sheet
import net.quamera.common.ui.dialogs.SheetHeaderParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.MarketingSheetViewModel

class MarketingSheetActivity : BaseComposeViewModelActivity<MarketingSheetViewModel>() {

    private companion object {
        /**
         * Width-to-height ratio of the banner box. For example, a sheet 320 dp wide gives a banner
         * 200 dp tall.
         */
        const val RATIO = 1.6F
    }

    /**
     * This overload only adds the preview parameter annotation, so preview tooling can feed in
     * mocked view models. The supplier is passed unchanged to the base implementation.
     */
    @Composable
    override fun MainContent(
        @PreviewParameter(
            provider = MarketingSheetPreviewProvider::class,
        ) viewModelSupplier: @Composable () -> MarketingSheetViewModel
    ) = super.MainContent(viewModelSupplier)

    @Composable
    override fun MainContent(viewModel: MarketingSheetViewModel) {
        Sheet(
            sheetHeaderParams = SheetHeaderParams(
                type = SheetHeaderParams.Type.Done(
                    onClick = ::backPressed,
                ),
            ),
        ) {
            // Box draws its children in order, so the waves declared first sit behind the banner
            // image declared after them.
            Box(modifier = Modifier
                .datadog("Box")
                .aspectRatio(RATIO),
            contentAlignment = Alignment.TopStart
            ) {
                // FillBounds stretches the waves to exactly fill the box, ignoring the drawable's
                // own proportions.
                Image(
                    painter = painterResource(R.drawable.waves),
                    contentDescription = null,
                    contentScale = ContentScale.FillBounds,
                    modifier = Modifier
                        .datadog("Image", true)
                        .fillMaxSize()
                )
                // Fit keeps the banner's proportions inside the 16 dp inset, so it may leave empty
                // space on two opposite sides.
                Image(
                    painter = painterResource(viewModel.imageResId),
                    contentDescription = null,
                    contentScale = ContentScale.Fit,
                    modifier = Modifier
                        .datadog("Image", true)
                        .fillMaxSize()
                        .padding(16.dp)
                )
            }

            // The title gets vertical padding as well, which spaces it 12 dp from the banner above
            // and from the description below.
            Text(
                modifier = Modifier
                    .datadog("Text")
                    .fillMaxWidth()
                    .padding(
                    horizontal = 16.dp,
                    vertical = 12.dp,
                ),
                text = viewModel.title,
                style = QuameraTheme.typography.headingM,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
            )
            Text(
                modifier = Modifier
                    .datadog("Text")
                    .fillMaxWidth()
                    .padding(horizontal = 16.dp),
                text = viewModel.description,
                style = QuameraTheme.typography.paragraphL,
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
            )
        }
    }
}
