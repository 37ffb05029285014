/*
 * Shows a feedback screen whose header back button returns through onBackPressedAction and whose
 * two entries open either the app's social page or its store listing. onCreate sets the layout and
 * then calls init, which looks up the views before wiring them. findViews must run before
 * confViews, or the listeners would be attached to null fields. One shared click listener handles
 * both entries by switching on the clicked view's id.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.utils.GooglePlayUtils;
import net.quamera.customer.views.header.TextHeaderView;

public class FeedbackActivityOld extends BaseActivity {

    private static final String QUAMERA_FEEDBACK_URI = "mailto:feedback@app.example";
    private static final String QUAMERA_FEEDBACK_SUBJECT = "App Feedback";
    private static final String FACEBOOK_PAGE_URI = "https://www.facebook.com/exampleapp";
    /**
     * Deep link used only when the package check below succeeds; FACEBOOK_PAGE_URI is the browser
     * fallback.
     */
    private static final String FACEBOOK_PAGE_DEEP_LINK = "fb://page/000000000000000";

    private TextHeaderView mHeader;
    private View mFacebook;
    private View mRate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feedback);
        init();
    }

    private void init() {
        findViews();
        confViews();
    }

    private void findViews() {
        mHeader = findViewById(R.id.header);
        mFacebook = findViewById(R.id.feedbackFacebook);
        mRate = findViewById(R.id.feedbackRate);
    }

    private void confViews() {
        mHeader.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        mFacebook.setOnClickListener(mOnClickListener);
        mRate.setOnClickListener(mOnClickListener);
    }

    private View.OnClickListener mOnClickListener = view -> {
        switch (view.getId()) {
            case R.id.feedbackFacebook:
                // Open the page in the Facebook app if installed, otherwise in the browser
                try {
                    // getPackageInfo throws when the Facebook app package is not installed, which
                    // sends control to the catch and the web URI. Its return value is ignored,
                    // since only the throw matters. A failure in the deep-link startActivity also
                    // lands in the catch.
                    getPackageManager().getPackageInfo("com.facebook.katana", 0);
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_DEEP_LINK)));
                } catch (Exception e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(FACEBOOK_PAGE_URI)));
                }
                break;
            case R.id.feedbackRate:
                // Passes this app's own package name, so the store page that opens is this app's
                // listing.
                GooglePlayUtils.openAppPage(this, getApplicationContext()
                        .getPackageName());
                break;
        }
    };

}
