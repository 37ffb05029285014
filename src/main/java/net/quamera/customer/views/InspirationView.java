/*
 * Card for one business image. It loads the thumbnail, fills the extras row, and turns extras
 * clicks and whole-card clicks into Listener callbacks. Those callbacks carry the BusinessImage
 * and the list index that assignData last set. Because adapters reuse rows, both fields are
 * replaced each time the row is bound.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;

import net.quamera.common.base.utils.ThumbnailsUtils;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewInspirationBinding;
import net.quamera.customer.lib.data.business.BusinessImage;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.GlideModule;

public class InspirationView extends LinearLayout {

    private ViewInspirationBinding binding;

    private Listener mListener;

    private BusinessImage mInspiration;
    private int mIndex;

    public InspirationView(@NonNull final Context context, @Nullable final AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(attrs);
    }

    public InspirationView(@NonNull final Context context, @Nullable final AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    public InspirationView(@NonNull final Context context) {
        super(context);
        init(null);
    }

    private void init(final AttributeSet attrs) {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_inspiration, this, true);

        binding.extras.setListener(new InspirationExtrasView.Listener() {
            @Override
            public void onShareClicked() {
                if (mListener != null) {
                    // Share forwards the current item and the image view, and unlike the other
                    // actions it does not check the image id.
                    mListener.onShareClick(mInspiration, binding.image);
                }
            }

            @Override
            public void onCommentsClicked() {
                // Comment, like and card clicks are dropped while no image is assigned or its id
                // is 0.
                if (mListener != null && mInspiration != null && mInspiration.getImageId() != 0) {
                    mListener.onCommentsClick(mInspiration, mIndex);
                }
            }

            @Override
            public void onLikeClicked() {
                if (mListener != null && mInspiration != null && mInspiration.getImageId() != 0) {
                    // Sends the opposite of the current liked state as the requested one: an
                    // unliked image yields like = true. The row does not change its own display;
                    // that happens only when assignData runs again.
                    mListener.onLikeClick(mInspiration.getImageId(), !mInspiration.isLiked(), mIndex);
                }
            }
        });

        // A tap anywhere on the card opens the photo, and the image view is passed along with the
        // item.
        setOnClickListener(v -> {
            if (mListener != null && mInspiration != null && mInspiration.getImageId() != 0) {
                mListener.onPhotoClick(mInspiration, mIndex, binding.image);
            }
        });
    }

    public void setListener(final Listener listener) {
        mListener = listener;
    }

    public void assignData(final BusinessImage inspiration, int index) {
        mInspiration = inspiration;
        mIndex = index;

        // With a null or empty image URL no load starts, so the image view is left as it was.
        if (!StringJavaUtils.isNullOrEmpty(inspiration.getImage())) {
            // Loads the IMAGE-type thumbnail URL built from the full image address.
            GlideModule.loadWithThumbnail(getContext(), ThumbnailsUtils.getThumbnailImageUrl(inspiration.getImage(), ThumbnailsUtils.ThumbnailType.IMAGE), binding.image);
        }

        // The extras row is updated even when the image is missing, so counts always match the
        // assigned item.
        binding.extras.assign(inspiration);
    }

    public interface Listener {
        void onPhotoClick(BusinessImage inspiration, int index, View imageView);
        void onCommentsClick(BusinessImage image, int index);
        void onLikeClick(final int imageId, final boolean like, final int indexInList);
        void onShareClick(BusinessImage inspiration, View imageView);
    }
}
