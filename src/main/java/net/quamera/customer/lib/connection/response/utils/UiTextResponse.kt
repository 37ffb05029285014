/*
 * Gson-mapped response carrying one nullable UI text string from the "ui_text" key.
 */
package net.quamera.customer.lib.connection.response.utils

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class UiTextResponse(
    @SerializedName("ui_text")
    val uiText: String? = null
) : BaseResponse()
