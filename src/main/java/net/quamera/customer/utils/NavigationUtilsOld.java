/*
 * Collects the request codes, extra keys and start helpers for the customer app's screens, one
 * nested class per screen, so a caller and its target screen share the same constants. Most
 * starters build an Intent, put their arguments under the class's DATA_ keys and start it for
 * result under the class's REQUEST code, which the caller's onActivityResult then matches.
 * Starters that want an animated entry go through the private startActivityWithTransition
 * overloads, and all of them end in the list version. WebView.startActivity and ConfirmDialog
 * instead hand an entry data object to NavigationUtils.start. The finish helpers close a screen
 * with a result for its caller.
 */
package net.quamera.customer.utils;

import android.app.Activity;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.util.Pair;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

import net.quamera.common.base.navigation.BaseEntryDataObject;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.dialogs.ConfirmDialogParams;
import net.quamera.customer.MainActivity;
import net.quamera.customer.activities.Adyen3dsWebViewActivity;
import net.quamera.customer.activities.DonationStatusActivity;
import net.quamera.customer.activities.booking.SelectServiceActivity;
import net.quamera.customer.activities.businessdetails.ServicePhotosSwipeActivity;
import net.quamera.customer.activities.dialogs.EnterTextDialogActivity;
import net.quamera.customer.activities.reviews.ReviewActivity;
import net.quamera.customer.activities.reviews.UserReviewsActivity;
import net.quamera.customer.activities.settings.AccountDetailsActivity;
import net.quamera.customer.activities.settings.BirthdayDialogActivity;
import net.quamera.customer.activities.settings.address.AddressActivity;
import net.quamera.customer.activities.settings.address.AddressHintsActivityOld;
import net.quamera.customer.activities.settings.address.AddressInputHintsActivity;
import net.quamera.customer.basic.android.utils.navigation.BasicNavigationUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject;
import net.quamera.customer.basic.logic.navigation.dialogs.confirm.ConfirmDialogEntryDataObject;
import net.quamera.customer.basic.logic.navigation.booking.BaseTimeSlotsEntryDataObject;
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants;
import net.quamera.customer.data.BookingNavigationParams;
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse;
import net.quamera.customer.lib.data.Location;
import net.quamera.customer.lib.data.Service;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.DonationParams;
import net.quamera.customer.lib.data.cust.review.BusinessSimplified;
import net.quamera.customer.lib.data.cust.review.ReviewDetailed;
import net.quamera.customer.utils.extensions.IntentUtils;

/**
 * Class for starting / finishing activities / fragments providing unification of this functions along application.
 */
public final class NavigationUtilsOld {

	private static final String TAG = NavigationUtilsOld.class.getSimpleName();

	// Blocking default constructor, all methods should be used statically
	private NavigationUtilsOld() {}

	/**
	 * Uses scene-transition options with no shared elements, so only window-level transitions run.
	 */
	private static void startActivityWithTransition(Activity activity, Intent intent, int requestCode) {
		startActivityWithTransition(activity, intent, requestCode, (List<View>) null);
	}

	/**
	 * A null view becomes a null list, which the list overload treats as no shared elements.
	 */
	private static void startActivityWithTransition(Activity activity, Intent intent, int requestCode, View sharedView) {
		if (sharedView == null) {
			startActivityWithTransition(activity, intent, requestCode, (List<View>) null);
		} else {
			startActivityWithTransition(activity, intent, requestCode, Collections.singletonList(sharedView));
		}
	}

	/**
	 * Turns each shared view into a (view, transition name) pair, builds scene-transition options
	 * and starts the intent for result with them. Nothing starts when the activity is destroyed or
	 * finishing, so a late call after the screen has closed is silently dropped and no result ever
	 * comes back. Any exception while the options are built or used falls back to a plain start
	 * for result with no animation.
	 */
	private static void startActivityWithTransition(Activity activity, Intent intent, int requestCode, List<View> sharedViewList) {
		if (!activity.isDestroyed() && !activity.isFinishing()) {
			try {
				List<Pair<View, String>> sharedViews = new ArrayList<>();
				if (sharedViewList != null) {
					for (View view : sharedViewList) {
						sharedViews.add(new Pair<>(view, view.getTransitionName()));
					}
				}
				// makeSceneTransitionAnimation takes a varargs array, so the list is copied into a
				// raw Pair array; with no views the array has length 0 and options are still made.
				Pair[] pairs = new Pair[sharedViews.size()];
				sharedViews.toArray(pairs);
				ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pairs);
				activity.startActivityForResult(intent, requestCode, options.toBundle());
			} catch (Exception e) {
				// Fall back to a regular start when the scene transition can't be used
				activity.startActivityForResult(intent, requestCode);
			}
		}
	}

	/**
	 * Finish specified activity as canceled.
	 *
	 * @param activity - activity to finish
	 */
	public static void cancel(Activity activity) {
		// RESULT_CANCELED is 0, and the null data reaches the caller's onActivityResult as a null
		// Intent.
		finishWithResult(activity, Activity.RESULT_CANCELED, null);
	}

	/**
	 * Finish specified activity with result code.
	 *
	 * @param activity   - activity to finish
	 * @param resultCode - result code to be returned to the calling activity
	 * @param data       - returned data (Intent parameter)
	 */
	public static void finishWithResult(Activity activity, int resultCode, Intent data) {
		// runOnUiThread runs the block at once when already on the main thread and posts it
		// otherwise, so this may be called from background callbacks.
		activity.runOnUiThread(() -> {
			ViewUtils.hideSoftKeyboard(activity);
			// The result must be set before finishing for the caller to receive it;
			// finishAfterTransition plays any reverse scene transition before the activity ends.
			activity.setResult(resultCode, data);
			activity.finishAfterTransition();
		});
	}

	/**
	 * Logs and delegates; a Context is enough because no result comes back.
	 */
	public static void RequestRestart(Context context) {
		Log.d(TAG, "RequestRestart()");

		BasicNavigationUtils.requestRestart(context);
	}

	/**
	 * Soft restart reopens Main with clearHistory true, fromSplash false and no MyQuamera payload.
	 */
	public static void RequestSoftRestart(Activity activity) {
		Main.startActivity(activity, true, false, null);
	}

	/**
	 * Unlike RequestSoftRestart, this needs only a Context, not an Activity.
	 */
	public static void RequestHardRestart(Context context) {
		BasicNavigationUtils.requestHardRestart(context);
	}

	/**
	 * Main activity
	 */
	public static final class Main
	{
		/**
		 * The request codes in this file are all distinct, from 1 to 142, and fit in 16 bits as
		 * AndroidX activities require, so a caller's onActivityResult can tell screens apart by
		 * code alone.
		 */
		public static final int REQUEST = 1;
		public static final String DATA_FROM_SPLASH = "from_splash";
		public static final String DATA_MY_QUAMERA = "my_quamera";
		public static final String DATA_ENTRY_DATA_OBJECT = "entry_data_object";

		/**
		 * Private, so only startActivityForBranchDeepLink in this file writes these keys.
		 */
		private static final String BRANCH_KEY = "branch";
		private static final String BRANCH_FORCE_NEW_SESSION = "branch_force_new_session";

		/**
		 * myQuamera may be null, as RequestSoftRestart passes. FLAG_ACTIVITY_REORDER_TO_FRONT
		 * brings an existing MainActivity in the task forward instead of stacking a second one;
		 * with clearHistory true the intent also goes through IntentUtils.clearHistory.
		 */
		public static void startActivity(final Activity activity, boolean clearHistory, boolean fromSplash, MyQuameraResponse myQuamera)
		{

			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			intent.putExtra(DATA_FROM_SPLASH, fromSplash);
			intent.putExtra(DATA_MY_QUAMERA, myQuamera);
			if (clearHistory)
			{
				IntentUtils.clearHistory(intent);
			}
			activity.startActivityForResult(intent, REQUEST);
		}

		/**
		 * CLEAR_TOP with SINGLE_TOP pops any activities above an existing MainActivity and hands
		 * it this intent through onNewIntent rather than recreating it. Started without a request
		 * code, so no result is returned.
		 */
		public static void startActivityForBranchDeepLink(final Activity activity, String deeplink)
		{
			Intent intent = new Intent(activity, MainActivity.class);
			intent.putExtra(BRANCH_KEY, deeplink);
			intent.putExtra(BRANCH_FORCE_NEW_SESSION, true);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
			activity.startActivity(intent);
		}

		/**
		 * Same as startActivity except that history clearing is unconditional and the payload is
		 * an entry data object instead of the splash flag and MyQuamera extras.
		 */
		public static void startActivityWithEntryDataObject(final Activity activity, BaseEntryDataObject entryDataObject)
		{
			Intent intent = new Intent(activity, MainActivity.class);
			intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
			IntentUtils.clearHistory(intent);
			intent.putExtra(DATA_ENTRY_DATA_OBJECT, entryDataObject);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Open edit account address section
	 */
	public static final class AccountAddress
	{
		public static final int REQUEST = 26;
		/**
		 * Result codes 1 to 4 start at Activity.RESULT_FIRST_USER, so they never clash with
		 * RESULT_OK (-1) or RESULT_CANCELED (0).
		 */
		public static final int RESULT_BAD_APPOINTMENT_PARAMS = 1;
		public static final int RESULT_LOGIN_NEEDED = 2;
		/**
		 * indicates that time slot in provided appointment params builer is already reserved
		 */
		public static final int RESULT_TIME_SLOT_INVALID = 3;
		public static final int RESULT_CLEAR_ADDRESS = 4;

		public static final String DATA_CUSTOMER = "customer";

		public static final String DATA_LOCATION = "location";
		public static final String DATA_ALREADY_SET = "already_set";
		public static final String DATA_FOR_BOOKING = "for_booking";
		/**
		 * (Optional) Appointment params when coming from booking
		 */
		public static final String DATA_PARAMS = "params";

		public static final String DATA_APPOINTMENT_PARAMS_BUILDER = "appointment_params_builder";

		/**
		 * Settings entry: passes the whole customer and marks the screen as not for booking.
		 */
		public static void startActivity(final Activity activity, Customer customer)
		{
			Intent intent = new Intent(activity, AddressActivity.class);
			intent.putExtra(DATA_CUSTOMER, customer);
			intent.putExtra(DATA_FOR_BOOKING, false);
			activity.startActivityForResult(intent, REQUEST);
		}

		/**
		 * Like startActivity but passes only a location instead of a customer.
		 */
		public static void startActivityWithoutAddress(final Activity activity, Location location)
		{
			Intent intent = new Intent(activity, AddressActivity.class);
			intent.putExtra(DATA_LOCATION, location);
			intent.putExtra(DATA_FOR_BOOKING, false);
			activity.startActivityForResult(intent, REQUEST);
		}

		/**
		 *
		 * @param activity
		 * @param location
		 * @param alreadySet
		 * @param params optional
		 */
		public static void startActivityForBooking(final Activity activity, Location location, boolean alreadySet, BookingNavigationParams params)
		{
			// Booking entry: sets DATA_FOR_BOOKING true and records whether the location is
			// already set; params may be null and is then stored as a null extra.
			Intent intent = new Intent(activity, AddressActivity.class);
			intent.putExtra(DATA_LOCATION, location);
			intent.putExtra(DATA_FOR_BOOKING, true);
			intent.putExtra(DATA_ALREADY_SET, alreadySet);
			intent.putExtra(DATA_PARAMS, params);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static final class AddressHints
	{
		/**
		 * Result codes 1 to 3 repeat AccountAddress's values; the two screens are told apart only
		 * by the request code the result arrives under, 102 here against 26.
		 */
		public static final int REQUEST = 102;
		/**
		 * Error code for returning when Appointment params param is incorrect or null
		 */
		public static final int RESULT_BAD_APPOINTMENT_PARAMS = 1;
		/**
		 * Error code for returning when login user needed
		 */
		public static final int RESULT_LOGIN_NEEDED = 2;
		/**
		 * Error code for return at least one of passed time slots is not valid any more
		 */
		public static final int RESULT_TIME_SLOT_INVALID = 3;

		public static final String DATA_FOR_BOOKING = "for_booking";
		/**
		 * (Optional) Appointment params when coming from booking
		 */
		public static final String DATA_PARAMS = "params";

		public static final String DATA_APPOINTMENT_PARAMS_BUILDER = "appointment_params_builder";


		/**
		 * Non-booking entry, so no params extra is written.
		 */
		public static void startActivity(final Activity activity)
		{
			Intent intent = new Intent(activity, AddressHintsActivityOld.class);
			intent.putExtra(DATA_FOR_BOOKING, false);
			activity.startActivityForResult(intent, REQUEST);
		}

		/**
		 * @param activity
		 * @param params   optional
		 */
		public static void startActivityForBooking(final Activity activity, BookingNavigationParams params)
		{
			// Booking entry; params may be null.
			Intent intent = new Intent(activity, AddressHintsActivityOld.class);
			intent.putExtra(DATA_FOR_BOOKING, true);
			intent.putExtra(DATA_PARAMS, params);
			activity.startActivityForResult(intent, REQUEST);
		}

	}

	public static final class AddressInputHints
	{
		public static final int REQUEST = 103;

		public static final String DATA_TEXT = "text";
		public static final String DATA_CITY = "city";
		public static final String DATA_ZIP = "zip";
		public static final String DATA_IS_CITY = "is_city";

		/**
		 * Passes the typed text and whether the field being filled is the city field.
		 */
		public static void startActivity(final Activity activity, String text, boolean isCity)
		{
			Intent intent = new Intent(activity, AddressInputHintsActivity.class);
			intent.putExtra(DATA_TEXT, text);
			intent.putExtra(DATA_IS_CITY, isCity);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	/**
	 * Holds only a request code; nothing in this file starts an activity under it.
	 */
	public static final class ContactUtils
	{
		public static final int REQUEST = 131;
	}

	public static final class Review
	{
		public static final int REQUEST = 29;

		public static final String DATA_REVIEW_BUSINESS_ID = "business_id";
		public static final String DATA_REVIEW_BUSINESS = "business_name";
		public static final String DATA_REVIEW_RATING = "rating";
		public static final String DATA_REVIEW_ID = "review_id";
		public static final String DATA_REVIEW_DETAILS = "review_detailed";
		public static final String DATA_APPOINTMENT_ID = "appointment_id";
		public static final String DATA_SOURCE = "source";
		public static final String DATA_SECRET = "secret";

		/**
		 * rating and appointmentId are Integer, so putExtra resolves to the Serializable overload
		 * without unboxing and a null value is stored rather than throwing.
		 */
		public static void startActivityForNew(final Activity activity, BusinessSimplified business, int businessId, Integer rating, String source, String secret, Integer appointmentId)
		{
			Intent intent = new Intent(activity, ReviewActivity.class);
			intent.putExtra(DATA_REVIEW_BUSINESS, business);
			intent.putExtra(DATA_REVIEW_BUSINESS_ID, businessId);
			intent.putExtra(DATA_REVIEW_RATING, rating);
			intent.putExtra(DATA_SOURCE, source);
			intent.putExtra(DATA_SECRET, secret);
			intent.putExtra(DATA_APPOINTMENT_ID, appointmentId);
			activity.startActivityForResult(intent, REQUEST);
		}

		/**
		 * Edit entry: writes the review id and its details instead of rating, source, secret and
		 * appointment id; the business and business id are written by both entries.
		 */
		public static void startActivityForEdit(final Activity activity, BusinessSimplified business, int businessId, int id, ReviewDetailed review)
		{
			Intent intent = new Intent(activity, ReviewActivity.class);
			intent.putExtra(DATA_REVIEW_BUSINESS, business);
			intent.putExtra(DATA_REVIEW_BUSINESS_ID, businessId);
			intent.putExtra(DATA_REVIEW_ID, id);
			intent.putExtra(DATA_REVIEW_DETAILS, review);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static final class RequestImage
	{
		public static final class FromCamera
		{
			public static final int REQUEST = 3;
		}
	}

	/**
	 * Request code only; no starter for it is in this file.
	 */
	public static final class RequestGooglePay
	{
		public static final int REQUEST = 71;
	}

	public static final class RequestNotFound
	{
		public static final int REQUEST = 50;
	}

	public static class NotificationsSettings
	{
		public static final int REQUEST = 141;

		public static void startActivity(final Activity activity)
		{
			// Navigate to device notification settings
			Intent intent = new Intent("android.settings.APP_NOTIFICATION_SETTINGS");
			// The literal strings equal Settings.ACTION_APP_NOTIFICATION_SETTINGS and
			// Settings.EXTRA_APP_PACKAGE; the package name picks this app's page.
			intent.putExtra("android.provider.extra.APP_PACKAGE", activity.getPackageName());
			// Started for result, so the caller is called back under 141 when the user comes back
			// from the system screen.
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static class LocationSettings
	{
		public static final int REQUEST = 136;
	}

	public static final class LocationEnable
	{
		public static final int REQUEST = 36;
	}

	public static class LocalAlarm
	{
		public static final int REQUEST = 142;
	}

	public static class GoogleSignIn
	{
		public static final int REQUEST = 140;
	}

	public static final class SelectService
	{
		public static final int REQUEST = 16;

		public static final String DATA_BUSINESS_ID = "business_id";
		public static final String DATA_BOOKING_SOURCE = "booking_source";
		public static final String DATA_VARIANT_ID = "variant_id";
		public static final String DATA_SERVICE_ID = "service_id";
		public static final String DATA_TRAVELING_SERVICES = "traveling_services";

		/**
		 * Target activity : {@link SelectServiceActivity}
		 */
		public static void startActivity(final Activity activity, AnalyticsConstants.BookingSource bookingSource, boolean travelingServices, int businessId)
		{
			// bookingSource is an enum, which travels as a Serializable extra; the other two are
			// primitives.
			Intent intent = new Intent(activity, SelectServiceActivity.class);
			intent.putExtra(DATA_BOOKING_SOURCE, bookingSource);
			intent.putExtra(DATA_TRAVELING_SERVICES, travelingServices);
			intent.putExtra(DATA_BUSINESS_ID, businessId);
			activity.startActivityForResult(intent, REQUEST);
		}

	}

	public static final class UserReviews
	{
		/**
		 * Started without a request code, so the caller gets no result.
		 */
		public static void startActivity(final Activity activity)
		{
			Intent intent = new Intent(activity, UserReviewsActivity.class);
			activity.startActivity(intent);
		}
	}

	public static final class ServicePhotosSwipe
	{
		public static final int REQUEST = 128;
		public static final String DATA_SERVICE = "service";
		public static final String DATA_IMAGE_POSITION = "image_position";
		public static final String DATA_BUSINESS_ID = "business_id";
		public static final String DATA_TIME_SLOTS_PARAMS = "time_slots_params";
		public static final String DATA_SELECTED_VARIANT = "selected_variant";

		/**
		 * Opens the photo pager at imagePosition with imageView as the shared element of the entry
		 * transition; a null imageView means no shared element. The result comes back under 128.
		 */
		public static void startActivityForBackWithResult(final Activity activity, Service service, int businessId, int imagePosition, View imageView)
		{
			Intent intent = new Intent(activity, ServicePhotosSwipeActivity.class);
			intent.putExtra(DATA_SERVICE, service);
			intent.putExtra(DATA_BUSINESS_ID, businessId);
			intent.putExtra(DATA_IMAGE_POSITION, imagePosition);
			startActivityWithTransition(activity, intent, REQUEST, imageView);
		}

		public static void startActivity(final Activity activity, Service service, BaseTimeSlotsEntryDataObject timeSlotsParams, int imagePosition, View imageView)
		{
			Intent intent = new Intent(activity, ServicePhotosSwipeActivity.class);
			intent.putExtra(DATA_SERVICE, service);
			// timeSlotsParams must be non-null, since its business id is read here; the whole
			// object is passed as well.
			intent.putExtra(DATA_BUSINESS_ID, timeSlotsParams.getBusinessId());
			intent.putExtra(DATA_TIME_SLOTS_PARAMS, timeSlotsParams);
			intent.putExtra(DATA_IMAGE_POSITION, imagePosition);
			startActivityWithTransition(activity, intent, REQUEST, imageView);
		}
	}

	public static final class Birthday
	{
		public static final int REQUEST = 34;

		public static final String DATA_BIRTHDAY = "birthday";
		public static final String DATA_AGE_VALIDATION = "age_validation";

		/**
		 * Calendar is Serializable, so it travels as a Serializable extra; the dialog opens
		 * through the transition helper with no shared views.
		 */
		public static void startActivity(final Activity activity, Calendar birthday, boolean ageValidation)
		{
			Intent intent = new Intent(activity, BirthdayDialogActivity.class);
			intent.putExtra(DATA_BIRTHDAY, birthday);
			intent.putExtra(DATA_AGE_VALIDATION, ageValidation);
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class RequestAccountDetails
	{
		public static final int REQUEST = 25;
		public static final String DATA_CUSTOMER = "customer";

		/**
		 * Passes the customer to the account details screen; its result arrives under 25.
		 */
		public static void startActivity(final Activity activity, Customer customer)
		{
			Intent intent = new Intent(activity, AccountDetailsActivity.class);
			intent.putExtra(DATA_CUSTOMER, customer);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static final class RequestEnterText
	{
		public static final int REQUEST = 14;

		public static final String DATA_LABEL = "label";
		public static final String DATA_ICON = "icon";
		public static final String DATA_TEXT = "text";
		public static final String DATA_INPUT_TYPE = "input_type";
		public static final String DATA_CONFIRM_BUTTON_TEXT = "confirm_button_text";


		public static void startActivity(final Activity activity, String label, Integer icon, int inputType, String text, String confirmButtonText)
		{
			Intent intent = new Intent(activity, EnterTextDialogActivity.class);
			intent.putExtra(DATA_LABEL, label);
			// icon is an Integer that may be null; like the Review starter it goes through the
			// Serializable overload.
			intent.putExtra(DATA_ICON, icon);
			intent.putExtra(DATA_TEXT, text);
			intent.putExtra(DATA_INPUT_TYPE, inputType);
			intent.putExtra(DATA_CONFIRM_BUTTON_TEXT, confirmButtonText);

			// Goes through the transition helper, so a destroyed or finishing caller starts
			// nothing.
			startActivityWithTransition(activity, intent, REQUEST);
		}
	}

	public static final class WebView
	{
		// Read back by the view models' legacyBeBackWithData as the Adyen 3DS web view's request code.
		public static final int REQUEST_ADYEN_3DS = 96;

		public static final String DATA_URL = "url";
		public static final String DATA_BODY = "body";
		public static final String DATA_TERM_URL = "is_for_post";

		public static void startActivityForAdyen3ds(final Activity activity, String url, byte[] body, String termUrl)
		{
			// The web view POSTs body to url and finishes when the issuer redirects to the 3DS1 result.
			Intent intent = new Intent(activity, Adyen3dsWebViewActivity.class);
			intent.putExtra(DATA_URL, url);
			intent.putExtra(DATA_BODY, body);
			intent.putExtra(DATA_TERM_URL, termUrl);
			// Started directly, without the destroyed or finishing check and transition options of
			// startActivityWithTransition.
			activity.startActivityForResult(intent, REQUEST_ADYEN_3DS);
		}

		/**
		 * Opens the app's web view screen on url under the given title.
		 */
		public static void startActivity(final Activity activity, String title, String url)
		{
			// Builds the entry object as (url, title), the reverse of this method's parameter
			// order, and no request code is used here.
			NavigationUtils.start(activity, new WebViewEntryDataObject(url, title));
		}
	}

	/**
	 * Asks a yes/no question in the app's confirm dialog. The answer comes back to the caller's
	 * onActivityResult under REQUEST: RESULT_OK for the positive button, RESULT_CANCELED for the
	 * negative one.
	 */
	public static final class ConfirmDialog
	{
		public static final int REQUEST = 18;

		public static void startActivity(final Activity activity, String title, String message, String negativeText, String positiveText)
		{
			// Leaves the image and the other optional fields null, puts the positive button first
			// with default styling and styles the negative one Secondary on White.
			NavigationUtils.start(activity, new ConfirmDialogEntryDataObject(
					(ConfirmDialogParams.ImageParams) null, title, null, message, null,
					new ConfirmDialogEntryDataObject.ButtonData(positiveText, () -> {
						// Each button lambda is a Kotlin function type, so it must return
						// Unit.INSTANCE.
						sendResult(activity, Activity.RESULT_OK);
						return Unit.INSTANCE;
					}),
					new ConfirmDialogEntryDataObject.ButtonData(negativeText,
							new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White), () -> {
						sendResult(activity, Activity.RESULT_CANCELED);
						return Unit.INSTANCE;
					})));
		}

		/**
		 * Fakes an activity result for the caller: createPendingResult makes a PendingIntent that,
		 * when sent, delivers resultCode and an empty Intent to the activity's onActivityResult
		 * under REQUEST. FLAG_ONE_SHOT lets it fire once; FLAG_IMMUTABLE is required for
		 * PendingIntents on Android 12 and later.
		 */
		private static void sendResult(Activity activity, int resultCode)
		{
			try {
				activity.createPendingResult(REQUEST, new Intent(), PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE)
						.send(resultCode);
			} catch (PendingIntent.CanceledException e) {
				// If the PendingIntent was cancelled, only the stack trace is printed and the
				// caller receives no result.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Posts a donation and shows its status; RESULT_OK comes back under REQUEST once it is paid.
	 */
	public static final class DonationStatus
	{
		public static final int REQUEST = 110;

		public static final String DATA_BUSINESS_ID = "business_id";
		public static final String DATA_DONATION_PARAMS = "donation_params";
		public static final String DATA_DONATIONS_PROMO = "donations_promo";

		/**
		 * Passes the business id, the donation params and whether to show the donations promo.
		 */
		public static void startActivity(final Activity activity, int businessId, DonationParams donationParams, boolean donationsPromo)
		{
			Intent intent = new Intent(activity, DonationStatusActivity.class);
			intent.putExtra(DATA_BUSINESS_ID, businessId);
			intent.putExtra(DATA_DONATION_PARAMS, donationParams);
			intent.putExtra(DATA_DONATIONS_PROMO, donationsPromo);
			activity.startActivityForResult(intent, REQUEST);
		}
	}

	public static class ShareChooser
	{
		public static final int REQUEST = 139;
	}

	/**
	 * Three separate codes, so each in-app update flow reports back under its own code.
	 */
	public static class GoogleInAppUpdate
	{
		public static final int REQUEST_IMMEDIATE = 133;
		public static final int REQUEST_FLEXIBLE = 134;
		public static final int REQUEST_INSTALLING = 135;
	}

	public static class GoogleAuth
	{
		public static final int REQUEST_PHONE_HINT = 138;
		public static final int REQUEST_EMAIL_HINT = 137;
	}
}
