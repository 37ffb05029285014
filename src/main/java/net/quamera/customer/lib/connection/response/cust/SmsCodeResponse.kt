/*
 * Holds the SMS code reply. The code length defaults to 0 and the formatted phone number to null.
 */
package net.quamera.customer.lib.connection.response.cust

import com.google.gson.annotations.SerializedName

import net.quamera.common.base.networking.response.BaseResponse

class SmsCodeResponse(
    @SerializedName("sms_code_length") val smsCodeLength: Int = 0,
    @SerializedName("formatted_cell_phone") val formattedCellPhone: String? = null
) : BaseResponse()
