/*
 * Inflates a booking summary card and fills it from a BookingBox: a date tile, a status badge, the
 * service name and one business-or-staffer line. assign stores the box and fills the child views.
 * A click anywhere on the card hands the most recently assigned box to the listener. Each
 * constructor runs initView, where inflation must come before findViews so the child ids resolve.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.BookingBox;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.base.resolvers.LocalizationHelperResolver;
import net.quamera.customer.mvvm.base.resolvers.ResourcesResolver;
import net.quamera.customer.mvvm.base.resolvers.UtilsResolver;

public class BookingBoxView extends LinearLayout {

	private CalendarTileView mCalendarTileView;
	private BookingStatusView mBookingStatusView;
	private TextView mServiceView;
	private TextView mBusinessView;

	private BookingBox mBookingBox;

	public interface BookingBoxListener {
		void onBookingBoxClicked(BookingBox bookingBox);
	}

	private BookingBoxListener mBookingBoxListener;

	public BookingBoxView(Context context, AttributeSet attrs,
	                      int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	public BookingBoxView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public BookingBoxView(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		// attachToRoot true adds the inflated children directly under this LinearLayout, which is
		// why findViews can locate them on this view.
		LayoutInflater.from(getContext()).inflate(R.layout.view_booking_box, this, true);
		findViews();
		confViews();
	}

	private void findViews() {
		mCalendarTileView = (CalendarTileView) findViewById(R.id.bookingBoxDateTile);
		mBookingStatusView = (BookingStatusView) findViewById(R.id.bookingBoxStatus);
		mServiceView = (TextView) findViewById(R.id.bookingBoxService);
		mBusinessView = (TextView) findViewById(R.id.bookingBoxBusiness);
	}

	private void confViews() {
		// A click is reported only when both a listener and a box are set, and the box passed on
		// is whichever one assign stored last.
		setOnClickListener(view -> {
			if (mBookingBoxListener != null && mBookingBox != null) {
				mBookingBoxListener.onBookingBoxClicked(mBookingBox);
			}
		});
	}

	public void assign(BookingBox bookingBox, boolean showBusiness, UtilsResolver utilsResolver, LocalizationHelperResolver localizationHelperResolver, ResourcesResolver resourcesResolver) {
		// The box is stored before the null check, so assigning null also stops clicks from being
		// reported, while the child views keep whatever they last showed.
		mBookingBox = bookingBox;
		if (mBookingBox == null) {
			return;
		}

		// Date
		mCalendarTileView.assign(CalendarTileView.Params.createForDate(mBookingBox.getBookedFromAsDate(), localizationHelperResolver));

		// Status
		boolean isCallForPayment = bookingBox.getCallForPayment();
		// A pending call for payment takes precedence over the booking's own status in the badge.
		if (isCallForPayment) {
			mBookingStatusView.assign(BookingStatusView.Params.createForCallForPayment(resourcesResolver));
		}
		else {
			mBookingStatusView.assign(BookingStatusView.Params.createForBookingStatus(mBookingBox.getStatus(), utilsResolver));
		}

		// Services
		int subbookingsCount = bookingBox.getSubbookingsCount();
		// With more than one sub-booking, an ellipsis (U+2026) is appended to the one service name
		// shown; a count of 3 with service "Haircut" displays "Haircut…", while a count of 0 or 1
		// shows the bare name.
		if (subbookingsCount > 1) {
			mServiceView.setText(mBookingBox.getService().getName() + "\u2026");
		}
		else {
			mServiceView.setText(mBookingBox.getService().getName());
		}

		// Business
		if (showBusiness && mBookingBox.getBusiness() != null) {
			mBusinessView.setText(mBookingBox.getBusiness().getName());
			mBusinessView.setVisibility(View.VISIBLE);
		}
		else if (!StringJavaUtils.isNullOrEmpty(mBookingBox.getStafferName())) {
			mBusinessView.setText(mBookingBox.getStafferName());
			mBusinessView.setVisibility(View.VISIBLE);
		}
		else {
			mBusinessView.setVisibility(View.GONE);
		}
	}

	public void setBookingBoxListener(BookingBoxListener bookingBoxListener) {
		mBookingBoxListener = bookingBoxListener;
	}
}
