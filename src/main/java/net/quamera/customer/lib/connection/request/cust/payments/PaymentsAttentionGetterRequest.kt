/*
 * Declares a Retrofit GET for payment attention getters at a given step, with the modal name
 * strings kept as constants in the companion object.
 */
package net.quamera.customer.lib.connection.request.cust.payments

import net.quamera.customer.lib.connection.response.cust.payments.PaymentsAttentionGetterResponse
import net.quamera.customer.lib.data.payments.attentiongetters.AttentionGetterStep
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

interface PaymentsAttentionGetterRequest {
    /**
     * step is always sent, and a null appointmentId or name leaves that query out; appointmentId
     * 42 with NAME_KLARNA_MODAL adds appointment_id=42 and name=klarna_modal.
     */
    @GET("attention_getters/quamera_pay/")
    fun get(
        @Query("appointment_id") appointmentId: Int?,
        @Query("step") step: AttentionGetterStep,
        @Query("name") name: String? = null
    ): Call<PaymentsAttentionGetterResponse>

    companion object {
        const val NAME_QUAMERA_PAY_MODAL = "quamera_pay_modal"
        const val NAME_KLARNA_MODAL = "klarna_modal"
        const val NAME_CASHBACK_MODAL = "cashback_modal"
    }
}
