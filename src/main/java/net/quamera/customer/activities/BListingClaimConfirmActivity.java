/*
 * Status screen that posts the listing claim as soon as it is created and shows a success message
 * once the request succeeds. A failed request finishes the screen with RESULT_CANCELED. Field
 * errors from a RequestConnectionException go back in the "errors" extra, and any other exception
 * is shown as a toast first. The request uses the business id and claim read in initData, so both
 * must be set by the time super.onCreate returns.
 */
package net.quamera.customer.activities;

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
import net.quamera.customer.lib.connection.request.blisting.BListingClaimRequest;
import net.quamera.customer.lib.data.cust.BListingClaim;
import net.quamera.customer.utils.NavigationUtilsOld;

public class BListingClaimConfirmActivity extends StatusActivity {

    private int businessId;
    private BListingClaim bListingClaim;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The progress text is set before the request is queued; the result listener hides it.
        setProgressText(R.string.loading);
        requestBListingClaim(businessId, bListingClaim);
    }

    @Override
    protected void initData() {
        final Intent intent = getIntent();
        businessId = intent.getIntExtra("business_id", -1);
        bListingClaim = (BListingClaim) SerializableUtils.getIntentSerializable(getIntent(), "b_listing_claim");
    }

    @Override
    protected void confStatusAfterAnimation() {
        setImage(R.drawable.status_success);
        setBackgroundColor(R.color.green_status);
        setTitle(R.string.request_sent);
        setDescription(R.string.b_listing_claim_sent);
        setConfirmText(R.string.ok_got_it);
    }

    @Override
    protected void onConfirmButtonClicked() {
        // Finishes with RESULT_OK, which the claim form passes on to its own caller.
        NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
    }

    /**
     * The post is queued on the shared async connection handler, and its result arrives at
     * onClaimRequestResult.
     */
    private void requestBListingClaim(final int businessId, final BListingClaim bListingClaim) {
        final BListingClaimRequest request = getRequestEndpoint(BListingClaimRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(
                request.post(businessId, bListingClaim), onClaimRequestResult);
    }

    private RequestResultListener onClaimRequestResult = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            // The result is handled on the UI thread, since it hides dialogs, shows toasts and
            // finishes the activity.
            runOnUiThread(() -> {
                hideProgressDialog();

                // A null response only hides the progress dialog and leaves the screen as it is.
                if (response != null) {
                    if (response.hasException()) {
                        final Intent data = new Intent();
                        // Only a RequestConnectionException supplies field errors; for other
                        // exceptions the intent has no "errors" extra, so the claim form falls
                        // back to a toast.
                        if (response.getException() instanceof RequestConnectionException) {
                            final RequestConnectionException connectionException = (RequestConnectionException) response.getException();
                            data.putExtra("errors", (Serializable) connectionException.getErrors());
                        } else {
                            UiUtils.showToastFromException(BListingClaimConfirmActivity.this, response);
                        }
                        NavigationUtilsOld.finishWithResult(BListingClaimConfirmActivity.this, RESULT_CANCELED, data);
                    } else {
                        getAnalyticsResolver().reportBListingClaimSent(businessId);
                        // Marks success on the inherited success field and reports the sent claim
                        // to analytics, only for a response without an exception.
                        success = true;
                    }
                }
            });
        }
    };
}
