/*
 * Poll content with a nullable list of choices and a description, mapped from the keys choices and
 * description.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName
import net.quamera.common.base.networking.response.BaseResponse
import net.quamera.customer.lib.data.PollChoice

data class Poll(

    @SerializedName("choices")
    val choices: List<PollChoice>? = null,

    @SerializedName("description")
    val description: String? = null,

    ) : BaseResponse()
