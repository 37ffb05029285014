/*
 * Lists eleven report reasons, each written to JSON as its lowercase snake_case name.
 */
package net.quamera.customer.lib.data.cust

import com.google.gson.annotations.SerializedName

enum class ReportReason {
    @SerializedName("sexual_content")
    SEXUAL_CONTENT,
    @SerializedName("children_sexual_exploitation")
    CHILDREN_SEXUAL_EXPLOITATION,
    @SerializedName("repulsive_content")
    REPULSIVE_CONTENT,
    @SerializedName("abusive_content")
    ABUSIVE_CONTENT,
    @SerializedName("harmful_dangerous")
    HARMFUL_DANGEROUS,
    @SerializedName("child_abuse")
    CHILD_ABUSE,
    @SerializedName("infringes_intellectual_right")
    INFRINGES_INTELLECTUAL_RIGHT,
    @SerializedName("infringes_user_right")
    INFRINGES_USER_RIGHT,
    @SerializedName("promotes_terrorism")
    PROMOTES_TERRORISM,
    @SerializedName("spam_or_misleading")
    SPAM_OR_MISLEADING,
    /**
     * Reordering these constants changes each ordinal and the order of values(), but not the JSON
     * strings, which come from SerializedName.
     */
    @SerializedName("other")
    OTHER
}
