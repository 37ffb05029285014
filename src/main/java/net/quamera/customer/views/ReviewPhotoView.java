/*
 * Shows one photo attached to a review, with a remove control that hands the same ReviewPhoto back
 * to the Listener. setReviewPhoto decides from the URL string whether to load the image over the
 * web or from a local file, both through GlideModule.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Patterns;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import java.io.File;
import java.util.regex.Matcher;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.review.ReviewPhoto;
import net.quamera.customer.utils.GlideModule;

/**
 * DESCRIPTION:
 * View show image added to the review
 * <p/>
 */
public class ReviewPhotoView extends RelativeLayout {

    private ImageView mImageView;

    private ImageView mRemoveImageView;

    /**
     * The photo last set. It is null until setReviewPhoto is called, in which case a remove tap
     * passes null to the listener.
     */
    private ReviewPhoto mPhoto;

    private Listener mPhotoReviewStatusListener;

    public ReviewPhotoView(Context context) {
        super(context);
        init();
    }

    public ReviewPhotoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    public ReviewPhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }
    
    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        // The layout is inflated here, so the lookups below can find its image views.
        LayoutInflater.from(getContext()).inflate(R.layout.view_review_photo, this, true);
        mImageView = (ImageView) findViewById(R.id.reviewImageView);
        mRemoveImageView = (ImageView) findViewById(R.id.removeImageView);
    }

    private void confViews() {
        mRemoveImageView.setOnClickListener(view -> {
            if (null != mPhotoReviewStatusListener) {
                mPhotoReviewStatusListener.onRemoveClicked(mPhoto);
            }
        });
    }

    public void setReviewPhoto(ReviewPhoto reviewPhoto) {
        mPhoto = reviewPhoto;

        // A string matching Android's web URL pattern is loaded as a URL; anything else is treated
        // as a local file path. Requires a photo with a non-null URL.
        Matcher match = Patterns.WEB_URL.matcher(mPhoto.getUrl());
        if (match.matches()) {
            loadImageFromWeb();
        } else {
            loadImageFromStorage();
        }
    }

    private void loadImageFromWeb() {
        GlideModule.load(getContext(), mPhoto.getUrl(), mImageView);
    }

    private void loadImageFromStorage() {
        GlideModule.load(getContext(), new File(mPhoto.getUrl()), mImageView);
    }

    public ReviewPhoto getReviewPhoto() {
        return mPhoto;
    }

    public void setPhotoReviewStatusListener(Listener photoReviewStatusListener) {
        this.mPhotoReviewStatusListener = photoReviewStatusListener;
    }

    public interface Listener {
        void onRemoveClicked(ReviewPhoto photo);
    }
}
