/*
 * Loads numbered pages of custom forms from the repository for the paging library and turns a
 * failed result into an error result. Page keys start at InitialPage. A load of the first page
 * also sends the raw repository page to the callback. A next key is set only while the total count
 * has not been reached.
 */
package net.quamera.customer.features.customforms.impl.data

import androidx.paging.PagingSource
import androidx.paging.PagingState
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.impl.domain.CustomFormsPage
import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository

class CustomFormsPagingSource(
    private val customFormsRepository: CustomFormsRepository,
    private val onFirstPageLoaded: (CustomFormsPage) -> Unit,
) : PagingSource<Int, CustomForm>() {

    override suspend fun load(params: LoadParams<Int>): LoadResult<Int, CustomForm> {
        // A null key marks the first load, which starts at InitialPage.
        val page = params.key ?: InitialPage
        val pageSize = PageSize

        return customFormsRepository.getCustomForms(page, pageSize)
            .fold(
                onSuccess = { customFormsPage -> toPage(customFormsPage, page) },
                onFailure = { throwable -> LoadResult.Error(throwable) },
            )
    }

    private fun toPage(customFormsPage: CustomFormsPage, pageNumber: Int): LoadResult.Page<Int, CustomForm> {
        if (pageNumber == InitialPage) {
            onFirstPageLoaded(customFormsPage)
        }

        // The offset treats every earlier page as full. Page 2 with 20 items and count 45 gives
        // 40, which is below 45, so nextKey is 3. Page 3 with 5 items gives 45, so nextKey is
        // null. An empty page also ends paging.
        val prevKey = pageNumber - 1
        // A next page exists while the items loaded so far are fewer than the total count.
        val nextKey = (pageNumber.minus(InitialPage).times(PageSize) + customFormsPage.customForms.size)
            .takeIf { customFormsPage.customForms.isNotEmpty() && it < customFormsPage.count }
            ?.let { pageNumber + InitialPage }

        return LoadResult.Page(
            data = customFormsPage.customForms,
            prevKey = if (pageNumber == InitialPage) null else prevKey,
            nextKey = nextKey,
        )
    }

    /**
     * With a null refresh key, every refresh starts again from the first page.
     */
    override fun getRefreshKey(state: PagingState<Int, CustomForm>): Int? = null
}
