/*
 * Lists card types that Gson reads from their lowercase JSON names. toString returns that same
 * string, so a value prints as its wire text.
 */
package net.quamera.customer.lib.data.cust.pos

import com.google.gson.annotations.SerializedName

/**
 * Each value must match the SerializedName on its constant for the printed text to equal the JSON
 * text.
 */
enum class PosCardType(private val value: String) {
    @SerializedName("amex")
    AMEX("amex"),

    @SerializedName("unionpay")
    UNION_PAY("unionpay"),

    @SerializedName("diners")
    DINERS("diners"),

    @SerializedName("discover")
    DISCOVER("discover"),

    @SerializedName("interpayment")
    INTER_PAYMENT("interpayment"),

    @SerializedName("jcb")
    JCB("jcb"),

    @SerializedName("maestro")
    MAESTRO("maestro"),

    @SerializedName("dankort")
    DANKORT("dankort"),

    @SerializedName("nspk_mir")
    NSPK_MIR("nspk_mir"),

    @SerializedName("mastercard")
    MASTERCARD("mastercard"),

    @SerializedName("visa")
    VISA("visa"),

    @SerializedName("uatp")
    UATP("uatp"),

    @SerializedName("verve")
    VERVE("verve"),

    @SerializedName("other")
    OTHER("other"),

    @SerializedName("google_pay")
    GOOGLE_PAY("google_pay");

    /**
     * Overrides Enum.toString, so UNION_PAY prints as unionpay in string templates, while name
     * still gives UNION_PAY.
     */
    override fun toString() = value
}
