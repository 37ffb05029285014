/*
 * Full review as a BaseResponse, carrying its business, photos, user, services, staff, the reply
 * text and the source. Gson fills the fields by their serialized names, and the two date
 * properties parse the stored strings whenever they are read.
 */
package net.quamera.customer.lib.data.cust.review

import com.google.gson.annotations.SerializedName
import java.util.Date
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils

data class ReviewDetailed(
    @SerializedName("id")
    val id: Int = 0,
    @SerializedName("rank")
    val rank: Int? = null,
    @SerializedName("review")
    val review: String? = null,
    @SerializedName("business")
    val business: BusinessSimplified? = null,
    @SerializedName("photos")
    val photos: List<ReviewPhoto>? = null,
    @SerializedName("user")
    val user: User? = null,
    @SerializedName("services")
    val services: List<ReviewService>? = null,
    @SerializedName("created")
    val created: String? = null,
    @SerializedName("staff")
    val staff: List<Staff>? = null,
    @SerializedName("reply_content")
    val replyContent: String? = null,
    @SerializedName("reply_updated")
    private val replyUpdated: String? = null,
    @SerializedName("verified") val verified: Boolean = false,
    @SerializedName("source")
    val source: ReviewSource? = null,
    @Transient var expanded: Boolean = false,
) : BaseResponse() {
    /**
     * Parsed again from created through DateFormatUtils on each access, while the raw string stays
     * the stored value.
     */
    val createdAsDate: Date get() = DateFormatUtils.formatAsDate(created)
    val replyUpdatedOnAsDate: Date get() = DateFormatUtils.formatAsDate(replyUpdated)
}
