/*
 * Carries booking and safety note texts plus a list of policy rules, each null when its JSON key
 * is absent.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.PoliciesAndSafetyRule

class PoliciesAndSafetyResponse(
    @SerializedName("booking_note_text")
    val bookingNoteText: String? = null,

    @SerializedName("safety_note_text")
    val safetyNoteText: String? = null,

    @SerializedName("rules")
    val rules: List<PoliciesAndSafetyRule>? = null,
) : BaseResponse()
