/*
 * Text format flag that Gson reads from the codes P and M.
 */
package net.quamera.customer.lib.data

import com.google.gson.annotations.SerializedName

enum class TextType {
    @SerializedName("P")
    PLAIN,
    @SerializedName("M")
    MARKDOWN
}
