/*
 * Account-deletion state as read by Gson through the SerializedName keys. Every parameter has a
 * default, so Kotlin emits a no-arg constructor. That lets a key missing from the JSON keep its
 * false or null default.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import java.util.Date

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.customer.lib.data.cust.AccountDeletionWarning

data class AccountDeletionResponse(
    @SerializedName("account_deletion_requested") val accountDeletionRequested: Boolean = false,
    @SerializedName("is_business_owner") val isBusinessOwner: Boolean = false,
    @SerializedName("poll_name") val pollName: String? = null,
    @SerializedName("delete_warning") val deleteWarning: AccountDeletionWarning? = null,
    @SerializedName("account_deletion_requested_datetime") val accountDeletionRequestedDatetime: String? = null
): BaseResponse() {
    /**
     * Recomputed from the raw string on every read rather than stored, so each access calls
     * DateFormatUtils.formatAsDate again.
     */
    val accountDeletionRequestedDatetimeAsDate: Date
        get() = DateFormatUtils.formatAsDate(accountDeletionRequestedDatetime)
}
