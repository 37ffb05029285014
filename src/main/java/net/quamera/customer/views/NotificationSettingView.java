/*
 * Shows one notification's label with a push row and an email row, each holding a switch, and
 * reports switch changes to a registered listener. Every constructor inflates
 * view_notification_setting into this view, then looks up the child views and wires them. Tapping
 * a row flips its switch, and both switches share one change listener. assignNotification stores
 * the model and sets the switches through setCheckedWithoutNotification, while row taps use
 * setChecked. On a change, the shared listener builds a fresh NotificationTypeStatus from the
 * switch's id and its checked state. It passes that status with the stored notification to the
 * listener, but only when both a listener and a notification have been set.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.pushnotification.Notification;
import net.quamera.customer.lib.data.cust.pushnotification.NotificationType;
import net.quamera.customer.lib.data.cust.pushnotification.NotificationTypeStatus;

public class NotificationSettingView extends RelativeLayout {

	/**
	 * Receives state changes of the notification switches.
	 */
	public interface OnNotificationStateChangeListener {

		/**
		 * @param notification object
		 * @param typeStatus    object which has to store new state for the changed notification type
		 */
		void onNotificationStateChanged(@NonNull Notification notification, @NonNull NotificationTypeStatus typeStatus);
	}

	private static final String TAG = "NotificationSettingView";

	/**
	 * This holds the model last passed to assignNotification and may be null. Switch changes are
	 * reported only while it is non-null.
	 */
	private Notification mNotification;

	private TextView mLabelView;

	// Push notification
	private TextView mPushTitleView;
	private CustomSwitchView mPushSwitch;
	private View mPushLayout;

	// Email notification
	private TextView mEmailTitleView;
	private CustomSwitchView mEmailSwitch;
	private View mEmailLayout;

	/**
	 * Only one listener is kept, and each set call replaces it. While it is null, switch changes
	 * are dropped.
	 */
	private OnNotificationStateChangeListener mOnNotificationStateChangeListener;

	public NotificationSettingView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(attrs);
	}

	public NotificationSettingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(attrs);
	}

	public NotificationSettingView(Context context) {
		super(context);
		initView(null);
	}

	private void initView(AttributeSet attrs) {
		// Passing true attaches the layout's views as children of this RelativeLayout, which
		// findViews needs because it searches this view's children.
		LayoutInflater.from(getContext()).inflate(R.layout.view_notification_setting, this, true);
		findViews();
		confViews();
	}

	/**
	 * Each id must exist in the inflated layout with the type it is cast to. Otherwise the cast
	 * fails, or confViews hits a null view.
	 */
	private void findViews() {
		mLabelView = (TextView) findViewById(R.id.notificationSettingsLabel);

		mPushLayout = findViewById(R.id.notificationSettingsPushLayout);
		mPushTitleView = (TextView) findViewById(R.id.notificationSettingsPushView);
		mPushSwitch = (CustomSwitchView) findViewById(R.id.notificationSettingsPushSwitch);

		mEmailLayout = findViewById(R.id.notificationSettingsEmailLayout);
		mEmailTitleView = (TextView) findViewById(R.id.notificationSettingsEmailView);
		mEmailSwitch = (CustomSwitchView) findViewById(R.id.notificationSettingsEmailSwitch);
	}

	private void confViews() {
		mPushSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
		mEmailSwitch.setOnCheckedChangeListener(mOnCheckedChangeListener);
		// A tap anywhere on the row flips the switch through setChecked, so the row acts like the
		// switch itself.
		mPushLayout.setOnClickListener(view -> mPushSwitch.setChecked(!mPushSwitch.isChecked()));
		mEmailLayout.setOnClickListener(view -> mEmailSwitch.setChecked(!mEmailSwitch.isChecked()));
	}

	/**
	 * Sets listener which will be notified of state changes of the switches
	 */
	public void setOnNotificationStateChangeListener(@NonNull OnNotificationStateChangeListener listener) {
		mOnNotificationStateChangeListener = listener;
	}

	/**
	 * Assign notification model object to present it on the switch views
	 */
	public void assignNotification(Notification notification) {
		// A null notification is also stored, which stops further change reports. The views are
		// not reset in that case and keep whatever texts and states they had before.
		mNotification = notification;
		if (notification != null) {

			// Only this code sets a label. For any other code the label keeps its previous text.
			if ("booking_status_change".equals(notification.getCode())) {
				mLabelView.setText(R.string.profile_notification_booking_change);
			}
			List<NotificationTypeStatus> types = mNotification.getTypes();
			if (types != null) {
				// Entries with a null type, or a type other than PUSH or EMAIL, are skipped. If a
				// type appears twice, the later entry sets the switch.
				for (NotificationTypeStatus status : types) {
					NotificationType type = status.getNotificationType();
					if (type != null) {
						switch (type) {
							case PUSH:
								mPushTitleView.setText(getContext().getString(R.string.profile_notification_push));
								// This uses setCheckedWithoutNotification, not the setChecked that
								// row taps use, so loading a model takes a different path from
								// user toggles.
								mPushSwitch.setCheckedWithoutNotification(status.isActive());
								break;
							case EMAIL:
								mEmailTitleView.setText(getContext().getString(R.string.email));
								mEmailSwitch.setCheckedWithoutNotification(status.isActive());
								break;
						}
					}
				}
			}
		}
	}

	/**
	 * Both switches share this one instance and are told apart by their view id.
	 */
	private CustomSwitchView.OnCheckedChangeListener mOnCheckedChangeListener = new CustomSwitchView.OnCheckedChangeListener() {
		@Override
		public void onCheckedChanged(CustomSwitchView switchView, boolean isChecked) {
			// Changes made before both the listener and the notification are set are dropped, not
			// queued.
			if (mOnNotificationStateChangeListener != null && mNotification != null) {
				NotificationTypeStatus typeStatus = null;
				int id = switchView.getId();
				if (id == R.id.notificationSettingsPushSwitch) {
					// A new status is built rather than editing the model. For example, unchecking
					// push yields (PUSH, false), and mNotification's own type list is left as it
					// was.
					typeStatus = new NotificationTypeStatus(NotificationType.PUSH, isChecked);
				} else if (id == R.id.notificationSettingsEmailSwitch) {
					typeStatus = new NotificationTypeStatus(NotificationType.EMAIL, isChecked);
				}
				// A switch with any other id leaves typeStatus null, and nothing is reported.
				if (typeStatus != null) {
					mOnNotificationStateChangeListener.onNotificationStateChanged(mNotification, typeStatus);
				}
			}
		}
	};
}
