/*
 * Shows one row of opening hours: a day name, or the localized word for today formatted with a
 * colon, next to hours text built from a list of ranges.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.List;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.basic.android.utils.text.TextUtils;
import net.quamera.customer.lib.data.Day;
import net.quamera.customer.lib.data.cust.Hours;

public class OpeningHoursRow extends LinearLayout {
	private TextView mDaysView;
	private TextView mHoursView;

	public OpeningHoursRow(final Context context) {
		super(context);
		init();
	}

	public OpeningHoursRow(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public OpeningHoursRow(final Context context, final AttributeSet attrs, final int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		LayoutInflater.from(getContext()).inflate(R.layout.view_opening_hours_row, this, true);
		mDaysView = (TextView) findViewById(R.id.openingHoursDays);
		mHoursView = (TextView) findViewById(R.id.openingHoursHours);
	}

	public void assign(final Day day, final List<Hours> hoursList) {
		// The day label is a translated form of the enum value, produced by
		// TextUtils.translateEnum.
		mDaysView.setText(TextUtils.translateEnum(getContext(), day));
		assignHours(hoursList);
	}

	public void assignToday(final List<Hours> hoursList) {
		mDaysView.setText(StringUtils.formatValue(getContext().getString(R.string.today), StringUtils.Format1Value.COLON));
		assignHours(hoursList);
	}

	private void assignHours(final List<Hours> hoursList) {
		String hoursString = "";
		// A single entry with no closing hour is shown as closed. The list must not be null, and
		// an empty list leaves the hours text empty.
		if (hoursList.size() == 1 && hoursList.get(0).getOpenTillAsHour() == null) {
			hoursString = getContext().getString(R.string.closed);

		} else {
			for (final Hours hours : hoursList) {
				// Ranges missing either end are skipped; the rest are formatted as short times and
				// joined with two newlines, so two ranges appear as two lines with a blank line
				// between them.
				if (hours.getOpenTillAsHour() != null && hours.getOpenFromAsHour() != null) {
					if (hoursString.length() > 0) {
						hoursString += "\n\n";
					}
					hoursString += LocalizationHelper.formatShortTimes(hours.getOpenFromAsHour().getAsDate(), hours.getOpenTillAsHour().getAsDate(), getContext());
				}
			}
		}
		mHoursView.setText(hoursString);
	}
}
