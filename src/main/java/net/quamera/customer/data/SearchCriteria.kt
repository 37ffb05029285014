/*
 * Serializable search filters taken from a booking availability response: the first treatment's
 * id, the primary category looked up by its id, and the region id.
 */
package net.quamera.customer.data

import java.io.Serializable
import net.quamera.customer.lib.connection.response.cust.BookingAvailableResponse
import net.quamera.customer.lib.data.cust.Category
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver

data class SearchCriteria(
    val treatmentId: Int? = null,
    val primaryCategory: Category? = null,
    val regionId: Int? = null
) : Serializable {

    companion object {
        fun create(response: BookingAvailableResponse, utilsResolver: UtilsResolver): SearchCriteria {
            // A missing or empty treatments list leaves this value null, and a missing region does
            // the same for regionId.
            val treatmentId = response.treatments?.firstOrNull()?.id
            val category = utilsResolver.categoryUtilsFindCategoryById(response.primaryCategory?.id)
            val regionId = response.region?.id
            return SearchCriteria(treatmentId, category, regionId)
        }
    }
}
