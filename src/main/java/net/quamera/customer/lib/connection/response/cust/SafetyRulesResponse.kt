/*
 * Gson-mapped body of the safety rules call. Snake_case JSON keys map to two nullable fields, and
 * each field is null when its key is absent.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.business.SafetyRule

class SafetyRulesResponse(
    @SerializedName("safety_note_text") val safetyNoteText: String? = null,
    @SerializedName("rules") val rules: List<SafetyRule>? = null,
) : BaseResponse()
