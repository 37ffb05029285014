/*
 * Retrofit endpoint that requests an SMS code by posting Customer data to account/sms_code/, and
 * the reply is an SmsCodeResponse.
 */
package net.quamera.customer.lib.connection.request.cust;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

import net.quamera.customer.lib.connection.response.cust.SmsCodeResponse;
import net.quamera.customer.lib.data.cust.Customer;

public interface SmsCodeRequest {

	@POST("account/sms_code/")
	Call<SmsCodeResponse> post(@Body Customer x);
}
