/*
 * Lets the user pick a donation amount for one business and pay it with a saved card or Google
 * Pay. onCreate inflates the layout, initData reads intent extras and config, confViews wires the
 * listeners, and requestDonations loads the amounts. A successful load picks the selected donation
 * and calls the inherited requestPaymentMethods, whose callbacks switch between the add-card and
 * pay buttons. Paying builds DonationParams and starts the donation status screen; its RESULT_OK
 * closes this screen with RESULT_OK too.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivityDonationBinding;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.request.cust.DonationsRequest;
import net.quamera.common.base.networking.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.GetDonationResponse;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.Error;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.data.cust.Donation;
import net.quamera.customer.lib.data.cust.DonationParams;
import net.quamera.customer.lib.data.cust.pos.PosExternalPaymentMethod;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel;
import net.quamera.customer.mvvm.login.email.EmailLoginWelcomeActivityViewModel;
import net.quamera.customer.utils.datadog.LoginCujFlow;
import net.quamera.customer.mvvm.payments.NewCreditCardViewModel;
import net.quamera.customer.utils.AvsUtils;
import net.quamera.customer.utils.BusinessUtils;
import net.quamera.customer.utils.CreditCardUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.basic.logic.utils.UrlHelper;
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants;
import net.quamera.customer.views.header.TextHeaderView;

public class DonationActivity extends PayActivity {

	private ActivityDonationBinding binding;
	private int businessId;
	private BusinessDetails businessDetails;
	/**
	 * Kept for the whole screen and filled again on each payment attempt in
	 * choosePaymentMethodAndGoToConfirm.
	 */
	private DonationParams.Builder donationParamsBuilder;
	/**
	 * Null until requestDonations picks one; afterwards it changes only through the selector
	 * listener.
	 */
	private Donation selectedDonation;
	private ArrayList<Donation> donations;
	private Config config;
	private boolean donationsPromo;
	private DecimalFormatSpecs currency;

	@Override
	protected void onPaymentMethodsResponseException(BaseResponse response) {
		// Looks through the request errors for one whose field is "access_token". On the first
		// match it treats the session as expired and returns early, so the generic error toast is
		// skipped. Every other failure ends in the generic toast.
		if (response.getException() instanceof RequestConnectionException) {
			List<Error> errors = ((RequestConnectionException) response.getException()).getErrors();
			if (errors != null) {
				for (Error error : errors) {
					if ("access_token".equals(error.getField())) {
						if (getCacheResolver().isLoggedIn()) {
							getAnalyticsResolver().reportExpiredSessionToken(getCacheResolver().getAccessToken());
						}
						// The token is reported before it is cleared because the report reads the
						// current token.
						getCacheResolver().setAccessToken("");
						UiUtils.showSuccessToast(this, getString(R.string.session_error));
						navigateTo(new EmailLoginWelcomeActivityViewModel.EntryDataObject(
								AnalyticsConstants.RegistrationPath.Other.INSTANCE, null, null, LoginCujFlow.Companion.createNew()));
						return;
					}
				}
			}
		}
		UiUtils.showToastFromException(this, response);
	}

	@Override
	protected void onPaymentMethodsResponseSuccess() {
		handlePaymentMethodButtons();
	}

	@Override
	protected void onPaymentMethodDeletedForAvs() {
		handlePaymentMethodButtons();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		if (requestCode == NavigationUtilsOld.DonationStatus.REQUEST) {
			if (resultCode == RESULT_OK) {
				// Passes a completed donation back to whoever opened this screen.
				NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
			}
		} else if (requestCode == NavigationUtils.ActivityStartParams.EMAIL_LOGIN_WELCOME.requestCode) {
			if (resultCode == RESULT_OK) {
				// The login started from onPaymentMethodsResponseException succeeded, so the
				// payment methods are fetched again with the new token.
				requestPaymentMethods();
			}
		}

	}

	@Override
	protected boolean onApplyWindowInsetTop(int insetTop) {
		// binding stays null until onCreate inflates the layout, so insets that arrive earlier are
		// ignored.
		if (binding != null) {
			binding.header.applyWindowInsetTop(insetTop);
		}
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_donation, null, false);
		setContentView(binding.getRoot());
		// Order matters: initData needs binding for the promo title, confViews reads
		// businessDetails and currency set by initData, and the request runs last.
		initData();
		confViews();

		requestDonations();
	}

	public void requestDonations() {
		// The progress dialog is hidden here only on an exception, a null response or an empty
		// donation list.
		showProgressDialog();
		DonationsRequest service = getRequestEndpoint(DonationsRequest.class);
		QuameraApplication.getConnectionHandlerAsync().addRequest(service.get(businessId), response -> {
			// The response callback touches views, so its work is moved to the UI thread.
			this.runOnUiThread(() -> {
				if (response != null) {
					if (response.hasException()) {
						hideProgressDialog();
						UiUtils.showToastFromException(DonationActivity.this, (BaseResponse) response);
						onBackPressed();
					} else {
						GetDonationResponse getDonationResponse = (GetDonationResponse) response;
						// The Google Pay check is enabled only when the response lists external
						// partners and Google Pay among them.
						setShouldCheckGooglePayAvailability(getDonationResponse.getExternalPartners() != null && getDonationResponse.getExternalPartners().getGooglePay());

						donations = getDonationResponse.getDonations();
						if (donations == null || donations.size() == 0) {
							hideProgressDialog();
							onBackPressed();
						} else {
							// The loop does not stop at a match, so with several default entries
							// the last one becomes selected and its amount is shown in the total.
							for (Donation donation : donations) {
								if (donation.isDefault()) {
									selectedDonation = donation;
									if (currency != null) {
										binding.total.setText(currency.parseDouble(donation.getAmount(), false));
									}
								}
							}
							if (selectedDonation == null) {
								// donations cant be empty
								selectedDonation = donations.get(0);
							}
							binding.donationSelection.setVisibility(View.VISIBLE);
							binding.donationSelection.assign(donations, selectedDonation);
							// Payment methods are requested only after the amounts exist, so the
							// pay buttons follow a filled selector.
							requestPaymentMethods();
						}

						// The promo needs all three flags: a present config, the config promo flag
						// and the response promo flag. For example, config promo true with
						// response promo false gives false.
						donationsPromo = config != null && config.getDonationsPromo() && getDonationResponse.isDonationsPromo();
						// Poland always gets the WOSP texts, whatever the promo state. Elsewhere,
						// having rates and having a promo together pick one of four descriptions.
						// For example, rates "2%" with no promo formats the with-rates string
						// around "2%".
						if ("pl".equals(QuameraApplication.getAppPreferences().getApiCountry())) {
							if (!StringUtils.isNullOrEmpty(getDonationResponse.getRates())) {
								binding.description.setText(StringUtils.formatSafe(getString(R.string.donation_support_pay_now_description_wosp_with_rates), getDonationResponse.getRates()));
							} else {
								binding.description.setText(R.string.donation_support_pay_now_description_wosp);
							}
						} else {
							if (!StringUtils.isNullOrEmpty(getDonationResponse.getRates())) {
								if (donationsPromo) {
									binding.description.setText(StringUtils.formatSafe(getString(R.string.donation_support_pay_now_description_with_rates_promo), getDonationResponse.getRates()));
								} else {
									binding.description.setText(StringUtils.formatSafe(getString(R.string.donation_support_pay_now_description_with_rates), getDonationResponse.getRates()));
								}
							} else {
								if (donationsPromo) {
									binding.description.setText(R.string.donation_support_pay_now_description_promo);
								} else {
									binding.description.setText(R.string.donation_support_pay_now_description);
								}
							}
						}
					}
				} else {
					hideProgressDialog();
				}
			});
		});
	}

	private void initData() {
		// The default is -1 when the caller passed no business id.
		businessId = getIntent().getIntExtra("business_id", -1);
		businessDetails = (BusinessDetails) getIntent().getSerializableExtra("business");
		donationParamsBuilder = new DonationParams.Builder();

		config = QuameraApplication.getConfig();
		if (config != null) {
			currency = config.getDefaultCurrency();
			// For the "pl" API country, confViews runs later and replaces this promo title with
			// the WOSP title.
			if (config.getDonationsPromo()) {
				binding.title.setText(R.string.donation_support_pay_now_promo);
			}
		}
	}

	private void confViews() {
		binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
			@Override
			public void onRightObjClicked() {

			}

			@Override
			public void onLeftObjClicked() {
				onBackPressed();
			}
		});

		if ("pl".equals(QuameraApplication.getAppPreferences().getApiCountry())) {
			binding.terms.setVisibility(View.VISIBLE);
			binding.terms.setOnSpanClickedListener((view, span) -> {
				// Only the span tagged "donate_terms" opens the terms web page; other spans do
				// nothing.
				if (span.equals("donate_terms")) {
					NavigationUtilsOld.WebView.startActivity(this, getString(R.string.terms_and_conditions), UrlHelper.getDonateTermsOfService(getCacheResolver()));
				}
			});
			binding.header.setText(R.string.donation_support_wosp);
			binding.title.setText(R.string.donation_support_pay_now_wosp);
		}

		if (businessDetails != null) {
			confBusiness();
		}

		binding.donationSelection.setListener(donation -> {
			selectedDonation = donation;
			if (currency != null) {
				binding.total.setText(currency.parseDouble(donation.getAmount(), false));
			}
			// The selector is assigned the same list again with the new selection so that it
			// redraws.
			binding.donationSelection.assign(donations, selectedDonation);
		});
		binding.addCardButton.setOnClickListener(v ->
				navigateTo(new NewCreditCardViewModel.EntryDataObject(null, false, null)));
		binding.pay.setOnClickListener(v -> {
			// The inherited shouldAskForCardZipCode flag shows the AVS hint dialog instead of
			// paying.
			if (shouldAskForCardZipCode) {
				navigateTo(new HintDialogViewModel.EntryDataObject(getString(AvsUtils.getAvsHintTitleId(QuameraApplication.getApiCountry())), getString(AvsUtils.getAvsHintDescriptionId(QuameraApplication.getApiCountry())), null));
			} else {
				choosePaymentMethodAndGoToConfirm(true);
			}
		});

		binding.googlePay.setOnClickListener(v -> {
			// Starts the Google Pay flow with the selected amount; the token arrives later in
			// onGooglePayTokenObtained.
			initiateGooglePayTransaction(selectedDonation.getAmount(), businessDetails);
		});
	}

	private void confBusiness() {
		binding.businessName.setText(businessDetails.getName());
		binding.businessAddress.setText(BusinessUtils.getAddress(this, businessDetails));
	}

	/**
	 * With no saved payment method, only the add-card button shows. Otherwise the pay button and
	 * the card lines show, with the last digits and expiry joined as month "/" year, e.g. 7 and
	 * 2027 become "7/2027".
	 */
	private void handlePaymentMethodButtons() {
		if (getPaymentMethod() == null) {
			binding.addCardButton.setVisibility(View.VISIBLE);
			binding.pay.setVisibility(View.GONE);
			binding.cardDetails.setVisibility(View.GONE);
			binding.cardExpDate.setVisibility(View.GONE);
		} else {
			binding.addCardButton.setVisibility(View.GONE);
			binding.pay.setVisibility(View.VISIBLE);
			binding.cardDetails.setText(StringUtils.formatSafe(getResources().getString(R.string.use_payment_card), " **** " + CreditCardUtils.getCardLastDigitsSafe(getPaymentMethod())));
			binding.cardExpDate.setText(StringUtils.formatSafe(getResources().getString(R.string.payment_card_valid_till), "" + getPaymentMethod().getExpiryMonth() + "/" + getPaymentMethod().getExpiryYear()));
			binding.cardDetails.setVisibility(View.VISIBLE);
			binding.cardExpDate.setVisibility(View.VISIBLE);
		}
	}

	/**
	 * true sends the saved card's payment method id; false wraps the obtained Google Pay token as
	 * an external payment method. The amount always comes from selectedDonation. The result comes
	 * back to onActivityResult under the DonationStatus request code.
	 */
	private void choosePaymentMethodAndGoToConfirm(boolean creditCard) {
		donationParamsBuilder.amount(selectedDonation.getAmount());
		if (creditCard) {
			donationParamsBuilder.paymentMethod(getPaymentMethod().getPaymentMethodId());
		} else {
			donationParamsBuilder.externalPaymentMethod(PosExternalPaymentMethod.Companion.createForGooglePay(getGooglePayToken()));
		}
		NavigationUtilsOld.DonationStatus.startActivity(this, businessId, donationParamsBuilder.build(), donationsPromo);
	}

	@Override
	protected void onGooglePayTokenObtained() {
		choosePaymentMethodAndGoToConfirm(false);
	}

	@Override
	protected void onGooglePayAvailabilityChecked() {
		// Shows the Google Pay button only when it is available, then refreshes the card buttons
		// as well.
		if (isGooglePayAvailable()) {
			binding.googlePay.setVisibility(View.VISIBLE);
		} else {
			binding.googlePay.setVisibility(View.GONE);
		}
		handlePaymentMethodButtons();
	}

}
