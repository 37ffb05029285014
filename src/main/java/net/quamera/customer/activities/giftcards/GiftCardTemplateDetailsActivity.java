/*
 * Shows one gift card that a business offers and lets the customer order it either for themselves
 * or for a friend. onCreate reads the business and card ids from the intent. requestGiftCard then
 * loads the card and, only on success, chains into requestGiftCardAdditionalInfo for the payment
 * details. One progress dialog spans both requests and is hidden by whichever request ends the
 * chain. The two tabs and onActivityResult keep friendsName and friendsPhone matched to the
 * visible tab, and requestGiftCardOrder sends those fields after the login check, with empty
 * strings for a self order.
 */
package net.quamera.customer.activities.giftcards;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityGiftCardTemplateDetailsBinding;
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardAdditionalInfoRequest;
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardOrderRequest;
import net.quamera.customer.lib.connection.request.cust.giftcards.GiftCardsRequest;
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardAdditionalInfoResponse;
import net.quamera.customer.lib.connection.response.cust.giftcards.GiftCardResponse;
import net.quamera.customer.lib.data.business.giftcards.VoucherOrderParams;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.LoggedUserUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.views.header.TextHeaderView;

public class GiftCardTemplateDetailsActivity extends BaseActivity {

	//-------------------------------------------------------------------------
	// LOCAL DATA

	private ActivityGiftCardTemplateDetailsBinding binding;
	private int businessId;
	private String businessName;
	private String businessAddress;
	private int giftCardId;
	/**
	 * Null until requestGiftCard succeeds; loadGiftCardDetails and the description click both read
	 * it.
	 */
	private GiftCardResponse giftCard;
	/**
	 * Set from the additional-info response and shown in a hint dialog; while it is empty, the
	 * payment details row is hidden.
	 */
	private String paymentDetails;
	private DecimalFormatSpecs currency;
	/**
	 * Empty strings mean the card is for the customer. They are filled from the friend screen's
	 * result, cleared by the "for me" tab, and sent in the order request as they stand.
	 */
	private String friendsName = "";
	private String friendsPhone = "";

	//-------------------------------------------------------------------------
	// INITS

	private TextHeaderView.OnHeaderStatusListener headerListener = new TextHeaderView.OnHeaderStatusListener() {

		@Override
		public void onLeftObjClicked() {
			// The header's left button leaves the screen through NavigationUtilsOld.cancel; the
			// right button has no action.
			NavigationUtilsOld.cancel(GiftCardTemplateDetailsActivity.this);
		}

		@Override
		public void onRightObjClicked() {
		}
	};

	//-------------------------------------------------------------------------
	// LOGIC

	/**
	 * Configures custom tabs layout.
	 *
	 * @param forFriend whether the "for friend" tab is selected
	 */
	private void confTabs(boolean forFriend) {
		// Switching to "for me" also restores the default description text. "For friend" only adds
		// an arrow and keeps whatever text onActivityResult set.
		if (forFriend) {
			FontUtils.setTypefaceBold(binding.forFriendText);
			ContextUtils.setBackgroundResource(binding.forFriend, R.drawable.value_selected_background);
			FontUtils.setTypefaceRegular(binding.forMeText);
			ContextUtils.setBackgroundResource(binding.forMe, R.drawable.tab_middle_background);
			binding.forFriendDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.arrow_right_gray_small, 0);
		} else {
			FontUtils.setTypefaceBold(binding.forMeText);
			ContextUtils.setBackgroundResource(binding.forMe, R.drawable.value_selected_background);
			FontUtils.setTypefaceRegular(binding.forFriendText);
			ContextUtils.setBackgroundResource(binding.forFriend, R.drawable.tab_middle_background);
			binding.forFriendDescription.setText(R.string.gift_cards_rock_their_style);
			binding.forFriendDescription.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
		}
	}

	/**
	 * Configures layout e.g. listeners.
	 */
	private void confViews() {
		binding.businessName.setText(businessName);
		binding.businessAddress.setText(businessAddress);
		final GiftCardTemplateDetailsActivity activity = this;
		// paymentDetails is read at click time, so the dialog shows the value from the latest
		// additional-info response.
		binding.paymentDetails.setOnClickListener(view -> {
			NavigationUtilsOld.HintDialogOld.startActivity(activity, getString(R.string.gift_cards_payment_details), paymentDetails);
		});
		binding.order.setOnClickListener(view -> {
			onOrderClicked();
		});
		binding.forFriend.setOnClickListener(view -> {
			// The tab switches before the friend screen opens; if that screen returns without a
			// result and no friend is stored, onActivityResult switches it back.
			confTabs(true);
			// Passes the currently stored phone and name, which are empty on the first opening.
			NavigationUtilsOld.GiftCardFriend.startActivity(activity, friendsPhone, friendsName);
		});
		binding.forMe.setOnClickListener(view -> {
			confTabs(false);
			// Clearing the friend fields here makes the next order a self order.
			friendsName = "";
			friendsPhone = "";
		});
		binding.description.setOnClickListener(view -> {
			NavigationUtilsOld.HintDialogOld.startActivity(activity, getString(R.string.description), giftCard.description);
		});
		binding.header.setOnHeaderStatusListener(headerListener);
	}

	/**
	 * Inits activity data from intent extras.
	 */
	private void initData() {
		// Missing extras give 0 for both ids and null for the two strings; the ids become path
		// values of every request.
		giftCardId = getIntent().getIntExtra("gift_card", 0);
		businessId = getIntent().getIntExtra("id", 0);
		businessName = getIntent().getStringExtra("name");
		businessAddress = getIntent().getStringExtra("address");
		currency = QuameraApplication.getConfig().getDefaultCurrency();
	}

	/**
	 * Loads gift card details.
	 */
	private void loadGiftCardDetails() {
		binding.giftCard.setVisibility(View.VISIBLE);
		// The description row is made visible only when the description is non-empty.
		if (!StringJavaUtils.isNullOrEmpty(giftCard.description)) {
			binding.description.setVisibility(View.VISIBLE);
		}
		binding.giftCard.setVisibility(View.VISIBLE);
		binding.name.setText(giftCard.name);
		binding.expiresAfter.setText(giftCard.validTill);
		// Both amounts are formatted with the default currency read in initData.
		binding.price.setText(currency.parseDouble(giftCard.itemPrice, false));
		binding.value.setText(currency.parseDouble(giftCard.value, false));
	}

	/**
	 * Handles order click.
	 */
	private void onOrderClicked() {
		// force login
		final GiftCardTemplateDetailsActivity activity = this;
		// requestGiftCardOrder is called only from this callback, after the login check.
		LoggedUserUtils.callForLoggedUserOrLoginFirst(this, () -> {
			activity.requestGiftCardOrder();
		}, false);
	}

	//-------------------------------------------------------------------------
	// REQUESTS

	/**
	 * Requests gift card with given id.
	 */
	private void requestGiftCard() {
		showProgressDialog();
		GiftCardsRequest request = QuameraApplication.getRetrofit().b(GiftCardsRequest.class);
		final GiftCardTemplateDetailsActivity activity = this;
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.getGiftCard(businessId, giftCardId), response -> {
			// The response is handled on the UI thread because it updates views and dialogs.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// On success the progress dialog stays shown, because
					// requestGiftCardAdditionalInfo hides it when its own response arrives.
					if (response != null && !response.hasException()) {
						giftCard = (GiftCardResponse) response;
						loadGiftCardDetails();
						requestGiftCardAdditionalInfo();
					} else {
						hideProgressDialog();
						// A null response only hides the dialog and leaves the screen open; an
						// error response also shows a toast and leaves the screen.
						if (response != null) {
							UiUtils.showToastFromException(activity, response);
							NavigationUtilsOld.cancel(activity);
						}
					}
				}
			});
		});
	}

	/**
	 * Requests gift card additional info.
	 */
	private void requestGiftCardAdditionalInfo() {
		GiftCardAdditionalInfoRequest request = QuameraApplication.getRetrofit().b(GiftCardAdditionalInfoRequest.class);
		final GiftCardTemplateDetailsActivity activity = this;
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(businessId), response -> {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					// The dialog is hidden here for every outcome, which ends the chain started in
					// requestGiftCard.
					hideProgressDialog();
					if (response != null) {
						if (!response.hasException()) {
							GiftCardAdditionalInfoResponse data = (GiftCardAdditionalInfoResponse) response;
							paymentDetails = data.paymentDetails;
							// Example: a null or empty paymentDetails gives GONE, and any other
							// text gives VISIBLE.
							binding.paymentDetails.setVisibility(StringJavaUtils.isNullOrEmpty(paymentDetails) ? View.GONE : View.VISIBLE);
						} else {
							UiUtils.showToastFromException(activity, response);
							NavigationUtilsOld.cancel(activity);
						}
					}
				}
			});
		});
	}

	/**
	 * Requests gift card order.
	 */
	private void requestGiftCardOrder() {
		// The dialog is shown again because the loading chain already hid it.
		showProgressDialog();
		// For "for me" the friend fields are empty strings, so the same request shape covers both
		// tabs.
		VoucherOrderParams params = new VoucherOrderParams(giftCardId, friendsName, friendsPhone);
		GiftCardOrderRequest request = QuameraApplication.getRetrofit().b(GiftCardOrderRequest.class);
		final GiftCardTemplateDetailsActivity activity = this;
		QuameraApplication.getConnectionHandlerAsync().addRequest(request.post(businessId, params), response -> {
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					hideProgressDialog();
					if (response != null) {
						if (!response.hasException()) {
							// Only a successful order opens the success screen; an error shows a
							// toast and keeps this screen open for another try.
							NavigationUtilsOld.GiftCardOrderSuccess.startActivity(activity);
						} else {
							UiUtils.showToastFromException(activity, response);
						}
					}
				}
			});
		});
	}

	//-------------------------------------------------------------------------
	// ANDROID

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// A successful result for request code 114 is passed on to this screen's caller without
		// data.
		if (requestCode == 114 && resultCode == RESULT_OK) {
			NavigationUtilsOld.finishWithResult(this, resultCode, null);
		} else if (requestCode == 120) {
			// The result for request code 120 carries the friend's name and phone as "name" and
			// "phone" extras, and the name replaces the tab description.
			if (resultCode == RESULT_OK) {
				friendsName = data.getStringExtra("name");
				friendsPhone = data.getStringExtra("phone");
				binding.forFriendDescription.setText(friendsName);
			} else if (StringJavaUtils.isNullOrEmpty(friendsName) && StringJavaUtils.isNullOrEmpty(friendsPhone)) {
				confTabs(false);
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gift_card_template_details, null, false);
		setContentView(binding.getRoot());
		// initData must run first: confViews shows the business name and address it reads, and
		// requestGiftCard uses its ids.
		initData();
		confViews();
		requestGiftCard();
	}
}
