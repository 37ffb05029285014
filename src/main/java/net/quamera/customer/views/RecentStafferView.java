/*
 * Shows one staff resource as a card with photo, name, optional description and a booking button.
 * Each constructor inflates the layout, enables animated layout changes and binds the child views,
 * so assign and overrideDescription work any time after construction. assign fills the card from a
 * BaseResource and two flags, and overrideDescription can follow it to replace the description
 * text.
 */
package net.quamera.customer.views;

import android.animation.LayoutTransition;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.business.BaseResource;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.lib.utils.ThumbnailsUtils;

public class RecentStafferView extends RelativeLayout {

    private RoundImageView mStafferPhoto;
    private TextView mStafferName;
    private TextView mStafferDescription;
    private TextView mBookAgainButton;

    public RecentStafferView(Context context) {
        super(context);
        initView();
    }

    public RecentStafferView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RecentStafferView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void findViews() {
        mStafferPhoto = (RoundImageView) findViewById(R.id.stafferPhoto);
        mStafferName = (TextView)findViewById(R.id.stafferName);
        mStafferDescription = (TextView)findViewById(R.id.stafferDescription);
        mBookAgainButton = (TextView) findViewById(R.id.bookAgainButton);
    }

    private void confViews() {
    }

    private void initView() {
        LayoutInflater.from(getContext()).inflate(R.layout.view_recent_staffer, this, true);
        // Animates the visibility toggles made in assign and overrideDescription.
        setLayoutTransition(new LayoutTransition());
        // Must follow the inflate, since the ids exist only once view_recent_staffer is attached.
        findViews();
        confViews();
    }

    /**
     * The flags are independent: featuredAdmin picks the label and isAdminVisible shows or hides
     * the button, e.g. (null, true, false) hides name, photo and button. With a null resource the
     * description keeps whatever text and visibility earlier calls left.
     */
    public void assign(BaseResource resource, boolean featuredAdmin, boolean isAdminVisible) {

        if (resource != null) {
            mStafferName.setVisibility(View.VISIBLE);
            mStafferPhoto.setVisibility(View.VISIBLE);
            // Without a URL the default drawable is set directly; otherwise the small square
            // thumbnail URL is loaded, with photo_default passed along too.
            if (!StringUtils.isNullOrEmpty(resource.getPhotoUrl())) {
                mStafferPhoto.setImage(ThumbnailsUtils.getThumbnailSmallSquareUrl(getContext(), resource.getPhotoUrl()), R.drawable.photo_default);
            } else {
                mStafferPhoto.setImageResource(R.drawable.photo_default);
            }
            mStafferName.setText(resource.getName());
            // A null or empty description uses GONE so the row takes no space.
            if (!StringUtils.isNullOrEmpty(resource.getDescription())) {
                mStafferDescription.setText(resource.getDescription());
                mStafferDescription.setVisibility(View.VISIBLE);
            } else {
                mStafferDescription.setVisibility(View.GONE);
            }
        } else {
            mStafferName.setVisibility(View.GONE);
            mStafferPhoto.setVisibility(View.GONE);
        }

        if (featuredAdmin) {
            mBookAgainButton.setText(R.string.book_again);
        } else {
            mBookAgainButton.setText(R.string.book);
        }

        if (isAdminVisible) {
            mBookAgainButton.setVisibility(View.VISIBLE);
        } else {
            mBookAgainButton.setVisibility(View.GONE);
        }
    }

    /**
     * Overwrites the description assign set, so it belongs after assign; null or empty hides the
     * description instead of showing a blank line.
     */
    public void overrideDescription(String overrideDescription) {
        if (!StringUtils.isNullOrEmpty(overrideDescription)) {
            mStafferDescription.setText(overrideDescription);
            mStafferDescription.setVisibility(View.VISIBLE);
        } else {
            mStafferDescription.setVisibility(View.GONE);
        }
    }
}
