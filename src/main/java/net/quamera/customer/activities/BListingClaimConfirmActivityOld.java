/*
 * Sends the listing claim to the server and keeps StatusActivity's pulsing progress running until
 * the reply arrives. StatusActivity.onCreate calls initData before this class's onCreate
 * continues, so businessId and the params are read from the Intent before requestBListingClaim
 * uses them. A successful reply sets success, which lets the pulse end in the success state; a
 * failed one finishes at once with RESULT_CANCELED and, for connection errors, an "errors" list
 * for the claim form.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.blisting.BListingRequest;
import net.quamera.customer.lib.data.cust.blisting.BListingClaimParams;
import net.quamera.customer.utils.NavigationUtilsOld;

public class BListingClaimConfirmActivityOld extends StatusActivity {

	private int businessId;
	private BListingClaimParams bListingClaimParams;

	private RequestResultListener onClaimRequestResult = new RequestResultListener() {
		@Override
		public void onRequestResultReady(final BaseResponse baseResponse) {
			// UI work is posted to the main thread in case the listener is called from the async
			// connection handler's thread.
			runOnUiThread(() -> {
				hideProgressDialog();
				if (baseResponse != null) {
					if (baseResponse.hasException()) {
						Intent data = new Intent();
						if (baseResponse.getException() instanceof RequestConnectionException) {
							// Read back under the same key by BListingClaimActivityOld, which puts
							// each phone or email error on its field.
							data.putExtra("errors", (Serializable) ((RequestConnectionException)baseResponse.getException()).getErrors());
						} else {
							// Other exceptions are shown here, and the Intent goes back without
							// errors, so the claim form falls back to its toast as well.
							UiUtils.showToastFromException(BListingClaimConfirmActivityOld.this, baseResponse);
						}
						NavigationUtilsOld.finishWithResult(BListingClaimConfirmActivityOld.this, Activity.RESULT_CANCELED, data);

					} else {
						getAnalyticsResolver().reportBListingClaimSent(businessId);
						// Checked by StatusActivity at the end of each scale-up; a null response
						// sets nothing, so the pulse keeps going.
						success = true;
					}
				}
			});
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setProgressText(R.string.loading);
		requestBListingClaim(businessId, bListingClaimParams);
	}


	// -------------------------------------------------------------------------------------------------
	// Basic implementation
	// -------------------------------------------------------------------------------------------------

	protected void initData() {

		businessId = getIntent().getIntExtra("business_id", -1);
		bListingClaimParams = (BListingClaimParams) SerializableUtils.getIntentSerializable(getIntent(), "b_listing_claim");
	}

	protected void confStatusAfterAnimation() {

		setImage(R.drawable.status_success);
		setBackgroundColor(R.color.green_status);
		setTitle(R.string.request_sent);
		setDescription(R.string.b_listing_claim_sent);
		setConfirmText(R.string.ok_got_it);
	}

	@Override
	protected void onConfirmButtonClicked() {

		// Also reached from back once success is set; the claim form then finishes with RESULT_OK
		// too.
		NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
	}

	// ===================================================================================================
	// Endpoint
	// ===================================================================================================

	private void requestBListingClaim(int businessId, BListingClaimParams bListingClaimParams) {

		BListingRequest bListingRequest = getRequestEndpoint(BListingRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(bListingRequest.postClaim(businessId, bListingClaimParams), onClaimRequestResult);
	}
}
