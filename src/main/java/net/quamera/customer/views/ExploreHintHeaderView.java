/*
 * A header above explore results that shows either the location row, a date-and-time picker, or
 * neither. Callers choose the state with assignLocation, assignWhen or assignQuery. Taps on the
 * location row, the calendar and the time-of-day buttons go to a single ExploreHintHeaderListener.
 * Tapped dates build a start-to-end range in mDateRange, which the calendar callback edits and
 * which also decides whether the time-of-day buttons show.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import net.quamera.customer.R;
import net.quamera.customer.calendar.utils.CalendarHelper;
import net.quamera.customer.calendar.views.CalendarView;
import net.quamera.customer.lib.connection.response.utils.GeocoderReverseResponse;
import net.quamera.customer.lib.data.business.AppointmentTime;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.FontUtils;
import net.quamera.customer.utils.UiUtils;

public class ExploreHintHeaderView extends LinearLayout {

	private View mLocationLayout;

	private TextView mCurrentLocationView;

	private View mEnableLocationButton;

	private View mWhenLayout;

	private CalendarView mCalendarView;

	private View mAppointmentTimeLayout;

	private List<TextView> mAppointmentTimeButtons;

	private ExploreHintHeaderListener mExploreHintHeaderListener;

	/**
	 * Null means no date is chosen. Otherwise index 0 is the start and index 1 the end, and both
	 * are equal for a single day. The listener receives this same array.
	 */
	private Calendar[] mDateRange;

	/**
	 * The last tapped date that was today or later, passed back to the calendar by assignWhen.
	 */
	private Calendar mLastClickedDate;


	public ExploreHintHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}


	public ExploreHintHeaderView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}


	public ExploreHintHeaderView(Context context) {
		super(context);
		init();
	}


	/**
	 * The time-of-day buttons show only while a date range exists, and requestLayout re-measures
	 * them after they reappear.
	 */
	private void confAppointmentTimeViews() {
		if (mDateRange == null) {
			mAppointmentTimeLayout.setVisibility(View.GONE);
		} else {
			mAppointmentTimeLayout.setVisibility(View.VISIBLE);
			for (View view: mAppointmentTimeButtons) {
				view.requestLayout();
			}
		}
	}


	private void confViews() {
		mLocationLayout.setOnClickListener(mOnClickListener);
		mEnableLocationButton.setOnClickListener(mOnClickListener);

		mCalendarView.disableOnClickAutoUpdate();
		mCalendarView.setAutoMonthChange(false);
		mCalendarView.setCalendarViewStatusListener(mOnCalendarViewStatusListener);

		// Button i is tagged with AppointmentTime.values()[i], so the buttons in findViews must
		// follow the enum order, and the enum may not have more values than there are buttons, or
		// get(i) throws.
		for (int i = 0; i < AppointmentTime.values().length; i++) {
			mAppointmentTimeButtons.get(i).setTag(AppointmentTime.values()[i]);
			mAppointmentTimeButtons.get(i).setOnClickListener(mOnAppointmentTimeClickListener);
			// The min width fits three and a half buttons into the screen width left after a 16dp
			// margin and three 12dp gaps. For example, a 1080px screen at density 3 gives (1080 -
			// 48 - 108) / 3.5 = 264px.
			mAppointmentTimeButtons.get(i).setMinWidth((int) ((UiUtils.getScreenWidth(getContext()) -
					getResources().getDimensionPixelSize(R.dimen.offset_16dp) -
					getResources().getDimensionPixelSize(R.dimen.offset_12dp) * 3) / 3.5f));
		}
	}


	private void findViews() {
		mLocationLayout = findViewById(R.id.exploreHintHeaderLocationLayout);
		mCurrentLocationView = (TextView) findViewById(R.id.exploreHintHeaderCurrentLocationView);
		mEnableLocationButton = findViewById(R.id.exploreHintHeaderEnableLocationButton);

		mWhenLayout = findViewById(R.id.exploreHintHeaderWhenLayout);
		mCalendarView = (CalendarView) findViewById(R.id.exploreHintHeaderCalendarView);
		mAppointmentTimeLayout = findViewById(R.id.exploreHintHeaderAppointmentTimeLayout);
		mAppointmentTimeButtons = new ArrayList<>();
		mAppointmentTimeButtons.add((TextView) findViewById(R.id.exploreHintHeaderAppointmentTimeAnytime));
		mAppointmentTimeButtons.add((TextView) findViewById(R.id.exploreHintHeaderAppointmentTimeMorning));
		mAppointmentTimeButtons.add((TextView) findViewById(R.id.exploreHintHeaderAppointmentTimeAfternoon));
		mAppointmentTimeButtons.add((TextView) findViewById(R.id.exploreHintHeaderAppointmentTimeEvening));
	}


	private void init() {
		// findViews must run before confViews, which uses the fields it sets. The listener fields
		// are already assigned here, because field initializers run before the constructor body
		// calls init.
		LayoutInflater.from(getContext()).inflate(R.layout.view_explore_hint_header, this, true);

		findViews();
		confViews();
	}


	/**
	 * A null response shows the unknown-location text and the enable button. Otherwise the parts
	 * are joined: "Main St 1", "10115" and "Berlin" give "Main St 1, 10115 Berlin", and a null
	 * address gives "10115 Berlin".
	 */
	public void assignLocation(GeocoderReverseResponse response, boolean displayLocationLayout) {
		if (displayLocationLayout) {
			mLocationLayout.setVisibility(View.VISIBLE);
		} else {
			mLocationLayout.setVisibility(View.GONE);
		}
		mWhenLayout.setVisibility(View.GONE);

		if (response == null) {
			mCurrentLocationView.setText(R.string.location_unknown);
			mEnableLocationButton.setVisibility(View.VISIBLE);
		} else {
			String locationValue = response.getAddress() == null ? "" : response.getAddress();
			if (!StringUtils.isNullOrEmpty(locationValue)) {
				locationValue += ", ";
			}
			locationValue += response.getZipCode() == null ? "" : response.getZipCode();
			if (!StringUtils.isNullOrEmpty(locationValue)) {
				locationValue += " ";
			}
			locationValue += response.getCity() == null ? "" : response.getCity();
			mCurrentLocationView.setText(locationValue);
			// Hiding the enable button changes what a tap on the location row reports in
			// mOnClickListener.
			mEnableLocationButton.setVisibility(View.GONE);
		}
	}


	public void assignQuery() {
		mLocationLayout.setVisibility(View.GONE);
		mWhenLayout.setVisibility(View.GONE);
	}


	/**
	 * Keeps the caller's array itself, so later calendar taps change it in place. A null range or
	 * a reset clears the last tapped date before the calendar is redrawn.
	 */
	public void assignWhen(Calendar[] dateRange, AppointmentTime appointmentTime, boolean displayPromotionsOnly,
			boolean resetCalendar) {
		mDateRange = dateRange;

		mLocationLayout.setVisibility(View.GONE);
		mWhenLayout.setVisibility(View.VISIBLE);

		if (mDateRange == null || resetCalendar) {
			mLastClickedDate = null;
			if (resetCalendar) {
				mCalendarView.resetCalendar();
			}
		}
		mCalendarView.setSelectedDate(mLastClickedDate, mDateRange, resetCalendar, false);

		if (displayPromotionsOnly || resetCalendar) {
			mCalendarView.setShowAllWeeks(false);
		}

		// The button whose tag equals appointmentTime is highlighted. A null appointmentTime
		// leaves every button deselected.
		for (TextView textView: mAppointmentTimeButtons) {
			if (textView.getTag().equals(appointmentTime)) {
				textView.setSelected(true);
				FontUtils.setTypefaceSemiBold(textView);
			} else {
				textView.setSelected(false);
				FontUtils.setTypefaceRegular(textView);
			}
		}

		confAppointmentTimeViews();
	}


	public void setExploreHintItemListener(ExploreHintHeaderListener exploreHintItemListener) {
		mExploreHintHeaderListener = exploreHintItemListener;
	}

	private OnClickListener mOnClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {

			// The whole location row acts as the enable action while the enable button is visible.
			// Otherwise it reports a tap on the current location.
			if (mExploreHintHeaderListener != null) {
				if (view.getId() == mLocationLayout.getId()) {
					if (mEnableLocationButton.getVisibility() == VISIBLE) {
						mExploreHintHeaderListener.onEnableLocationClicked();
					} else {
						mExploreHintHeaderListener.onCurrentLocationClicked();
					}
				} else if (view.getId() == mEnableLocationButton.getId()) {
					mExploreHintHeaderListener.onEnableLocationClicked();
				}
			}
		}
	};

	private OnClickListener mOnAppointmentTimeClickListener = new OnClickListener() {
		@Override
		public void onClick(View view) {
			if (mExploreHintHeaderListener != null) {
				mExploreHintHeaderListener.onAppointmentTimeSelected((AppointmentTime) view.getTag());
			}
		}
	};

	private CalendarView.OnCalendarViewStatusListener mOnCalendarViewStatusListener = new CalendarView.OnCalendarViewStatusListener() {
		@Override
		public void onExpandMonthClicked(boolean isExpanded) {
			if (mExploreHintHeaderListener != null) {
				mExploreHintHeaderListener.onExpandMonthClicked(isExpanded);
			}
		}

		@Override
		public void onMonthChanged(boolean changedByOnDateClickedUpdate, boolean animated) {
			if (mExploreHintHeaderListener != null) {
				// Only the animated flag is passed on, so the listener's boolean parameter
				// receives that value.
				mExploreHintHeaderListener.onMonthChanged(animated);
			}
		}

		@Override
		public void onSelectedDateChanged(Calendar selectedDate) {
			if (mExploreHintHeaderListener != null) {
				// Dates before today leave the range unchanged, but it is still reported. Example:
				// with no range, tapping day 5 gives 5–5. Tapping day 8 then gives 5–8, and
				// tapping day 3 instead would give 3–8. A tap on an end or inside the range, such
				// as day 6, collapses it to 6–6, and tapping day 6 again clears it to null.
				if (CalendarHelper.compareDateWithoutTime(selectedDate, Calendar.getInstance()) >= 0) {
					mLastClickedDate = (Calendar) selectedDate.clone();
					if (mDateRange == null) {
						mDateRange = new Calendar[2];
						mDateRange[0] = (Calendar) selectedDate.clone();
						mDateRange[1] = (Calendar) selectedDate.clone();
					} else if (CalendarHelper.isSameDay(selectedDate, mDateRange[0]) &&
							CalendarHelper.isSameDay(selectedDate, mDateRange[1])) {
						mDateRange = null;
					} else if (CalendarHelper.isSameDay(selectedDate, mDateRange[0]) ||
							CalendarHelper.isSameDay(selectedDate, mDateRange[1]) ||
							(selectedDate.after(mDateRange[0]) && selectedDate.before(mDateRange[1]))) {
						mDateRange[0] = (Calendar) selectedDate.clone();
						mDateRange[1] = (Calendar) selectedDate.clone();
					} else if (selectedDate.before(mDateRange[0])) {
						mDateRange[0] = (Calendar) selectedDate.clone();
					} else {
						mDateRange[1] = (Calendar) selectedDate.clone();
					}
				}
				mExploreHintHeaderListener.onDatesRangeChanged(mDateRange);
			}
			// Runs even without a listener, but in that case the range has not changed.
			confAppointmentTimeViews();
		}

		@Override
		public void onPromotionsFilterClicked(boolean isButtonChecked) {
			//not used
		}
	};

	public interface ExploreHintHeaderListener {

		void onCurrentLocationClicked();

		void onEnableLocationClicked();

		void onMonthChanged(boolean changedByOnDateClickedUpdate);

		void onExpandMonthClicked(boolean isExpanded);

		void onDatesRangeChanged(Calendar[] datesRange);

		void onAppointmentTimeSelected(AppointmentTime appointmentTime);
	}
}
