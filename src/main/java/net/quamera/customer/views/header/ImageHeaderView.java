/*
 * Shows a header whose center content is an image from the header_content_image layout, set from
 * an XML attribute, and forwards left and right button clicks to an optional listener. Each
 * constructor calls confViews after super, and confViews dereferences mImageView, so findViews
 * must have assigned it before then. Clicks reach the listener only through the overridden
 * onLeftButtonClicked and onRightButtonClicked hooks.
 */
package net.quamera.customer.views.header;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.ImageView;

import net.quamera.customer.R;

public class ImageHeaderView extends HeaderView {

    /* ====================================== Properties ======================================== */

    private ImageView mImageView;

    private OnHeaderStatusListener mOnHeaderStatusListener;

    public interface OnHeaderStatusListener {
        void onLeftObjClicked();
        void onRightObjClicked();
    }

    /* ===================================== Initializations ===================================== */

    public ImageHeaderView(Context context) {
        super(context);
        confViews(null);
    }

    public ImageHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        confViews(attrs);

    }

    public ImageHeaderView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        confViews(attrs);
    }

    /* ====================================== Methods ==================================== */
    protected void confViews(AttributeSet attrs) {
        // With the one-argument constructor attrs is null, so only theme or default values can be
        // present.
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.ImageHeaderView, 0, 0);

        // Index 0 of the ImageHeaderView styleable holds the image resource
        if (a.hasValue(0)) {
            int imageRes = a.getResourceId(0, 0);
            mImageView.setImageResource(imageRes);
        }

        // Recycling returns the array to the shared pool; it must not be read after this.
        a.recycle();
    }

    protected void findViews() {
        // The cast fails with ClassCastException if the view with this id is not an ImageView.
        mImageView = (ImageView) findViewById(R.id.rllCenterContentView);
    }

    protected void inflate() {
        inflate(R.layout.header_content_image);
    }

    /* ======================================= Getters / Setters ==================================== */

    public void setOnHeaderStatusListener(OnHeaderStatusListener listener) {
        mOnHeaderStatusListener = listener;
    }

    /* ====================================== Handlers / Listeners ================================================ */

    @Override
    protected void onLeftButtonClicked() {
        // With no listener set the click is dropped.
        if (mOnHeaderStatusListener != null) {
            mOnHeaderStatusListener.onLeftObjClicked();
        }
    }

    @Override
    protected void onRightButtonClicked() {
        if (mOnHeaderStatusListener != null) {
            mOnHeaderStatusListener.onRightObjClicked();
        }
    }
}
