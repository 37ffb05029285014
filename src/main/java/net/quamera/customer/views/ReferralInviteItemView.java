/*
 * A list row that shows one phone contact's name and photo and reports taps on its invite button
 * to a registered listener. Each constructor inflates the row layout into this view, looks up the
 * child views and attaches the button's click handler. assign then binds a contact and its list
 * position, which the click handler reads later, so a tap passes on whatever was last bound.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import net.quamera.customer.R;
import net.quamera.customer.lib.data.cust.ContactFromPhone;
import net.quamera.customer.lib.utils.StringUtils;

public class ReferralInviteItemView extends LinearLayout{

    /**
     * Set only by assign; a reused row overwrites these, so a tap reports the contact currently
     * shown rather than an earlier one.
     */
    private ContactFromPhone mContactFromPhone;
    private int mPosition;

    private RoundImageView mPhotoView;
    private TextView mNameView;
    private View mInviteButton;

    private ReferralInviteItemListener mReferralInviteItemListener;

    /**
     * A tap made with no listener set is silently ignored.
     */
    private OnClickListener mOnClickListener = new OnClickListener() {
        @Override
        public void onClick(View v) {
            if(mReferralInviteItemListener != null){
                mReferralInviteItemListener.onInviteClicked(mPosition, mContactFromPhone);
            }
        }
    };

    public interface ReferralInviteItemListener {
        void onInviteClicked(int position, ContactFromPhone contactFromPhone);
    }

    public ReferralInviteItemView(Context context) {
        super(context);
        init();
    }

    public ReferralInviteItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public ReferralInviteItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        inflater.inflate(R.layout.view_referral_invite_item, this, true);

        findViews();
        confViews();
    }

    private void findViews() {
        mPhotoView = (RoundImageView)findViewById(R.id.referralInviteItemImageView);
        mNameView = (TextView)findViewById(R.id.referralInviteItemNameView);
        mInviteButton = findViewById(R.id.referralInviteItemInviteButton);
    }

    private void confViews() {
        mInviteButton.setOnClickListener(mOnClickListener);
    }

    public void assign(ContactFromPhone contactFromPhone, int position) {
        this.mContactFromPhone = contactFromPhone;
        this.mPosition = position;

        if(position == 0) {
            // The first item gets a larger top padding
            setPadding(getPaddingLeft(), getResources().getDimensionPixelOffset(R.dimen.offset_24dp), getPaddingRight(), getPaddingBottom());
        }
        else {
            // Every position other than 0 is set back to the 6dp top padding, so a reused row that
            // was once first does not keep the larger gap.
            setPadding(getPaddingLeft(), getResources().getDimensionPixelOffset(R.dimen.offset_6dp), getPaddingRight(), getPaddingBottom());
        }

        mNameView.setText(mContactFromPhone.getName());
        // A null or empty photo URI shows the default drawable directly; otherwise the URI is
        // handed to the image view together with that default.
        if(StringUtils.isNullOrEmpty(mContactFromPhone.getPhotoUri())) {
            mPhotoView.setImageResource(R.drawable.photo_default);
        }
        else {
            mPhotoView.setImage(mContactFromPhone.getPhotoUri(), R.drawable.photo_default);
        }

    }

    /**
     * Passing null stops taps from being reported, because the click handler checks for it.
     */
    public void setReferralInviteItemListener(ReferralInviteItemListener referralInviteItemListener) {
        this.mReferralInviteItemListener = referralInviteItemListener;
    }
}
