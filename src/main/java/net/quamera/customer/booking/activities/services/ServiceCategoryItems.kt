package net.quamera.customer.booking.activities.services

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.buttons.ActionButton
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.customer.basic.android.views.compose.ServiceListing
import net.quamera.customer.basic.android.views.compose.ServiceListingParams
import net.quamera.customer.booking.mvvm.services.ServicesViewModel.ServiceCategoryUiState

/**
 * Sticky header of a grouped category: its name and the chevron that tells whether it is open. A
 * tap opens or closes the category. The background keeps the services from showing through while
 * the header is stuck at the top.
 */
@Composable
internal fun LazyItemScope.serviceCategoryHeader(category: ServiceCategoryUiState.Grouped) {
    Row(
        modifier = Modifier
            .animateItem()
            .fillMaxWidth()
            .background(QuameraTheme.colors.backgroundPrimary)
            .clickable(onClick = category.onClick)
            .padding(horizontal = 16.dp, vertical = 12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Text(
            text = category.name,
            style = QuameraTheme.typography.headingXS,
            color = QuameraTheme.colors.contentPrimary,
            modifier = Modifier.weight(1f),
        )
        Icon(
            painter = painterResource(id = category.icon),
            contentDescription = null,
            tint = QuameraTheme.colors.contentPrimary,
        )
    }
}

/**
 * A service is keyed by its id, an Int, so it never equals the category keys, which are strings.
 */
internal fun serviceCategoryKey(service: ServiceListingParams): Any = service.serviceId

@Composable
internal fun LazyItemScope.serviceCategoryItem(service: ServiceListingParams) {
    ServiceListing(
        params = service,
        modifier = Modifier.animateItem(),
        contentPadding = PaddingValues(horizontal = 16.dp),
    )
}

/**
 * The show all / show less button under an expanded category; the content is the label's string
 * resource.
 */
@Composable
internal fun LazyItemScope.serviceCategoryFooter(footer: ClickableContent<Int>) {
    ActionButton(
        params = ActionButtonParams.createTertiary(
            text = stringResource(id = footer.content),
            color = ActionButtonParams.TertiaryColor.Sea,
            onClick = { footer.onClick?.invoke() },
        ),
        modifier = Modifier
            .animateItem()
            .padding(horizontal = 16.dp),
    )
}
