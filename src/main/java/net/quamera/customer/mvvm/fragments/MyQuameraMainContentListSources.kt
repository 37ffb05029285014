package net.quamera.customer.mvvm.fragments

import net.quamera.customer.views.compose.mybooksy.CategoryItemParams
import net.quamera.customer.views.compose.mybooksy.FavoritesAndVisitedParams
import net.quamera.customer.views.compose.mybooksy.MyQuameraGalleryParams
import net.quamera.customer.views.compose.mybooksy.UpcomingAppointmentParams
import net.quamera.customer.views.compose.trysomethingnew.TrySomethingNewGalleryParams

/**
 * Feature inputs that feed the MyQuamera main screen list before variant
 * ordering is applied. Gallery placeholder visibility, the referral card and
 * the Quamera Club invitation banner are passed separately to
 * [buildMyQuameraMainContentListItems].
 */
internal data class MyQuameraMainContentListSources(
    val categories: List<CategoryItemParams> = emptyList(),
    val specialGalleries: List<TrySomethingNewGalleryParams> = emptyList(),
    val upcoming: UpcomingAppointmentParams? = null,
    val favorites: FavoritesAndVisitedParams? = null,
    val standardGalleries: List<MyQuameraGalleryParams> = emptyList(),
)
