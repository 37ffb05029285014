/*
 * Builds a paged stream of custom forms from the repository and passes the first raw page to a
 * callback the caller supplies.
 */
package net.quamera.customer.features.customforms.impl.data

import androidx.paging.Pager
import androidx.paging.PagingData
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import net.quamera.customer.features.customforms.api.model.CustomForm
import net.quamera.customer.features.customforms.impl.domain.CustomFormsPage
import net.quamera.customer.features.customforms.impl.domain.CustomFormsRepository

class CustomFormsPager @Inject constructor(
    private val customFormsRepository: CustomFormsRepository,
) {
    /**
     * The callback runs each time a paging source loads the first page, so it runs again after
     * each refresh.
     */
    fun customForms(onFirstPageLoaded: (CustomFormsPage) -> Unit): Flow<PagingData<CustomForm>> {
        // A null initial key makes every new source start at InitialPage.
        return Pager(
            config = CustomFormsPagingConfig,
            initialKey = null,
            pagingSourceFactory = { CustomFormsPagingSource(customFormsRepository, onFirstPageLoaded) }
        ).flow
    }
}
