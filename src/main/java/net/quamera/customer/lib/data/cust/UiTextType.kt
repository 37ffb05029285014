package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

/**
 * String conversion gives the path segment of the ui_text request.
 */
enum class UiTextType(private val value: String) {
    @SerializedName("recurring_customer_question")
    RECURRING_CUSTOMER_QUESTION("recurring_customer_question");

    override fun toString(): String {
        return value
    }
}
