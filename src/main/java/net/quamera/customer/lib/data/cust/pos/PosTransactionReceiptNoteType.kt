/*
 * Lists the note kinds Gson can map, with reject_reason the only one.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

enum class PosTransactionReceiptNoteType {
    @SerializedName("reject_reason")
    REJECT_REASON,
}
