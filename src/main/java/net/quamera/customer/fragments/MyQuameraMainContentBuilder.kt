/*
 * Fills a lazy column for the main screen with an optional header, a search row, and then one
 * keyed item per entry of mainContentListItems, each drawn by the composable that matches its
 * variant. The top-level extension only builds a MyQuameraMainContentBuilder and applies it to the
 * receiving scope, so both entry points emit the same content. The header and the list entries are
 * read from State when the builder runs, not captured as plain values. Every drawn element carries
 * a datadog tag naming it for Datadog's Compose tracking.
 */
package net.quamera.customer.fragments

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.material.Divider
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.datadog.android.compose.datadog
import net.quamera.common.ui.theme.QuameraTheme
import net.quamera.customer.mvvm.fragments.MyQuameraMainContentListItem
import net.quamera.customer.mvvm.fragments.MyQuameraViewModel
import net.quamera.customer.views.compose.booksyclub.QuameraClubInvitationBanner
import net.quamera.customer.views.compose.mybooksy.FavoritesAndVisited
import net.quamera.customer.views.compose.mybooksy.GalleryPlaceHolder
import net.quamera.customer.views.compose.mybooksy.MyQuameraGallery
import net.quamera.customer.views.compose.mybooksy.MyQuameraHeader
import net.quamera.customer.views.compose.mybooksy.MyQuameraHeaderParams
import net.quamera.customer.views.compose.mybooksy.ReferralCard
import net.quamera.customer.views.compose.mybooksy.UpcomingAppointment
import net.quamera.customer.views.compose.trysomethingnew.TrySomethingNewGalleryContent

/**
 * Shorthand for use inside a LazyColumn content block; a new builder is made on each call and then
 * dropped.
 */
internal fun LazyListScope.mainContentLazyColumnContent(
    headerParams: State<MyQuameraHeaderParams?>,
    viewModel: MyQuameraViewModel,
    mainContentListItems: State<List<MyQuameraMainContentListItem>>,
    fragment: MyQuameraFragment,
) = MyQuameraMainContentBuilder(headerParams, viewModel, mainContentListItems, fragment).invoke(this)

internal class MyQuameraMainContentBuilder(
    private val headerParams: State<MyQuameraHeaderParams?>,
    private val viewModel: MyQuameraViewModel,
    private val mainContentListItems: State<List<MyQuameraMainContentListItem>>,
    private val fragment: MyQuameraFragment,
) : ((LazyListScope) -> Unit) {

    override fun invoke(lazyColumn: LazyListScope) = with(lazyColumn) {

        // A null header adds no item at all, so every later item's index is one lower than when a
        // header is shown.
        headerParams.value?.let { params ->
            item {
                MyQuameraHeader(
                    params = params,
                )
            }
        }

        // The search row is always present and has no key; MyQuameraSearchItem receives this item
        // scope and draws into it.
        item {
            MyQuameraSearchItem(viewModel).invoke(this)
        }

        // listKey keeps each entry's item state and scroll position tied to that entry as the list
        // changes; Compose rejects two entries with the same key, so listKey must be unique across
        // the list.
        items(
            items = mainContentListItems.value,
            key = { listItem -> listItem.listKey },
        ) { item ->
            when (item) {
                is MyQuameraMainContentListItem.Categories -> {
                    // InfiniteCategoriesRow is a member of the fragment, which is why the builder
                    // holds the fragment and not just the view model.
                    fragment.InfiniteCategoriesRow(params = item.params)
                }
                is MyQuameraMainContentListItem.ReferralCard -> {
                    // Background comes before padding, so the theme colour also fills the padded
                    // area: 24 + 20 = 44dp of coloured space above and below the card, plus 16dp
                    // at each side.
                    ReferralCard(
                        params = item.params,
                        modifier = Modifier
                            .datadog("ReferralCard")
                            .background(color = QuameraTheme.colors.backgroundPrimary)
                            .padding(top = 24.dp, bottom = 20.dp)
                            .padding(horizontal = 16.dp),
                    )
                }
                is MyQuameraMainContentListItem.QuameraClubInvitationBanner -> {
                    // The divider and the banner share one lazy item keyed by this entry, so they
                    // appear, move and vanish together; the divider gets 8dp above and 16dp below.
                    Divider(
                        modifier = Modifier
                            .datadog("Divider")
                            .padding(top = 8.dp, bottom = 16.dp),
                        color = QuameraTheme.colors.borderPrimary,
                    )
                    QuameraClubInvitationBanner(
                        modifier = Modifier
                            .datadog("QuameraClubInvitationBanner")
                            .padding(horizontal = 16.dp, vertical = 16.dp),
                        params = item.params,
                    )
                }
                is MyQuameraMainContentListItem.StandardGallery -> {
                    MyQuameraGallery(
                        modifier = Modifier
                            .datadog("MyQuameraGallery")
                            .background(color = QuameraTheme.colors.backgroundPrimary)
                            .fillMaxWidth(),
                        params = item.params,
                    )
                }
                is MyQuameraMainContentListItem.FavoritesVisited -> {
                    // This padding has no background behind it, so the 8dp gap above shows
                    // whatever lies under the list.
                    FavoritesAndVisited(
                        modifier = Modifier
                            .datadog("FavoritesAndVisited")
                            .padding(top = 8.dp),
                        params = item.params,
                    )
                }
                is MyQuameraMainContentListItem.UpcomingAppointment -> {
                    UpcomingAppointment(
                        modifier = Modifier
                            .datadog("UpcomingAppointment"),
                        params = item.params,
                    )
                }
                is MyQuameraMainContentListItem.SpecialGallery -> {
                    TrySomethingNewGalleryContent(
                        modifier = Modifier
                            .datadog("TrySomethingNewGalleryContent")
                            .fillMaxWidth(),
                        params = item.params,
                    )
                }
                is MyQuameraMainContentListItem.GalleryPlaceholder -> {
                    // The placeholder takes no params and has no end padding; its coloured
                    // background covers the 24dp start, 24dp top and 64dp bottom padding.
                    GalleryPlaceHolder(
                        modifier = Modifier
                            .datadog("GalleryPlaceHolder")
                            .background(color = QuameraTheme.colors.backgroundPrimary)
                            .padding(
                                start = 24.dp,
                                top = 24.dp,
                                bottom = 64.dp
                            ),
                    )
                }
            }
        }
    }
}
