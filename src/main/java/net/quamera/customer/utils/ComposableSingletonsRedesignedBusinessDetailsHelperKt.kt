/*
 * Provides composable blocks for the redesigned business details screen: two plain full-size
 * backgrounds and a sample column. The column draws the toolbar in both states, a separator and
 * the business info section filled with fixed example data. Each block is created once through
 * composableLambdaInstance and stored in a field of the object. Every callback is empty and the
 * FocusRequester argument is unused, so the blocks show layout only.
 */
package net.quamera.customer.utils

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import net.quamera.common.ui.separator.Separator
import net.quamera.customer.basic.android.views.compose.BusinessBadgesParams
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.PromotedLabels
import net.quamera.customer.lib.data.business.Traveling
import net.quamera.customer.mvvm.base.mocks.resolvers.MockExternalToolsResolver
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.mvvm.RealResourcesResolver
import net.quamera.customer.views.businessdetails.create
import net.quamera.common.ui.theme.QuameraTheme

/**
 * Keeps each block in an internal field so the same instance is reused wherever it is referenced.
 */
object `ComposableSingletons$RedesignedBusinessDetailsHelperKt` {
    internal val `lambda$_427970853`: @Composable () -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        -427970853,
    false,
    @Composable {
    
    // Fills all available space with the secondary background color and has no children.
    Box(modifier = Modifier.fillMaxSize().background(color = QuameraTheme.colors.backgroundSecondary))
    },
    ) as @Composable () -> Unit
    
    
    internal val `lambda$149049112`: @Composable () -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        149049112,
    false,
    @Composable {
    
    // Gives the same output as the block above. Only its key, 149049112, differs, so the two are
    // separate instances.
    Box(modifier = Modifier.fillMaxSize().background(color = QuameraTheme.colors.backgroundSecondary))
    }, 
    ) as @Composable () -> Unit
    
    
    /**
     * Lays out children top to bottom, 20dp apart and aligned to the start edge. The first toolbar
     * is expanded (isCollapsed false, animationProgress 0.0f) and the second fully collapsed
     * (true, 1.0f), showing both ends of the collapse animation. BusinessInfo gets badge params
     * from BusinessBadgesParams.create, using a Business with every shown flag true and a
     * HorizontalGallery variant. RealResourcesResolver reads LocalContext.current, which is only
     * readable during composition.
     */
    internal val `lambda$_972566101`: @Composable (FocusRequester) -> Unit = androidx.compose.runtime.internal.composableLambdaInstance(
        -972566101,
    false,
    @Composable { _: FocusRequester ->
    
    Column(modifier = Modifier, verticalArrangement = Arrangement.spacedBy(space = 20.dp), horizontalAlignment = Alignment.Start, content = {
    BusinessDetailsToolbar(title = "Example Studio", nextAppointment = "John Doe", isCollapsed = false, animationProgress = 0.0f, modifier = Modifier, onBackClick = {
    
    }, onFavouriteClick = {
    
    }, onBookClick = {
    
    })
    BusinessDetailsToolbar(title = "Example Studio", nextAppointment = "John Doe", isCollapsed = true, animationProgress = 1.0f, modifier = Modifier, onBackClick = {
    
    }, onFavouriteClick = {
    
    }, onBookClick = {
    
    })
    Separator(modifier = Modifier)
    BusinessInfo(info = BusinessDetailsViewModel.BusinessInfoParams(businessLogo = "", name = "Example Studio", address = "Example Street 1, 00-000, Example City", category = "Example Salon Suite", rate = 5, reviewsRate = 4.8, ratingCount = 184, badgesParams = BusinessBadgesParams.create(business = Business(isCloseToFavourite = true, isNearest = true, reviewsCount = 10, isCollabEnabled = true, travelingParams = Traveling(), isPromoteEnabled = true), labels = PromotedLabels(label = "Promoted"), imagesVariant = BusinessBadgesParams.Type.HorizontalGallery(onClick = {
    
    }, onPromotedClick = {
    
    }, onPromotedImpression = {
    
    }, onNewClick = {
    
    }, onCollabClick = {
    
    }), showDistance = true, resources = RealResourcesResolver(context = LocalContext.current), externalToolsResolver = MockExternalToolsResolver()) {
    
    }, promotedLabel = "Promoted", keywords = listOf("1", "2", "3", "4", "5"), isFavourite = true), onTelephoneClick = {
    
    }, onArticleImgClick = {
    
    }, onFavouriteClick = {
    
    }, onKeywordClick = {
    
    }, onRateClick = {
    
    })
    })
    },
    ) as @Composable (FocusRequester) -> Unit
    
    
}
