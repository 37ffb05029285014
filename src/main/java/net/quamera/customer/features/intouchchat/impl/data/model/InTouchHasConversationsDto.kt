/*
 * Gson-mapped has_conversations flag, which defaults to false when the field is absent.
 */
package net.quamera.customer.features.intouchchat.impl.data.model

import com.google.gson.annotations.SerializedName

internal data class InTouchHasConversationsDto(
    @SerializedName("has_conversations") val hasConversations: Boolean = false,
)
