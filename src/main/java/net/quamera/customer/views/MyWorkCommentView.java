/*
 * Shows one comment row, either a business's own description or a user's comment, through a layout
 * inflated with data binding. assignBusinessDescription fills the picture, name and text and hides
 * the date and edit button. assignComment also stores the comment, picks a placeholder by author
 * type, and shows the date when the comment has an update time. The edit button appears only when
 * the logged-in customer wrote the comment, and a tap hands the stored comment to the listener
 * registered with setListener.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.customer.databinding.ViewMyWorkCommentBinding;
import net.quamera.customer.lib.data.business.MyWorkComment;
import net.quamera.customer.lib.data.business.UserType;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class MyWorkCommentView extends LinearLayout {

    private MyWorkComment myWorkComment;
    private ViewMyWorkCommentBinding binding;
    private Listener listener;

    public MyWorkCommentView(Context context) {
        super(context);
        init();
    }

    public MyWorkCommentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public MyWorkCommentView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // Attaching to this view puts the inflated layout inside this LinearLayout, and the
        // binding gives typed access to its image, name, comment, date and edit children.
        binding = DataBindingUtil.inflate(inflater, R.layout.view_my_work_comment, this, true);

        binding.edit.setOnClickListener(view -> {
            // Taps are ignored until both a listener and a comment exist;
            // assignBusinessDescription never sets a comment.
            if (this.listener != null && this.myWorkComment != null) {
                this.listener.onEditClicked(this.myWorkComment);
            }
        });
    }

    /**
     * The date and edit button are hidden because a business description has no timestamp or
     * author.
     */
    public void assignBusinessDescription(String businessLogo, String businessName, String businessDescription) {
        if (StringJavaUtils.isNullOrEmpty(businessLogo)) {
            binding.image.setImageResource(R.drawable.business_logo_default);
        } else {
            binding.image.setImage(businessLogo, R.drawable.business_logo_default);
        }

        binding.name.setText(businessName);
        binding.comment.setText(businessDescription);
        binding.date.setVisibility(GONE);
        binding.edit.setVisibility(GONE);
    }

    public void assignComment(MyWorkComment comment) {
        this.myWorkComment = comment;

        // Business authors get the business logo placeholder; every other user type gets the
        // generic photo.
        int placeholderIconId = R.drawable.photo_default;
        if (UserType.BUSINESS.equals(comment.getUserType())) {
            placeholderIconId = R.drawable.business_logo_default;
        }

        // A null or empty avatar shows the placeholder resource directly; otherwise the
        // placeholder id is passed along with the avatar string.
        if (StringJavaUtils.isNullOrEmpty(comment.getUserAvatar())) {
            binding.image.setImageResource(placeholderIconId);
        } else {
            binding.image.setImage(comment.getUserAvatar(), placeholderIconId);
        }

        Customer loggedInCustomer = QuameraApplication.getCacheResolver().getLoggedInAccount();
        // The author is shown as "you" with editing enabled only for a CUSTOMER comment whose user
        // id equals the logged-in customer's id; a missing account or id falls to the plain name
        // branch.
        if (UserType.CUSTOMER.equals(comment.getUserType()) &&
                loggedInCustomer != null &&
                loggedInCustomer.getId() != null &&
                loggedInCustomer.getId().equals(comment.getUserId())) {
            binding.name.setText(R.string.you);
            binding.edit.setVisibility(VISIBLE);
        } else {
            binding.name.setText(comment.getUserName());
            binding.edit.setVisibility(GONE);
        }

        // The visibility is set in both branches, so filling the view again never leaves an
        // earlier comment's date showing.
        if (comment.getUpdatedAsDate() != null) {
            binding.date.setText(LocalizationHelper.formatMediumDateWithShortTime(comment.getUpdatedAsDate(), getContext()));
            binding.date.setVisibility(VISIBLE);
        } else {
            binding.date.setVisibility(GONE);
        }

        binding.comment.setText(comment.getContent());
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Receives the comment whose edit button was tapped.
     */
    public interface Listener {
        void onEditClicked(MyWorkComment comment);
    }

}
