/*
 * Builds a bulk bookmark request body from bookmarked businesses and resource ids. Gson serialises
 * it under the "businesses", "businesses_subdomains" and "resources" keys.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName
import java.io.Serializable
import net.quamera.customer.lib.data.BookmarkedBusiness

data class BulkBookmark(
        @SerializedName("businesses") val businesses: List<Int>?,
        @SerializedName("businesses_subdomains") val businessesSubdomains: List<Int>?,
        @SerializedName("resources") val resources: List<Int>?,
) : Serializable {
    companion object {
        /**
         * Skips null businesses. Every id goes into businesses, and deeplinked ones also go into
         * businessesSubdomains. For example, id 5 (deeplink) and id 7 give [5, 7] and [5].
         */
        fun create(bookmarkedBusinesses: List<BookmarkedBusiness?>?, resources: List<Int?>?): BulkBookmark {
            val businessIdsList = mutableListOf<Int>()
            val businessSubdomainsList = mutableListOf<Int>()
            bookmarkedBusinesses?.filterNotNull()?.forEach {
                businessIdsList.add(it.id)
                if (it.fromDeeplink) {
                    businessSubdomainsList.add(it.id)
                }
            }

            // Empty business lists become null, but an empty resources list stays empty, and only
            // a null resources input gives null.
            return BulkBookmark(
                businesses = businessIdsList.ifEmpty { null },
                businessesSubdomains = businessSubdomainsList.ifEmpty { null },
                resources = resources?.filterNotNull(),
            )
        }
    }
}
