/*
 * Holds the payments attention-getter reply, which Gson fills by mapping four snake_case JSON keys
 * onto fields of a BaseResponse subtype. Each part is nullable and set on its own, so callers must
 * null-check each one separately.
 */
package net.quamera.customer.lib.connection.response.cust.payments

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetter
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterBackgroundType
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterQuameraPayMetadata
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterContent

/**
 * Every parameter has a default, so a key missing from the JSON leaves that field null. As a data
 * class, two replies with equal parts compare equal.
 */
data class PaymentsAttentionGetterResponse(
    @SerializedName("attention_getter")
    val attentionGetter: AttentionGetter? = null,
    @SerializedName("content")
    val content: AttentionGetterContent? = null,
    @SerializedName("metadata")
    val metadata: AttentionGetterQuameraPayMetadata? = null,
    @SerializedName("background_type")
    val backgroundType: AttentionGetterBackgroundType? = null
) : BaseResponse()
