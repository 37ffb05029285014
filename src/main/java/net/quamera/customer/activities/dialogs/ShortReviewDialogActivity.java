/*
 * Shows a one-tap star rating prompt for the short-review notification passed in the
 * "short_review" intent extra. It greets the logged-in account by first name and names the staffer
 * and business. Choosing stars finishes the activity with RESULT_OK and the rating in the "rating"
 * extra. The close button and back press both cancel instead. Each path reports to experiment
 * analytics and to the general analytics resolver. initData must run before confViews and before
 * every report, because they all dereference the notification.
 */
package net.quamera.customer.activities.dialogs;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogShortReviewBinding;
import net.quamera.customer.lib.data.cust.notifications.ShortReviewPopUpNotification;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.ReviewEncouragementExperimentAnalyticsUtils;
import net.quamera.customer.views.StarsRatingView;

public class ShortReviewDialogActivity extends BaseActivity {

    private DialogShortReviewBinding binding;
    private ShortReviewPopUpNotification mReviewPopUpNotification;

    private StarsRatingView.StarsRatingListener mStarsRatingListener = new StarsRatingView.StarsRatingListener() {

        @Override
        public void onRatingChanged() {
            // The result is sent 300 ms after the change, so the rating is read from the view when
            // the runnable runs, not when the listener fired.
            new Handler().postDelayed(new Runnable() {
                public void run() {
                    int rating = binding.rating.getRating();

                    reportEventForExperiment("proceed_clicked", rating);
                    getAnalyticsResolver().reportLeaveReviewSelectStars(mReviewPopUpNotification, rating);

                    Intent intent = new Intent();
                    // Callers read the chosen star count from the "rating" extra. RESULT_OK marks
                    // a finished rating, while close() cancels with no extra.
                    intent.putExtra("rating", rating);

                    NavigationUtilsOld.finishWithResult(ShortReviewDialogActivity.this, Activity.RESULT_OK, intent);
                }
            }, 300);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DialogShortReviewBinding.inflate(getLayoutInflater());
        setContentView(binding.getRoot());

        initData();
        confViews();

        // Non-rating events pass null stars; only the proceed event carries a count.
        reportEventForExperiment("view_opened", null);
        getAnalyticsResolver().reportShowLeaveReview(mReviewPopUpNotification, null);
    }

    @Override
    public void onBackPressedAction() {
        close();
    }

    private void initData() {
        // A launch without the "short_review" extra leaves this null, and confViews then throws a
        // NullPointerException.
        mReviewPopUpNotification = (ShortReviewPopUpNotification) getIntent().getSerializableExtra("short_review");
    }

    private void confViews() {
        binding.title.setText(StringUtils.formatSafe(getString(R.string.hey), QuameraApplication.getLoggedInAccount().getFirstName()));

        // With a staffer the line reads "staffer @ business name"; a null or empty staffer shows
        // only the business name.
        if (!StringJavaUtils.isNullOrEmpty(mReviewPopUpNotification.getStaffer())) {
            binding.business.setText(mReviewPopUpNotification.getStaffer() + " @ " + mReviewPopUpNotification.getBusiness().getName());
        } else {
            binding.business.setText(mReviewPopUpNotification.getBusiness().getName());
        }

        binding.close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        binding.rating.setStarsRatingListener(mStarsRatingListener);
    }

    /**
     * The close button and back press both route here, so each exit is reported to both analytics
     * channels before cancelling.
     */
    private void close() {
        reportEventForExperiment("cancel_clicked", null);
        getAnalyticsResolver().reportLeaveReviewDismiss(mReviewPopUpNotification, null);

        NavigationUtilsOld.cancel(ShortReviewDialogActivity.this);
    }

    /**
     * Experiment events are keyed by the notification's booking id and carry an optional star
     * count.
     */
    private void reportEventForExperiment(String event, Integer stars) {
        ReviewEncouragementExperimentAnalyticsUtils.reportShortReviewEvent(
                event,
                mReviewPopUpNotification.getBookingId(),
                stars,
                getAnalyticsResolver(),
                getCacheResolver());
    }
}
