/*
 * Request body for an appointment action, built through Builder. Builder requires the action and
 * version, and a business note is optional. Gson sends the action using BookingAction's serialized
 * names.
 */
package net.quamera.customer.lib.data.business;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import net.quamera.customer.lib.data.BookingAction;

/**
 * Body of a request which performs an action on an appointment.
 */
public class PerformActionOnAppointmentParams implements Serializable {
	@SerializedName("action")
	private BookingAction mAction;
	@SerializedName("business_note")
	private String mBusinessNote;
	/**
	 * Passed in through the Builder and sent as "_version" alongside the action.
	 */
	@SerializedName("_version")
	private long mVersion;
	@SerializedName("no_thumbs")
	private boolean noThumbs;

	public PerformActionOnAppointmentParams(Builder builder) {
		mAction = builder.mAction;
		mBusinessNote = builder.mBusinessNote;
		mVersion = builder.mVersion;
		// Not taken from the builder: every instance built here sends no_thumbs as true.
		noThumbs = true;
	}

	public static class Builder implements Serializable {
		private BookingAction mAction;
		private String mBusinessNote;
		private long mVersion;

		/**
		 * Both required values are set here, so a params object cannot be built without an action
		 * and version; the note stays null unless businessNote is called.
		 */
		public Builder(BookingAction action, long version) {
			mAction = action;
			mVersion = version;
		}

		public PerformActionOnAppointmentParams build() {
			return new PerformActionOnAppointmentParams(this);
		}

		public Builder businessNote(String businessNote) {
			mBusinessNote = businessNote;
			return this;
		}
	}

	public BookingAction getAction() {
		return mAction;
	}

	public String getBusinessNote() {
		return mBusinessNote;
	}

	public long getVersion() {
		return mVersion;
	}
}
