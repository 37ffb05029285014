/*
 * Row of share, comment-count and like-count controls. Each click is forwarded to one optional
 * Listener, and assign fills the counts and liked state from a BusinessImage.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewInspirationExtrasBinding;
import net.quamera.customer.lib.data.business.BusinessImage;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class InspirationExtrasView extends LinearLayout {

	private ViewInspirationExtrasBinding binding;

	private Listener listener;

	public InspirationExtrasView(Context context) {
		super(context);
		init();
	}

	public InspirationExtrasView(Context context, @Nullable AttributeSet attrs) {
		super(context, attrs);
		init();

	}

	public InspirationExtrasView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init();
	}

	private void init() {
		binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_inspiration_extras, this, true);

		binding.share.setOnClickListener(v -> {
			// If no listener is set, the click is dropped; the same holds for comments and like.
			if (listener != null) {
				listener.onShareClicked();
			}
		});

		binding.comments.setOnClickListener(v -> {
			if (listener != null) {
				listener.onCommentsClicked();
			}
		});

		binding.like.setOnClickListener(v -> {
			if (listener != null) {
				listener.onLikeClicked();
			}
		});
	}

	public void assign(final BusinessImage image) {
		int commentsCount = image.getCommentsCount();
		// A non-empty description counts as one extra comment, so 3 comments plus a description
		// shows 4.
		if (!StringJavaUtils.isNullOrEmpty(image.getDescription())) {
			commentsCount++;
		}

		binding.comments.setText(String.valueOf(commentsCount));
		binding.like.setText(String.valueOf(image.getLikesCount()));
		// The selected state mirrors whether the image is liked, so state-based styling on the
		// like view can show it.
		binding.like.setSelected(image.isLiked());
	}

	public void setListener(Listener listener) {
		this.listener = listener;
	}

	public interface Listener {
		void onCommentsClicked();

		void onLikeClicked();

		void onShareClicked();
	}
}
