/*
 * Maps card brand names between JSON and code. Gson reads and writes each constant by the string
 * in its @SerializedName, and toString returns the same string held in value, so both text forms
 * agree.
 */
package net.quamera.customer.payments.logic.networking.data.cards

import com.google.gson.annotations.SerializedName

/**
 * A JSON string that matches no annotation, such as an unlisted brand, is read by Gson as null
 * rather than OTHER.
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
     * Returns the wire string instead of the constant name, for example UNION_PAY gives "unionpay"
     * and NSPK_MIR gives "nspk_mir".
     */
    override fun toString(): String {
        return value
    }
}
