/*
 * Lists the image kinds an attention getter may carry, each constant bound by SerializedName to
 * the exact JSON string Gson reads and writes.
 */
package net.quamera.customer.lib.data.payments.attentiongetters

import com.google.gson.annotations.SerializedName

/**
 * A JSON value matching none of these names makes Gson's enum adapter give null, which is why
 * AttentionGetterImage.type is nullable.
 */
enum class AttentionGetterImageType {
    @SerializedName("intro_cashback")
    INTRO_CASHBACK,

    @SerializedName("cashback")
    CASHBACK,

    @SerializedName("bgc_halloween")
    BGC_HALLOWEEN,

    @SerializedName("bgc_mikolajki")
    BGC_MIKOLAJKI,

    @SerializedName("bgc_christmas")
    BGC_CHRISTMAS,

    @SerializedName("bgc_first_winter")
    BGC_FIRST_WINTER,

    @SerializedName("intro")
    INTRO,

    @SerializedName("payment_method")
    PAYMENT_METHOD,

    /**
     * The modal kinds come in _pl and _us pairs, each a separate constant with its own JSON name.
     */
    @SerializedName("quamera_pay_modal_pl")
    QUAMERA_PAY_MODAL_PL,

    @SerializedName("quamera_pay_modal_us")
    QUAMERA_PAY_MODAL_US,

    @SerializedName("klarna_modal_pl")
    KLARNA_MODAL_PL,

    @SerializedName("klarna_modal_us")
    KLARNA_MODAL_US,

    @SerializedName("cashback_modal_pl")
    CASHBACK_MODAL_PL,

    @SerializedName("cashback_modal_us")
    CASHBACK_MODAL_US,

    @SerializedName("cashback_blik")
    CASHBACK_BLIK,
}
