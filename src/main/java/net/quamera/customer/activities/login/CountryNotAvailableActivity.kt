/*
 * Shows a full-screen notice that the country is not available, with an image, a centered message
 * and a button that leaves the screen by calling backPressed(). The overload taking the view model
 * builds the layout. The overload taking a supplier only forwards to the base class.
 */
package net.quamera.customer.activities.login

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.tooling.preview.PreviewParameter
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.login.CountryNotAvailableViewModel

class CountryNotAvailableActivity : BaseComposeViewModelActivity<CountryNotAvailableViewModel>() {

    @Composable
    override fun MainContent(
        @PreviewParameter(CountryNotAvailablePreviewProvider::class) viewModelSupplier: @Composable () -> CountryNotAvailableViewModel
    ) {
        super.MainContent(viewModelSupplier)
    }

    @Composable
    override fun MainContent(viewModel: CountryNotAvailableViewModel) {
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one below both have weight 1f, so the free height is split
            // equally between them. That keeps the image and text centered in the space above the
            // button.
            Spacer(modifier = Modifier.weight(1f))
            // A null content description marks the image as decorative, leaving the message text
            // to carry the meaning.
            Image(
                modifier = Modifier.size(85.dp),
                painter = painterResource(id = R.drawable.country_not_available),
                contentDescription = null
            )
            Text(
                modifier = Modifier.padding(horizontal = 48.dp).padding(top = 24.dp),
                text = stringResource(id = R.string.country_not_available),
                color = QuameraTheme.colors.contentPrimary,
                textAlign = TextAlign.Center,
                style = QuameraTheme.typography.headingM
            )
            Spacer(modifier = Modifier.weight(1f))
            // Placed after the lower spacer, so it stays at the bottom of the column.
            PrimaryButton(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .padding(bottom = 24.dp),
                text = stringResource(id = R.string.ok_got_it),
                onClick = { backPressed() }
            )
        }
    }

}
