/*
 * Maps booking milestones to standard Facebook app events. Each public method creates its own
 * logger from the given context. The private helpers stack events, so richer milestones log every
 * event of the simpler ones.
 */
package net.quamera.customer.utils;

import android.content.Context;

import com.facebook.appevents.AppEventsConstants;
import com.facebook.appevents.AppEventsLogger;

public final class FacebookEventsHelper {

	private FacebookEventsHelper() {
	}

	/**
	 * Logs COMPLETED_TUTORIAL through the shared helper, then ACHIEVED_LEVEL, to mark a customer's
	 * first appointment.
	 */
	public static void report1stAppointmentBooked(Context context) {
		AppEventsLogger logger = AppEventsLogger.newLogger(context);

		reportAppointmentBooked(logger);
		logger.logEvent(AppEventsConstants.EVENT_NAME_ACHIEVED_LEVEL);
	}

	/**
	 * Logs COMPLETED_TUTORIAL, UNLOCKED_ACHIEVEMENT and then ADDED_TO_CART, three events in all.
	 */
	public static void report1stCrossBooking(Context context) {
		AppEventsLogger logger = AppEventsLogger.newLogger(context);

		reportCrossBooking(logger);
		logger.logEvent(AppEventsConstants.EVENT_NAME_ADDED_TO_CART);
	}

	public static void reportAppointmentBooked(Context context) {
		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		reportAppointmentBooked(logger);
	}

	public static void reportCrossBooking(Context context) {
		AppEventsLogger logger = AppEventsLogger.newLogger(context);
		reportCrossBooking(logger);
	}

	private static void reportAppointmentBooked(AppEventsLogger logger) {
		logger.logEvent(AppEventsConstants.EVENT_NAME_COMPLETED_TUTORIAL);
	}

	/**
	 * A cross booking also counts as a booking, so COMPLETED_TUTORIAL is logged before
	 * UNLOCKED_ACHIEVEMENT.
	 */
	private static void reportCrossBooking(AppEventsLogger logger) {
		reportAppointmentBooked(logger);
		logger.logEvent(AppEventsConstants.EVENT_NAME_UNLOCKED_ACHIEVEMENT);
	}

}
