/*
 * Sends one donation for a business and shows whether it succeeded. onCreate sets the progress
 * text and posts the donation from the intent extras read in initData. A failed request cancels
 * straight back. Otherwise the receipt is stored and success is set, immediately or 500 ms after a
 * 3DS screen is launched. A 3DS result sets successAfter3ds and redraws the status. The confirm
 * button returns RESULT_OK only when success and a successful outcome agree; the other paths
 * cancel.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.connection.request.cust.DonationsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.PostDonationResponse;
import net.quamera.customer.lib.data.cust.DonationParams;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceipt;
import net.quamera.customer.lib.data.cust.pos.PosTransactionReceiptNoteType;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.Payment3dsUtils;
import net.quamera.customer.utils.UiUtils;

public class DonationStatusActivity extends StatusActivity {

	private int businessId;
	private DonationParams donationParams;
	private PosTransactionReceipt receipt;
	private boolean donationsPromo;
	/**
	 * Set only from a 3DS result, and it counts as success even when the receipt status is not
	 * SUCCESS.
	 */
	private boolean successAfter3ds = false;

	@Override
	protected void confStatusAfterAnimation() {
		// Reads receipt, which requestDonation stores before success can be set.
		if (PosTransactionStatusType.SUCCESS.equals(receipt.getStatusType()) || successAfter3ds) {
			setImage(R.drawable.donation_success);
			setBackgroundColor(R.color.green_status);
			setTitle(R.string.thank_you);
			if (donationsPromo) {
				setDescription(R.string.donation_support_pay_success_description_promo);
			} else {
				// The Polish WOSP thank-you text is used only when there is no promo.
				if ("pl".equals(QuameraApplication.getAppPreferences().getApiCountry())) {
					setDescription(R.string.donation_support_pay_success_description_wosp);
				} else {
					setDescription(R.string.donation_support_pay_success_description);
				}
			}
			setConfirmText(R.string.ok_got_it);
		} else {
			setImage(R.drawable.card_failed);
			setBackgroundColor(R.color.red_status);
			setTitle(R.string.pos_transaction_payment_failed);
			// A description appears only when the receipt note is a reject reason; any other
			// failure keeps the default description.
			if (receipt.getNote() != null && PosTransactionReceiptNoteType.REJECT_REASON.equals(receipt.getNote().getType())) {
				setDescription(receipt.getNote().getMessage());
			}
			setConfirmText(R.string.go_back);
			// Try again cancels, which leaves the donation screen open to pay again.
			setExtraButtonText(R.string.try_again);
		}
	}

	@Override
	protected void onConfirmButtonClicked() {
		// The success flag and the donation outcome pick the result: RESULT_OK to the caller, otherwise cancel.
		if (success && (PosTransactionStatusType.SUCCESS.equals(receipt.getStatusType()) || successAfter3ds)) {
			NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
		} else {
			NavigationUtilsOld.cancel(this);
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Progress text is set before the request so that it shows while the donation is posted.
		setProgressText(R.string.pos_transaction_payment_verified);
		requestDonation();
	}

	@Override
	protected void initData() {
		businessId = getIntent().getIntExtra("business_id", -1);
		donationParams = (DonationParams) getIntent().getSerializableExtra("donation_params");
		donationsPromo = getIntent().getBooleanExtra("donations_promo", false);
	}

	public void requestDonation() {
		DonationsRequest service = getRequestEndpoint(DonationsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(service.post(businessId, donationParams), response -> {
			this.runOnUiThread(() -> {
				if (response != null) {
					if (response.hasException()) {
						UiUtils.showToastFromException(DonationStatusActivity.this, (BaseResponse) response);
						NavigationUtilsOld.cancel(DonationStatusActivity.this);
					} else {
						PostDonationResponse postDonationResponse = (PostDonationResponse) response;
						receipt = postDonationResponse.getReceipt();
						if (postDonationResponse.getThreeDData() != null) {
							Payment3dsUtils.navigateTo3ds(postDonationResponse.getThreeDData(), DonationStatusActivity.this);
							// success turns true 500 ms after the 3DS screen is launched, without
							// waiting for it to finish.
							new Handler().postDelayed(() -> success = true, 500);
						} else {
							success = true;
						}
					}
				}
			});
		});
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// An Adyen 3DS web result of 101 counts as success, and other result codes for that
		// request leave the flag unchanged. The native 3DS request sets the flag from RESULT_OK,
		// so a failure there clears it.
		if (requestCode == NavigationUtilsOld.WebView.REQUEST_ADYEN_3DS && resultCode == 101) {
			successAfter3ds = true;
			confStatusAfterAnimation();
		} else if (requestCode == NavigationUtils.ActivityStartParams.THREE_D_S_PAYMENT.requestCode) {
			successAfter3ds = resultCode == RESULT_OK;
			confStatusAfterAnimation();
		}

	}

	@Override
	protected void onExtraButtonClicked() {
		// The extra button always cancels, whatever the outcome.
		NavigationUtilsOld.cancel(this);
	}
}
