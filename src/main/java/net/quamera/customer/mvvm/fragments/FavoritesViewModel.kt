/*
 * Shows the user's bookmarked businesses as a paged list, with an optional "selected for you"
 * business placed at the second position. The first page is fetched by reloadBookmarks, which
 * resets all counters and caches before rebuilding uiState; later pages are appended when the list
 * scrolls to its end. Heart taps call the add or remove bookmark endpoint and, on success,
 * updateItemBookmarked adjusts bookmarksCount, loadedBookmarkIds and the list. Page loads share
 * one Job, so a reload cancels any page load still running. When the business details screen
 * returns, its bookmark result is applied to the business opened last.
 */
package net.quamera.customer.mvvm.fragments

import androidx.lifecycle.viewModelScope
import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.customer.R
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenEventAction
import net.quamera.customer.analytics.definitions.firebase.customermainscreen.CustomerMainScreenScreenName
import net.quamera.customer.basic.logic.navigation.dialogs.hint.HintDialogEntryDataObject
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants
import net.quamera.customer.basic.logic.utils.analytics.BasicEventUtils
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionEventAction
import net.quamera.customer.basic.logic.utils.analytics.features.customertemporaryaction.CustomerTemporaryActionScreenName
import net.quamera.customer.basic.logic.viewmodels.resolve
import net.quamera.customer.lib.connection.request.cust.BookmarksRequest
import net.quamera.customer.lib.connection.request.cust.BusinessBookmarkRequest
import net.quamera.customer.lib.connection.response.cust.bookmarks.BookmarksResponse
import net.quamera.customer.lib.data.Business
import net.quamera.customer.lib.data.Source
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.views.compose.favorites.FavoriteBusinessParams
import net.quamera.shared.resources.text.TextResource
import net.quamera.shared.resources.text.textResource

/**
 * Takes the optional selected-for-you business from the entry data and starts loading the first
 * page as soon as it is created.
 */
class FavoritesViewModel(
    data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<FavoritesViewModel.EntryDataObject>(resolvers) {

    /**
     * Stays fixed for the life of the view model; a null value turns off every selected-for-you
     * step below.
     */
    private val selectedForYouBusiness = data.selectedForYouBusiness

    /**
     * Starts as the server's businessesCount from the first page, then changes by one on each
     * successful toggle. It drives the header count, the empty state and hasMorePages.
     */
    private var bookmarksCount = 0
    private var hasMorePages = false
    /**
     * Reload and next-page loads share one Job, so only one page load runs at a time.
     */
    private val isLoading: Boolean
        get() = loadBookmarksJob?.isActive == true
    private var loadBookmarksJob: Job? = null
    private var selectedForYouIsBookmarked = false
    /**
     * Set when a business is opened and consumed once when its details screen returns.
     */
    private var lastOpenedBusinessId: Int? = null

    /**
     * Lookup for navigation and booking source; entries stay after a business is unbookmarked and
     * are cleared only on reload.
     */
    private val businesses: MutableMap<Int, Business> = mutableMapOf()
    /**
     * Its size is the paging offset used by loadNextPages, so local removals shift which page is
     * fetched next.
     */
    private val loadedBookmarkIds: MutableSet<Int> = mutableSetOf()
    /**
     * Ids whose bookmark request is still running; a second tap on the same heart is ignored until
     * it finishes.
     */
    private val bookmarkToggleInProgress: MutableSet<Int> = mutableSetOf()
    val uiState = MutableStateFlow(UiState())

    init {
        analyticsResolver.reportCustomerMainScreenAction(
            CustomerMainScreenEventAction.VIEW_OPENED,
            CustomerMainScreenScreenName.FAVORITES,
        )
        reloadBookmarks()
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Only a successful exit from business details is handled; any other result is ignored.
     */
    override fun beBackWithData(data: net.quamera.kmp.common.logic.navigation.CommonExitDataObject) {
        when(data) {
            is BusinessDetailsViewModel.ExitDataObject -> if (data.isResultOk()) {
                // Business from opened BusinessDetailsViewModel screen
                refreshOpenedBusinessBookmark(
                    businessBookmarked = data.businessBookmarked
                )
            }
        }
    }

    fun onRefresh() {
        uiState.update { it.copy(
            isRefreshing = true,
        ) }
        reloadBookmarks()
    }

    private fun reloadBookmarks() {
        // Cancelling first keeps a stale next-page load from appending to the freshly reset list.
        loadBookmarksJob?.cancel()
        // Blocks scroll-triggered loads until the first page has arrived and recomputed this flag.
        hasMorePages = false

        loadBookmarksJob = viewModelScope.launch {
            // Only the first page shows the full loader; later pages use the bottom loader
            // instead.
            requestBookmarksPage(
                page = INITIAL_PAGE,
                showLoader = true
            ).onSuccess { bookmarksResponse ->
                onBookmarksPagesLoaded(listOf(bookmarksResponse), isFirstPage = true)
            }.onFailure {
                onBookmarksRequestFailed()
            }
        }
    }

    fun onScrollEndReached() {
        loadNextPagesIfAvailable()
    }

    private fun loadNextPagesIfAvailable() {
        // Skips the call when paging has ended or any load, including a reload, is active.
        val shouldLoadPages = hasMorePages && !isLoading
        if (!shouldLoadPages) return

        uiState.update { it.copy(
            bottomLoaderVisible = true
        ) }

        loadBookmarksJob = viewModelScope.launch {
            loadNextPages()
        }
    }

    private suspend fun loadNextPages() {
        // Example: with 20 loaded, page 3 alone is requested. With 17 loaded after three removals,
        // pages 2 and 3 are requested, and rows already loaded are filtered out later by id.
        val loadedCount = loadedBookmarkIds.size
        val nextFullPage = loadedCount / PAGE_SIZE + 1
        // A partially loaded page is requested again together with the following one
        val pageNumbers = if (loadedCount % PAGE_SIZE == 0) {
            listOf(nextFullPage)
        } else {
            listOf(nextFullPage, nextFullPage + 1)
        }
        // Pages are requested one after another; if any request fails, the whole batch is dropped
        // and nothing is appended.
        val responses = pageNumbers.map { page ->
            requestBookmarksPage(
                page = page,
                showLoader = false
            ).getOrElse {
                onBookmarksRequestFailed()
                // Non-local return out of the inline map, so onBookmarksPagesLoaded is not reached
                // after a failure.
                return
            }
        }
        onBookmarksPagesLoaded(responses, isFirstPage = false)
    }

    private suspend fun requestBookmarksPage(
        page: Int,
        showLoader: Boolean,
    ): Result<BookmarksResponse> {
        val bookmarks = getRequestEndpoint(BookmarksRequest::class.java).getBookmarks(
            page,
            PAGE_SIZE,
        )
        return resolve(bookmarks, showLoader)
    }

    private fun onBookmarksRequestFailed() {
        uiState.update { it.copy(
            bottomLoaderVisible = false,
            isRefreshing = false,
        ) }
    }

    private fun onBookmarksPagesLoaded(responses: List<BookmarksResponse>, isFirstPage: Boolean) {
        if (isFirstPage) {
            resetBookmarksState(
                totalCount = responses.first().businessesCount
            )
        }

        val allBusinesses = responses.flatMap { it.businesses.orEmpty() }
        // Removes duplicates both within this batch and against rows already loaded, which happens
        // when a partly loaded page is fetched again.
        val uniqueBusinesses = allBusinesses.distinctBy { it.id }
        val newBusinesses = uniqueBusinesses.filter {
            !loadedBookmarkIds.contains(it.id)
        }
        loadedBookmarkIds.addAll(newBusinesses.map { it.id })
        // Can only turn the flag on; it is turned off only by a reset or a successful unbookmark.
        updateSelectedForYouBookmarkState(newBusinesses)
        storeBusinesses(newBusinesses)
        // The selected-for-you business never becomes an ordinary row. Businesses for which no
        // params can be built are dropped from the list but still counted in loadedBookmarkIds.
        val listItems = newBusinesses
            .withoutSelectedForYouDuplicate()
            .mapNotNull(::createBookmarkListItem)
        if (isFirstPage) {
            // The first page replaces the whole state, including a header built from the new
            // total.
            uiState.value = UiState(
                headerTitle = createHeaderTitle(bookmarksCount),
                items = listItems
                    .insertSelectedForYou()
                    .appendEmptyStateIfNeeded()
                    .toPersistentList(),
                bottomLoaderVisible = false,
                isRefreshing = false,
            )
        } else {
            // A later page may hold the selected-for-you bookmark, so its existing row is switched
            // to bookmarked before the new rows are appended.
            uiState.update { it.copy(
                items = it.items
                    .syncSelectedForYouBookmark()
                    .addAll(listItems),
                bottomLoaderVisible = false,
                isRefreshing = false,
            ) }
        }

        val lastPageLoadedItemsSize = responses.last().businesses?.size ?: 0
        // Example: with a total of 25, 20 loaded and a last page of 10, more pages remain. With 25
        // loaded, or a last page of only 5, paging stops.
        hasMorePages = loadedBookmarkIds.size < bookmarksCount && lastPageLoadedItemsSize == PAGE_SIZE
    }

    private fun resetBookmarksState(totalCount: Int) {
        bookmarksCount = totalCount
        businesses.clear()
        loadedBookmarkIds.clear()
        selectedForYouIsBookmarked = false
    }

    private fun updateSelectedForYouBookmarkState(pageBusinesses: List<Business>) {
        val selectedForYouId = selectedForYouBusiness?.id ?: return
        if (pageBusinesses.any { it.id == selectedForYouId }) {
            selectedForYouIsBookmarked = true
        }
    }

    /**
     * The selected-for-you business is always stored so that clicks on its row can find it.
     */
    private fun storeBusinesses(pageBusinesses: List<Business>) {
        pageBusinesses.forEach { business ->
            businesses[business.id] = business
        }
        selectedForYouBusiness?.let { business ->
            businesses[business.id] = business
        }
    }

    private fun List<Business>.withoutSelectedForYouDuplicate(): List<Business> {
        val selectedForYouId = selectedForYouBusiness?.id ?: return this
        return filterNot { it.id == selectedForYouId }
    }

    /**
     * Example: [A, B] becomes [A, S, B], [A] becomes [A, S], and an empty list becomes [S].
     * Nothing is added when no params can be built for S.
     */
    private fun List<FavoriteListItem>.insertSelectedForYou(): List<FavoriteListItem> {
        val business = selectedForYouBusiness ?: return this
        val item = createSelectedForYouListItem(business, selectedForYouIsBookmarked) ?: return this
        if (isEmpty()) return listOf(item)
        return toMutableList().apply {
            add(SELECTED_FOR_YOU_ITEM_INSERTION_INDEX, item)
        }
    }

    private fun List<FavoriteListItem>.appendEmptyStateIfNeeded(): List<FavoriteListItem> {
        // The empty state follows the selected-for-you row when there is one, so that row can be
        // shown with no bookmarks.
        return if (bookmarksCount == 0) {
            this + FavoriteListItem.EmptyState
        } else {
            this
        }
    }

    private fun PersistentList<FavoriteListItem>.syncSelectedForYouBookmark(): PersistentList<FavoriteListItem> {
        // Only ever switches the row to bookmarked; the unbookmark path rebuilds the row instead.
        if (!selectedForYouIsBookmarked) return this
        val selectedForYouId = selectedForYouBusiness?.id ?: return this
        val index = indexOfFirst { it.id == selectedForYouId }
        if (index == -1) return this
        val item = get(index)
        if (item.bookmarked == true) return this
        return set(index, item.withBookmarked(true))
    }

    private fun createSelectedForYouListItem(
        business: Business,
        bookmarked: Boolean,
    ): FavoriteListItem? {
        val params = FavoriteBusinessParams.create(
            business = business,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
        ) ?: return null
        // Unlike ordinary rows, the heart here shows the real bookmark state, which may be false.
        return FavoriteListItem.BusinessItem(business.id, params.copy(bookmarked = bookmarked))
    }

    private fun createBookmarkListItem(business: Business): FavoriteListItem? {
        val params = FavoriteBusinessParams.create(
            business = business,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
        ) ?: return null
        return FavoriteListItem.BusinessItem(business.id, params.copy(bookmarked = true))
    }

    fun onHeartClicked(businessId: Int) {
        // Only businesses currently listed can be toggled. The new state is the opposite of the
        // row's current one.
        val item = uiState.value.items.firstOrNull { it.id == businessId } ?: return
        if (!bookmarkToggleInProgress.add(businessId)) return

        val bookmarked = item.bookmarked != true
        // Reported before the request, so it is logged even if the request then fails.
        reportBookmarkEvent(
            businessId = businessId,
            bookmarked = bookmarked,
        )

        viewModelScope.launch {
            updateBusinessBookmark(
                businessId = businessId,
                bookmarked = bookmarked,
            )
            // Released after the request finishes, whether or not it succeeded.
            bookmarkToggleInProgress.remove(businessId)
        }
    }

    private fun reportBookmarkEvent(
        businessId: Int,
        bookmarked: Boolean,
    ) {
        analyticsResolver.reportCustomerTemporaryAction(
            screenName = CustomerTemporaryActionScreenName.FAVORITES,
            eventAction = CustomerTemporaryActionEventAction.LIKED_CLICKED,
            additionalProperties = mapOf(
                "business_id" to BasicEventUtils.getIdWithPrefix(businessId, cacheResolver = cacheResolver).orEmpty(),
                "bookmarked" to bookmarked,
                "click_source" to getBookingSource(businessId),
            ),
        )
    }

    private suspend fun updateBusinessBookmark(
        businessId: Int,
        bookmarked: Boolean,
    ) {
        val request = getRequestEndpoint(BusinessBookmarkRequest::class.java)
        val response = if (bookmarked) {
            request.addBusinessBookmark(businessId, Source(false))
        } else {
            request.removeBusinessBookmark(businessId)
        }
        val result = resolve(response)
        // A failed request leaves the row and all counters unchanged.
        if (result.isSuccess) {
            updateItemBookmarked(
                businessId = businessId,
                bookmarked = bookmarked,
            )
        }
    }

    private fun updateItemBookmarked(
        businessId: Int,
        bookmarked: Boolean,
    ) {
        val item = uiState.value.items.firstOrNull { it.id == businessId } ?: return
        // Guards against counting twice, for example when the details screen reports a state the
        // row already has.
        if (item.bookmarked == bookmarked) return

        if (bookmarked) {
            bookmarksCount++
            loadedBookmarkIds.add(businessId)
        } else {
            bookmarksCount--
            loadedBookmarkIds.remove(businessId)
        }

        if (businessId == selectedForYouBusiness?.id) {
            selectedForYouIsBookmarked = bookmarked
        }

        // Drops the empty state, the selected-for-you row and, when unbookmarking, the removed
        // row, then adds back the selected-for-you row and the empty state as needed. Ordinary
        // rows keep their order.
        uiState.update { it.copy(
            headerTitle = createHeaderTitle(bookmarksCount),
            items = it.items
                .withoutRebuildableItems(
                    removedBusinessId = businessId.takeUnless { bookmarked },
                )
                .insertSelectedForYou()
                .appendEmptyStateIfNeeded()
                .toPersistentList(),
        ) }
        // Refills a short list after a removal. Example: 10 loaded, one removed leaves 9, so pages
        // 1 and 2 are requested if hasMorePages is still true.
        if (bookmarked.not() && loadedBookmarkIds.size < PAGE_SIZE) {
            loadNextPagesIfAvailable()
        }
    }

    // Drops the items that are added again on rebuild and the removed business
    private fun List<FavoriteListItem>.withoutRebuildableItems(
        removedBusinessId: Int?,
    ): List<FavoriteListItem> {
        // A null removedBusinessId matches no row, so only the rebuildable items are dropped.
        return filter { item ->
            item !is FavoriteListItem.EmptyState &&
                item.id != selectedForYouBusiness?.id &&
                item.id != removedBusinessId
        }
    }

    private fun createHeaderTitle(totalFavoritesCount: Int): TextResource {
        return textResource(R.string.favorites_listing_title_with_count, totalFavoritesCount.toString())
    }

    fun onBusinessClicked(businessId: Int) {
        // The business may be missing from the cache; navigation still goes ahead, passing null.
        val business = businesses[businessId]
        lastOpenedBusinessId = businessId
        navigateTo(
            BusinessDetailsViewModel.EntryDataObject(
                businessId = businessId,
                bookingSource = getBookingSource(businessId),
                business = business,
            )
        )
    }

    private fun getBookingSource(businessId: Int): AnalyticsConstants.BookingSource {
        val business = businesses[businessId]
        // Falls back to Favorites when the business is not cached.
        return when {
            business?.isSelectedForYou == true -> AnalyticsConstants.BookingSource.SelectedForYouFavorites
            else -> AnalyticsConstants.BookingSource.Favorites
        }
    }

    fun onExploreBusinessesClicked() {
        navigateTo(ExploreViewModel.EntryDataObject.Basic())
    }

    fun onInfoClicked() {
        navigateTo(
            HintDialogEntryDataObject(
                title = getString(R.string.favorites_selected_for_you_title),
                hint = getString(R.string.favorites_selected_for_you_description),
            )
        )
    }

    private fun refreshOpenedBusinessBookmark(businessBookmarked: Boolean?) {
        // Cleared before the null check, so a result without bookmark data still consumes the
        // pending id.
        val businessId = lastOpenedBusinessId ?: return
        lastOpenedBusinessId = null
        businessBookmarked ?: return
        updateItemBookmarked(businessId, businessBookmarked)
    }

    data class UiState(
        val headerTitle: TextResource = textResource(R.string.favorites_listing_title_with_count, " "),
        val items: PersistentList<FavoriteListItem> = persistentListOf(),
        val bottomLoaderVisible: Boolean = false,
        val isRefreshing: Boolean = false,
    )

    sealed interface FavoriteListItem {
        val id: Int
        val bookmarked: Boolean?

        data class BusinessItem(
            override val id: Int,
            val params: FavoriteBusinessParams,
        ) : FavoriteListItem {
            // Read once from params when the item is built; withBookmarked copies params so the
            // two stay in step.
            override val bookmarked: Boolean = params.bookmarked

            override fun withBookmarked(bookmarked: Boolean): FavoriteListItem {
                return copy(params = params.copy(bookmarked = bookmarked))
            }
        }

        data object EmptyState : FavoriteListItem {
            /**
             * Gives the empty state an id so it can pass through the same id-based lookups as
             * business rows; toggling returns it unchanged.
             */
            override val id: Int = EMPTY_STATE_ITEM_ID
            override val bookmarked: Boolean? = null

            override fun withBookmarked(bookmarked: Boolean): FavoriteListItem {
                return this
            }
        }

        fun withBookmarked(bookmarked: Boolean): FavoriteListItem
    }

    class EntryDataObject(
        val selectedForYouBusiness: Business?,
    ) : BaseEntryDataObject(NavigationUtils.FragmentStartParams.FAVORITES)

    class ExitDataObject : BaseExitDataObject()

    companion object {
        const val PAGE_SIZE = 10
        const val INITIAL_PAGE = 1
        /**
         * Index 1 places the selected-for-you row after the first bookmark.
         */
        const val SELECTED_FOR_YOU_ITEM_INSERTION_INDEX = 1
        const val EMPTY_STATE_ITEM_ID = -1
    }

}
