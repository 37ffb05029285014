/*
 * Shows one staffer resource as a fixed-width card with a photo, a bookmark marker, a name and an
 * optional description, and reports taps on the whole card. Construction inflates the layout into
 * this view, looks up the children and then sizes the card, so the child fields are set before
 * assign is first called. assign stores the resource that the click handler later passes to the
 * listener, so a tap before any assign reports null.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.common.base.utils.ThumbnailsUtils;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.lib.data.business.resource.Resource;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class StafferItemView extends LinearLayout {
    protected View mMainLayout;

    private Resource mStaffer;
    private RoundImageView mStafferImage;
    private TextView mStafferName;
    private TextView mStafferDescription;
    private View bookmarkView;

    private StafferItemListener mStafferItemListener;

    public StafferItemView(Context context) {
        super(context);
        initView();
    }

    public StafferItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public StafferItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    /**
     * Order matters: findViews needs the inflated children, and confViews reads mMainLayout's
     * layout params in setWidth.
     */
    private void initView() {
        inflate();
        findViews();
        confViews();
    }

    protected void inflate() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Passing this with attachToRoot true places the layout's views inside this view, so the
        // findViewById calls below search them.
        inflater.inflate(R.layout.view_staffer_item, this, true);
    }

    private void findViews() {
        mMainLayout = findViewById(R.id.mainLayout);
        mStafferImage = (RoundImageView) findViewById(R.id.stafferImage);
        bookmarkView = findViewById(R.id.bookmark);
        mStafferName = (TextView) findViewById(R.id.stafferName);
        mStafferDescription = (TextView) findViewById(R.id.stafferDescription);
    }

    private void confViews() {
        setOnClickListener(v -> {
            if (mStafferItemListener != null) {
                mStafferItemListener.onStafferClicked(mStaffer);
            }
        });

        setWidth();
    }

    /**
     * The width is the screen width less a 12dp offset, divided by 3.25; for example, a 1080px
     * screen with the offset at 36px gives (1080 - 36) / 3.25 = 321.2, truncated to 321px.
     */
    protected void setWidth() {
        mMainLayout.getLayoutParams().width = (int) ((UiUtils.getScreenWidth(getContext()) - getResources().getDimensionPixelSize(R.dimen.offset_12dp)) / 3.25f);
    }

    public void assign(Resource stafferRQ) {
        this.mStaffer = stafferRQ;

        // A missing or empty photo URL shows the default drawable directly, while a real URL loads
        // a square thumbnail and uses the same drawable as its fallback.
        if (!StringJavaUtils.isNullOrEmpty(stafferRQ.getPhotoUrl())) {
            this.mStafferImage.setImage(ThumbnailsUtils.getThumbnailImageUrl(stafferRQ.getPhotoUrl(), ThumbnailsUtils.ThumbnailType.SQUARE), R.drawable.photo_default);
        } else {
            this.mStafferImage.setImageResource(R.drawable.photo_default);
        }

        if (stafferRQ.isBookmarked()) {
            bookmarkView.setVisibility(VISIBLE);
        } else {
            bookmarkView.setVisibility(GONE);
        }

        this.mStafferName.setText(stafferRQ.getName());
        // GONE rather than INVISIBLE removes the space of an empty description from the card.
        if (!StringJavaUtils.isNullOrEmpty(stafferRQ.getDescription())) {
            this.mStafferDescription.setText(stafferRQ.getDescription());
            this.mStafferDescription.setVisibility(VISIBLE);
        } else {
            this.mStafferDescription.setVisibility(GONE);
        }
    }

    public void setStafferItemListener(StafferItemListener listener) {
        mStafferItemListener = listener;
    }

    public interface StafferItemListener {
        void onStafferClicked(Resource staffer);
    }
}
