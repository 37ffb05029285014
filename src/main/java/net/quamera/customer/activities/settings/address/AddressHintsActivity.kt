/*
 * Builds a screen with a header and a centered text, both showing the address-hint string. The
 * header's back control calls backPressed, and the text sits in the space left under the header.
 */
package net.quamera.customer.activities.settings.address

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

import net.quamera.common.ui.headers.Header
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.ClickableItem
import net.quamera.customer.R
import net.quamera.customer.activities.base.BaseComposeViewModelActivity
import net.quamera.customer.mvvm.settings.address.AddressHintsViewModel

class AddressHintsActivity : BaseComposeViewModelActivity<AddressHintsViewModel>() {

    @Composable
    override fun MainContent(viewModel: AddressHintsViewModel) {
        // The root modifier comes from the base activity, so padding and background match its
        // other screens.
        Column(
            modifier = getDefaultRootModifier(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Header(
                params = HeaderParams.createSimple(
                    title = stringResource(R.string.profile_address_hint2),
                    back = ClickableItem.Show { backPressed() }
                )
            )
            Box(
                modifier = Modifier.weight(1f).fillMaxSize(),
                contentAlignment = Alignment.Center
            ) {
                Text(text = stringResource(R.string.profile_address_hint2))
            }
        }
    }

}
