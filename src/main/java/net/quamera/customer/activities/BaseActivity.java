/*
 * Base for the app's screens. It wraps every content view in one FrameLayout with a
 * ProgressDialogView layered above it, and swallows touches from the moment another activity is
 * started until this one resumes. While resumed, it registers its request-result and connection
 * listeners with QuameraApplication and clears them again on pause. Permission results are stored
 * when they arrive and handed to the waiting listener in onPostResume. onActivityResult handles
 * the request codes shared by all screens: a server switch, delayed requests and the
 * manual-permission dialog.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.common.api.GoogleApiClient;

import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.lib.connection.RequestConnectionException;
import net.quamera.customer.lib.connection.RequestConnectionListener;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.ServerFactory;
import net.quamera.customer.lib.connection.ServerSpecification;
import net.quamera.customer.lib.connection.request.Request;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.Error;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.ContextWrapper;
import net.quamera.customer.utils.ImageCaptureUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.PermissionUtils;
import net.quamera.customer.utils.TextUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.ProgressDialogView;

public abstract class BaseActivity extends AppCompatActivity implements PermissionUtils.RequestPermissionsListener {

    private final String TAG = BaseActivity.class.getSimpleName();

    /**
     * Created once in onCreate; every setContentView call swaps its children rather than replacing
     * it.
     */
    private FrameLayout mRootView;
    private ProgressDialogView mProgressDialogView;

    /**
     * Built with enableAutoManage, so the client is connected and disconnected along with this
     * activity's lifecycle.
     */
    private GoogleApiClient mCredentialsGoogleApiClient;

    private PermissionUtils.OnRequestPermissionsResultListener mOnRequestPermissionsResultListener;
    private PermissionUtils.OnGrantPermissionsManuallyCallback onGrantPermissionsManuallyCallback;
    /**
     * A value of 0 means no result is waiting, so a permission request made with code 0 is never
     * delivered by onPostResume.
     */
    private int mRequestPermissionsRequestCode;
    private String[] mRequestedPermissions;
    private int[] mRequestedPermissionsGrantResults;

    /**
     * True from any startActivity or startActivityForResult call until onResume. While it is set,
     * every touch is swallowed, so a second tap cannot act while another screen is opening.
     */
    private boolean blockTouch;

    /**
     * When set, it sees every activity result before the shared request codes below are checked.
     */
    private ImageCaptureUtils.ActivityResultProcessor imageCaptureActivityResultProcessor;


    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is replaced by one wrapped with the application's locale before the
        // activity loads any resources.
        super.attachBaseContext(ContextWrapper.wrap(newBase, QuameraApplication.getLocale()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must exist before a subclass calls setContentView, so subclasses have to call
        // super.onCreate first.
        mRootView = new FrameLayout(this);
        mRootView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mProgressDialogView = new ProgressDialogView(this);
        initData();
        // Set here and again in onResume, and cleared in onPause.
        QuameraApplication.setConnectionGenericRequestResultListner(onAnyRequestResultListener);
        QuameraApplication.setRequestConnectionListener(onRequestConnectionListener);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (blockTouch) {
            // Returning true consumes the event without passing it to any view.
            return true;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode, @Nullable Bundle options) {
        blockTouch = true;
        super.startActivityForResult(intent, requestCode, options);
    }

    @Override
    public void startActivity(Intent intent, @Nullable Bundle options) {
        blockTouch = true;
        super.startActivity(intent, options);
    }

    @Override
    public void startActivityForResult(Intent intent, int requestCode) {
        blockTouch = true;
        super.startActivityForResult(intent, requestCode);
    }

    @Override
    public void startActivity(Intent intent) {
        blockTouch = true;
        // Goes through the two-argument overload, which sets blockTouch again.
        super.startActivity(intent, null);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // at the beginning, super.onActivityResult should be called
        try {
            // An exception from the super call is printed and swallowed, so the shared handling
            // below still runs.
            super.onActivityResult(requestCode, resultCode, data);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        Log.d(TAG, StringUtils.formatSafe("onActivityResult(): requestCode[%d], resultCode[%d]", requestCode, resultCode));

        if (imageCaptureActivityResultProcessor != null) {
            imageCaptureActivityResultProcessor.processActivityResult(requestCode, resultCode, data);
        }

        // On RESULT_OK, switches to the production server: it resets the application's server, the
        // Request server, address and api country, and the stored api country. Retrofit is rebuilt
        // only after those are updated, and then the app logs out and restarts. Any other result
        // only records that the dialog was dismissed.
        if (requestCode == 89) {
            if (resultCode == RESULT_OK) {
                ServerSpecification server = ServerFactory.getProduction();

                QuameraApplication.resetServer(server);

                Request.setServer(server);
                Request.setServerAddress(server.getAddress());
                Request.setApiCountry(null);
                QuameraApplication.getAppPreferences().setApiCountry(null);
                QuameraApplication.getConnectionHandlerAsync().getConnectionHandler().setupRetrofit();

                NavigationUtils.RequestLogoutData();
                NavigationUtils.RequestRestart(this);
            } else {
                QuameraApplication.setProductionDialogDismissed();

            }
        } else if (requestCode == 31) {
            // Checks for 1, the value of RESULT_FIRST_USER, not RESULT_OK, which is -1.
            if (resultCode == 1) {
                QuameraApplication.getConnectionHandlerAsync().executeDelayedRequests();
            }
        } else if (requestCode == 126) {
            // 126 is the request code that showGrantPermissionsManuallyDialog passes to the
            // confirm dialog. The callback gets the raw result code and is cleared, so it fires at
            // most once.
            if (onGrantPermissionsManuallyCallback != null) {
                onGrantPermissionsManuallyCallback.onDialogClosed(resultCode);
                onGrantPermissionsManuallyCallback = null;
            }
        }
    }

    @Override
    public void onBackPressed() {
        ViewUtils.hideSoftKeyboard(this);
        // hasCustomTransition is false here, so by default back goes through
        // NavigationUtils.cancel; a subclass that returns true gets the platform's back handling.
        if (hasCustomTransition()) {
            super.onBackPressed();
        } else {
            NavigationUtils.cancel(this);
        }
    }

    @Override
    public void setContentView(int layoutResID) {
        setContentView(LayoutInflater.from(this).inflate(layoutResID, null));
    }

    @Override
    public void setContentView(View view) {
        // Clearing first lets repeated calls replace the content. The content sits at index 0, and
        // the progress view added after it is drawn on top.
        mRootView.removeAllViews();
        mRootView.addView(view, 0);
        mRootView.addView(mProgressDialogView);
        super.setContentView(mRootView);
    }

    private void initData() {
        mCredentialsGoogleApiClient = new GoogleApiClient.Builder(this)
                .enableAutoManage(this, null)
                .addApi(Auth.CREDENTIALS_API)
                .build();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-enables touch whenever this activity comes back to the foreground.
        blockTouch = false;
        QuameraApplication.setConnectionGenericRequestResultListner(onAnyRequestResultListener);
        QuameraApplication.setRequestConnectionListener(onRequestConnectionListener);

    }

    @Override
    protected void onPause() {
        super.onPause();
        QuameraApplication.setRequestConnectionListener(null);
        QuameraApplication.setConnectionGenericRequestResultListner(null);
    }

    @Override
    protected void onPostResume() {
        super.onPostResume();
        synchronized (this) {
            // Stored results are delivered here, once the activity is fully resumed. The listener
            // is cleared before it is called, so a new listener set from inside the callback
            // survives. For example, a result for code 7 calls the listener with 7 and the stored
            // arrays, and then resets the code to 0.
            if (mRequestPermissionsRequestCode != 0 && mOnRequestPermissionsResultListener != null) {
                PermissionUtils.OnRequestPermissionsResultListener listener = mOnRequestPermissionsResultListener;
                mOnRequestPermissionsResultListener = null;

                listener.onRequestPermissionsResult(mRequestPermissionsRequestCode, mRequestedPermissions,
                        mRequestedPermissionsGrantResults);

                mRequestPermissionsRequestCode = 0;
                mRequestedPermissions = null;
                mRequestedPermissionsGrantResults = null;
            }
        }
    }

    @Override
    public void requestPermissions(String[] permissions, int requestCode,
                                   PermissionUtils.OnRequestPermissionsResultListener listener) {
        synchronized (this) {
            mOnRequestPermissionsResultListener = listener;
            // The listener is stored before the system dialog opens, so onRequestPermissionsResult
            // finds it.
            ActivityCompat.requestPermissions(this, permissions, requestCode);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        synchronized (this) {
            // Results are stored only while a listener is waiting; otherwise they are dropped.
            if (mOnRequestPermissionsResultListener != null) {
                mRequestPermissionsRequestCode = requestCode;
                mRequestedPermissions = permissions;
                mRequestedPermissionsGrantResults = grantResults;
            }
        }
    }

    public GoogleApiClient getCredentialsGoogleApiClient() {
        return mCredentialsGoogleApiClient;
    }



    private RequestResultListener onAnyRequestResultListener = new RequestResultListener() {

        @Override
        public void onRequestResultReady(BaseResponse response) {

            // Every response the application reports while this activity is registered is checked
            // for session errors.
            genericResponseHandler(BaseActivity.this, response);
        }
    };

    /**
     * Looks through the errors of a RequestConnectionException for one whose field is
     * "access_token". It logs out unless this is a BookingConfirmActivity, BookingDepositActivity
     * or DonationActivity. runOnUiThread puts the session toast on the main thread whatever thread
     * delivered the response.
     */
    private void genericResponseHandler(final Activity activity, BaseResponse response) {
        if (response != null && response.hasException()) {
            Exception ex = response.getException();
            if (ex instanceof RequestConnectionException) {
                RequestConnectionException rce = (RequestConnectionException) ex;
                List<Error> errors = rce.getErrors();
                if (errors != null) {
                    for (Error error : errors) {
                        if ("access_token".equals(error.getField())) {
                            if (!(this instanceof BookingConfirmActivity)
                                    && !(this instanceof BookingDepositActivity)
                                    && !(this instanceof DonationActivity)) {
                                if (QuameraApplication.isLoggedIn()) {
                                    // The access token is read here, before RequestLogout runs.
                                    RealAnalyticsResolver.getInstance().reportExpiredSessionToken(QuameraApplication.getAccessToken());
                                }
                                NavigationUtils.RequestLogout(this);
                                runOnUiThread((Runnable) () -> {
                                    UiUtils.showSuccessToast(activity, getString(R.string.session_error));
                                });
                            }
                        }
                    }
                }
            }
        }

    }


    // ===============================================
    // region CUSTOM PROGRESS DIALOG
    // ===============================================

    public void hideProgressDialog() {
        if (mProgressDialogView != null) {
            mProgressDialogView.hide();
        }
    }

    public void showProgressDialog() {
        if (mProgressDialogView != null) {
            // The text is reset to the loading string on each show, so text set earlier through
            // progressDialogUpdateText does not carry over.
            mProgressDialogView.setText(getString(R.string.loading));
            mProgressDialogView.show();
        }
    }

    public void progressDialogUpdateText(String text) {
        if (mProgressDialogView != null) {
            mProgressDialogView.setText(text);
        }
    }

    public void hideProgressDialogInstant() {
        if (mProgressDialogView != null) {
            mProgressDialogView.hideInstant();
        }
    }

    // ===============================================
    // endregion
    // ===============================================


    // ===============================================
    // region CONNECTION
    // ===============================================

    private RequestConnectionListener onRequestConnectionListener = new RequestConnectionListener() {

        @Override
        public void onRequestTimedout() {
            // A timeout shows a toast, an error response is only reported to analytics, and a
            // missing connection opens the no-connection screen.
            UiUtils.showToast(BaseActivity.this, R.string.request_timedout);
        }

        @Override
        public void onErrorResponse(String requestTag, String url, int method, int statusCode, String errorMessage, String responseString) {
            RealAnalyticsResolver.getInstance().reportErrorResponse(requestTag, url, method, statusCode, errorMessage, responseString);
        }

        @Override
        public void onNoInternetConnection() {
            NavigationUtils.RequestNoConnection.startActivity(BaseActivity.this, true);
        }

    };

    // ===============================================
    // endregion
    // ===============================================


    // ===============================================
    // region TRANSITION
    // ===============================================

    /**
     * Whether back navigation goes through the default activity handling
     * instead of {@link NavigationUtils#cancel}.
     */
    public boolean hasCustomTransition() {
        return false;
    }

    // ===============================================
    // endregion
    // ===============================================
    @Override
    public boolean showGrantPermissionsManuallyDialog(PermissionUtils.PermissionGroupName permissionGroupName, PermissionUtils.OnGrantPermissionsManuallyCallback onGrantPermissionsManuallyCallback) {
        // new Handler() binds to the calling thread's looper. The dialog launch is posted and the
        // method returns true right away. The callback is stored only when the posted runnable
        // runs.
        Handler handler = new Handler();
        handler.post((Runnable) () -> {
            NavigationUtils.ConfirmDialog.startActivity(this,
                    126,
                    getString(R.string.permission_declined_permanently_title),
                    StringUtils.formatSafe(getString(R.string.permission_declined_permanently_description), TextUtils.translateEnum(this, permissionGroupName).toUpperCase()),
                    getString(R.string.go_back),
                    getString(R.string.enable));
            this.onGrantPermissionsManuallyCallback = onGrantPermissionsManuallyCallback;
        });
        return true;
    }

    public final void setImageCaptureActivityResultProcessor(@Nullable ImageCaptureUtils.ActivityResultProcessor imageCaptureActivityResultProcessor) {
        // Passing null detaches the processor so later results skip it.
        this.imageCaptureActivityResultProcessor = imageCaptureActivityResultProcessor;
    }
}
