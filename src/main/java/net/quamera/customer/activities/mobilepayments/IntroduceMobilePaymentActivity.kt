/*
 * Renders a single-column introduction screen for mobile payments. From top to bottom it shows an
 * illustration, then a title and description whose string resource ids come from the view model,
 * then a proceed button pushed toward the bottom, and finally an optional dismiss button. The view
 * model exposes the resource ids and the visibility flag as values read through `.value` during
 * composition, so the screen recomposes when they change. A proceed click is handed to the view
 * model, while a dismiss click goes through the activity's own back handling.
 */
package net.quamera.customer.activities.mobilepayments

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import ik.QuameraTheme

import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.buttons.TertiaryActionButton
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.mobilepayments.IntroduceMobilePaymentViewModel

/**
 * Activity introducing mobile payments to the user.
 */
class IntroduceMobilePaymentActivity :
    BaseComposeViewModelActivity<IntroduceMobilePaymentViewModel>() {

    /**
     * Main content view.
     *
     * @param viewModel view model providing the texts and actions of the screen
     */
    @Composable
    override fun MainContent(viewModel: IntroduceMobilePaymentViewModel) {
        // Vertical placement relies on the column starting at the top. Fixed top paddings position
        // the upper block, and a weighted spacer fills whatever height is left.
        Column(
            modifier = Modifier.background(QuameraTheme.colors.N()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            Image(
                painter = painterResource(R.drawable.payments_made_easy),
                contentDescription = "",
                modifier = Modifier
                    .padding(top = 96.dp)
            )
            // The title and description share 32 dp side padding and centered text, so long
            // strings wrap inside the same width. Reading `.value` here ties recomposition to
            // changes of the resource id.
            Text(
                text = stringResource(id = viewModel.titleResId.value),
                modifier = Modifier
                    .padding(top = 58.dp)
                    .padding(horizontal = 32.dp),
                color = QuameraTheme.colors.H(),
                style = QuameraTheme.typography.e(),
                textAlign = TextAlign.Center,
            )
            Text(
                text = stringResource(id = viewModel.descriptionResId.value),
                modifier = Modifier
                    .padding(top = 12.dp)
                    .padding(horizontal = 32.dp),
                color = QuameraTheme.colors.H(),
                style = QuameraTheme.typography.o(),
                textAlign = TextAlign.Center,

                )
            // Weight 1f takes all remaining height in the column, so the buttons stay at the
            // bottom whatever the length of the text above. If this spacer were removed, the
            // buttons would sit directly under the description.
            Spacer(modifier = Modifier.weight(weight = 1f))
            ActionButton(
                text = stringResource(id = viewModel.proceedButtonTextResId.value),
                modifier = Modifier.padding(horizontal = 16.dp),
                color = ActionButtonParams.PrimaryColor.Sea,
                onClick = { viewModel.onProceedButtonClicked() }
            )
            // When the flag is false, the proceed button is followed directly by the 24 dp bottom
            // spacer.
            if (viewModel.notNowVisibility.value) {
                // Dismissing calls `backPressed()`, so it leaves the screen the same way as the
                // back action and does not notify the view model.
                TertiaryActionButton(
                    text = stringResource(id = R.string.not_now),
                    color = ActionButtonParams.TertiaryColor.Gray,
                    modifier = Modifier.padding(top = 8.dp),
                    onClick = { backPressed() }
                )
            }
            // Keeps a fixed 24 dp margin under the last visible button, whether or not the dismiss
            // button is shown.
            Spacer(modifier = Modifier.height(24.dp))
        }
    }

}
