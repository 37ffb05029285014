package net.quamera.customer.mvvm.bloglinks

import androidx.lifecycle.MutableLiveData
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject
import net.quamera.customer.lib.data.business.bloglinks.BlogLink
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.BlogLinksUtils
import net.quamera.customer.utils.NavigationUtils
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject

class BlogLinksViewModel : BaseViewModel<BlogLinksViewModel.EntryDataObject>() {

    /**
     * viewType separates the two row kinds; spanSize is the span a row takes, and Footer always
     * takes 2.
     */
    sealed class ListItem(val viewType: Int, val spanSize: Int) {
        class BlogLinkItem(
            val index: Int,
            val imageResId: Int,
            val titleId: Int,
            val subLinksTitleIds: List<Int?>,
            spanSize: Int,
        ) : ListItem(
            viewType = 1,
            spanSize = spanSize,
        )

        object Footer : ListItem(
            viewType = 2,
            spanSize = 2,
        )
    }

    /** This is the data object passed from the view.
     * This object is used to put all data that this view was opened with.
     */
    class EntryDataObject : BaseEntryDataObject(NavigationUtils.ActivityStartParams.BLOG_LINKS)

    /** This is the data object that is returned by this view.
     * This object is used, to get all data that needs to be checked from calling view.
     */
    class ExitDataObject : BaseExitDataObject()

    val listItems = MutableLiveData<List<ListItem>>()

    /**
     * Set only by setBlogLinks; reading it earlier throws, so clicks work only after start has
     * loaded links.
     */
    private lateinit var blogLinks: List<BlogLink>

    fun listItemClicked(listItem: ListItem, subIndex: Int? = null) {
        if (listItem is ListItem.BlogLinkItem) {
            // index is a position in blogLinks, so an out-of-range index is ignored rather than
            // crashing.
            blogLinks.getOrNull(listItem.index)?.let { blogLink ->
                if (subIndex != null) {
                    // A missing subLinks list or out-of-range subIndex still reports the click,
                    // with a null name, but opens nothing.
                    val subLink = blogLink.subLinks?.getOrNull(subIndex)
                    analyticsResolver.reportCustomerContentCategoryClick(subLink?.name)
                    openWebViewForNotEmptyUrl(subLink?.url)
                } else {
                    analyticsResolver.reportCustomerContentCategoryClick(blogLink.name)
                    openWebViewForNotEmptyUrl(blogLink.url)
                }
            }
        } else if (listItem == ListItem.Footer) {
            analyticsResolver.reportCustomerContentShowAllArticleClick()
            openWebViewForNotEmptyUrl(BlogLinksUtils.getMainBlogLink(cacheResolver.getApiCountry()))
        }
    }

    /**
     * A null or empty URL opens nothing.
     */
    private fun openWebViewForNotEmptyUrl(url: String?) {
        if (!url.isNullOrEmpty()) {
            navigateTo(WebViewEntryDataObject(url = url))
        }
    }

    private fun setBlogLinks(blogLinks: List<BlogLink>) {
        // Stored before items are published, because each item's index points into this list.
        this.blogLinks = blogLinks
        this.listItems.value = ArrayList<ListItem>().apply {
            blogLinks.forEachIndexed { index, blogLink ->
                add(
                    ListItem.BlogLinkItem(
                        index = index,
                        imageResId = blogLink.imageResId,
                        titleId = blogLink.titleId,
                        subLinksTitleIds = blogLink.subLinks?.map { it.titleId } ?: emptyList(),
                        spanSize = if (blogLink.subLinks.isNullOrEmpty()) {
                            // Links with sub-links take span 2, like the footer; the rest take
                            // span 1.
                            1
                        } else {
                            2
                        }
                    )
                )
            }
            // Footer is always the last item, even when there are no links.
            add(ListItem.Footer)
        }
    }

    // ----------------------------------------------------------------------------------------
    // Common functions
    // ----------------------------------------------------------------------------------------

    /**
     * Called when system back button was pressed.
     * View model should handle properly that action and in some cases continue default behavior.
     */
    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    /**
     * Here values gathered from Entry Data Object are set up.
     */
    override fun start(data: EntryDataObject) {
        if (BlogLinksUtils.isFeatureAvailable(cacheResolver.getApiCountry())) {
            setBlogLinks(BlogLinksUtils.getBlogLinks(cacheResolver.getApiCountry()))
        } else {
            // Feature unavailable in this country: close at once, leaving blogLinks unset.
            finishWithResult(ExitDataObject())
        }
    }

}
