/*
 * Gson-mapped body of the attention-getter GET, extending BaseResponse.
 */
package net.quamera.customer.lib.connection.response.cust.payments

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetter
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterQuameraPayMetadata
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterContent

/**
 * Each field is nullable and defaults to null, so a key missing from the JSON leaves that field
 * null, and callers must check each one before use.
 */
data class IntroduceMobilePaymentResponse(
    @SerializedName("attention_getter") val attentionGetter: AttentionGetter? = null,
    @SerializedName("content") val content: AttentionGetterContent? = null,
    @SerializedName("metadata") val metadata: AttentionGetterQuameraPayMetadata? = null,
) : BaseResponse()
