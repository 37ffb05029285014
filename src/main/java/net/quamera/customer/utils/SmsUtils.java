/*
 * Helpers to open an SMS composer prefilled with a destination and message, and to check whether a
 * SIM card is present.
 */
package net.quamera.customer.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Telephony;
import android.telephony.TelephonyManager;

public final class SmsUtils {

	private SmsUtils() {
	}

	public static void goToSmsAppWithPreparedMessage(Context context, String destination, String text) {
		Intent smsViewIntent = new Intent(Intent.ACTION_VIEW, Uri.fromParts("sms", destination, null));
		// The message travels in the sms_body extra that messaging apps read as prefilled text.
		smsViewIntent.putExtra("sms_body", text);

		// Prefer the user's default messaging application when one is configured.
		String defaultSmsAppName = Telephony.Sms.getDefaultSmsPackage(context);
		if (defaultSmsAppName != null) {
			smsViewIntent.setPackage(defaultSmsAppName);
		}

		// A failure to start the activity, such as no app handling the intent, is printed and
		// swallowed, so callers get no signal.
		try {
			context.startActivity(smsViewIntent);
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}

	public static boolean isSimCardPresent(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		// Any SIM state other than absent counts as present, including unknown or locked; a
		// missing telephony service gives false.
		return (telephonyManager != null) && telephonyManager.getSimState() != TelephonyManager.SIM_STATE_ABSENT;
	}
	
}
