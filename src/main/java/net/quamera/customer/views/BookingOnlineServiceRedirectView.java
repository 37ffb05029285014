/*
 * Custom LinearLayout that inflates a data-bound layout into itself and forwards taps on its join
 * button to a registered Listener. Every constructor runs init, which inflates first so that an
 * optional background attribute from XML can be applied to the inner content view rather than to
 * the layout itself.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewBookingOnlineServiceRedirectBinding;
import net.quamera.customer.basic.android.utils.context.ContextUtils;

public class BookingOnlineServiceRedirectView extends LinearLayout {

	private ViewBookingOnlineServiceRedirectBinding binding;
	private Listener listener;

	public BookingOnlineServiceRedirectView(Context context) {
		super(context);
		init(null);
	}

	private void init(AttributeSet attrs) {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
				R.layout.view_booking_online_service_redirect, this, true);

		if (attrs != null) {
			TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.BookingOnlineServiceRedirectView, 0, 0);
			// index 0 holds the background resource attribute
			if (a.hasValue(0)) {
				int backgroundResId = a.getResourceId(0, 0);
				// Goes through the override below, which needs binding to be set already.
				setBackgroundResource(backgroundResId);
			}
			a.recycle();
		}

		binding.join.setOnClickListener(view -> {
			// The listener is optional and may be set after init; taps before setListener are
			// ignored.
			if (listener != null) {
				listener.onJoinClicked();
			}
		});
	}

	@Override
	public void setBackgroundResource(int resid) {
		// Redirects any background resource to the inner content view instead of this layout,
		// relying on init having already inflated binding.
		ContextUtils.setBackgroundResource(binding.content, resid);
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public BookingOnlineServiceRedirectView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(attrs);
	}

	public BookingOnlineServiceRedirectView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(attrs);
	}

	public interface Listener {
		void onJoinClicked();
	}
}
