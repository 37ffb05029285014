/*
 * Shows a screen inviting the user to visit a shop and opens the shop's website outside the app
 * when its button is tapped. BusinessShopScreen gets its view model from Hilt, sends each button
 * tap to the model as a ShopClick intent, and observes the model's side effects. An OpenShop
 * effect carries the URL that is passed to the navigator. BusinessShopContent takes only the click
 * callback, so it can be rendered without a model.
 */
package net.quamera.customer.features.businessdetails.impl.shop.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import net.quamera.common.ui.buttons.PrimaryButton
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.features.businessdetails.impl.R
import net.quamera.customer.features.businessdetails.impl.shop.navigation.BusinessShopNavigator
import net.quamera.shared.lifecycle.redux.ObserveAsEvents
import net.quamera.shared.navigation.rememberComposeNavigatorOf
import net.quamera.shared.ui.components.layout.Screen

/**
 * Public entry point, which uses the default Hilt-provided view model.
 */
@Composable
fun BusinessShop() {
    BusinessShopScreen()
}

@Composable
internal fun BusinessShopScreen(
    model: BusinessShopViewModel = hiltViewModel()
) {
    val navigator = rememberComposeNavigatorOf<BusinessShopNavigator>()

    // The tap does not navigate directly. It goes through the model, and navigation happens only
    // when an OpenShop effect comes back here.
    net.quamera.shared.lifecycle.redux.ObserveAsEvents(model.sideEffect) { effect ->
        when (effect) {
            is BusinessShopSideEffect.OpenShop -> navigator.navigateToWebsiteExternal(
                url = effect.url
            )
        }
    }

    BusinessShopContent(
        onShopClick = { model.onAction(BusinessShopIntent.ShopClick) }
    )
}

@Composable
private fun BusinessShopContent(
    onShopClick: () -> Unit
) {
    Screen {
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .padding(start = 16.dp, end = 16.dp, bottom = 12.dp)
                .navigationBarsPadding()
                .align(Alignment.Center),
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // This spacer and the one below have equal weight, so they split the leftover height
            // evenly. That centres the image and text in the free space and keeps the button at
            // the bottom.
            Spacer(Modifier.weight(1f))
            Image(
                painter = painterResource(R.drawable.shop_cart),
                contentDescription = null
            )
            Text(
                text = stringResource(R.string.shop_description),
                modifier = Modifier.padding(top = 24.dp),
                color = QuameraTheme.colors.contentPrimary,
                style = QuameraTheme.typography.paragraphL,
                textAlign = TextAlign.Center
            )
            Spacer(Modifier.weight(1f))
            PrimaryButton(
                text = stringResource(R.string.shop_go_to_shop),
                onClick = onShopClick
            )
        }
    }
}

@Composable
private fun BusinessShopContentPreview() {
    // Uses a no-op click, so no view model or navigator is needed.
    BusinessShopContent(
        onShopClick = {}
    )
}
