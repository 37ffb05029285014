/*
 * Shows account settings as a list whose rows are push notification settings. A header row opens
 * the system notification settings, and a footer holds password, language, country and
 * Google/Facebook connection controls. On creation it reads the customer from the intent, builds
 * the views and fetches notification settings using the FCM token. Each switch change sends a PUT
 * and then refetches the whole list. Connecting Google or Facebook posts to the account endpoint,
 * stores the returned customer in the cache and refreshes both connection rows. Leaving returns
 * RESULT_OK only if the account was changed by a connect or an email change.
 */
package net.quamera.customer.activities.settings;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.compose.ui.platform.ComposeView;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.common.ui.buttons.ActionButtonParams;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.utils.LocaleSupported;
import net.quamera.customer.fcm.FcmRegistrationManager;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.pushnotification.NotificationsRequest;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.pushnotification.NotificationsResponse;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.pushnotification.Notification;
import net.quamera.customer.lib.data.cust.pushnotification.NotificationActive;
import net.quamera.customer.lib.data.cust.pushnotification.NotificationType;
import net.quamera.customer.lib.data.cust.pushnotification.NotificationTypeStatus;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.customer.mvvm.settings.ChangeEmailViewModel;
import net.quamera.customer.mvvm.settings.LanguageViewModel;
import net.quamera.customer.mvvm.settings.SelectCountryViewModel;
import net.quamera.customer.utils.FacebookHelper;
import net.quamera.customer.utils.GoogleSignInUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PasswordResetUtils;
import net.quamera.customer.utils.PushNotificationsUtils;
import net.quamera.customer.utils.SettingsUtils;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.NotificationSettingView;
import net.quamera.customer.views.header.TextHeaderView;

import retrofit2.Call;

public class SettingsActivityOld extends BaseActivity {
    /**
     * Starts as the intent's customer and is replaced after a successful connect or email change.
     */
    private Customer customer;
    /**
     * Decides the result code sent back when the screen closes.
     */
    private boolean accountChanged;

    private TextHeaderView header;
    private ListView notificationsListView;
    private View notificationsLayout, countryLayout, changePasswordView, languageLayout;
    private NotificationsAdapter notificationsAdapter;
    private InputWithLabelView googleView, facebookView, languageView, countryView;
    private ComposeView connectGoogleButton, connectFacebookButton;

    private FacebookHelper facebookHelper;

    /**
     * Language code from the cache, or the supported fallback for the device locale when none is
     * stored.
     */
    private String selectedLanguageCode;

    private View.OnClickListener mOnChangePasswordClickListener = (view) -> {
        // Customers with a private email get a dialog leading to email change instead of the
        // password change confirmation.
        if (customer.isPrivateEmail()) {
            navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                    new CircleModalIconParams(
                            new CircleModalIconParams.Content.Icon(R.drawable.control_warning_large),
                            CircleModalIconParams.Type.Warning),
                    getString(R.string.change_password_private_email_dialog_title),
                    null,
                    getString(R.string.change_password_private_email_dialog_description),
                    null,
                    new ConfirmDialogViewModel.ButtonData(
                            getString(R.string.change_password_private_email_dialog_button),
                            () -> {
                                navigateTo(new ChangeEmailViewModel.EntryDataObject());
                                return Unit.INSTANCE;
                            }
                    ),
                    new ConfirmDialogViewModel.ButtonData(
                            getString(R.string.go_back),
                            new ActionButtonParams.Type.Secondary(ActionButtonParams.SecondaryColor.White),
                            () -> Unit.INSTANCE
                    )
            ));
        } else {
            NavigationUtilsOld.ConfirmDialog.startActivity(this, true, getString(R.string.are_you_sure),
                    getString(R.string.profile_change_password_description), getString(R.string.ok),
                getString(R.string.oops_no), null);
        }

    };

    private View.OnClickListener mOnLanguageClickListener = (view) -> navigateTo(
            new LanguageViewModel.EntryDataObject()
    );

    private View.OnClickListener mOnCountryClickListener = (view) -> navigateTo(
            new SelectCountryViewModel.EntryDataObject());

    /**
     * Shared by the Google and Facebook connect requests. It hides the progress dialog and toasts
     * any error. On success it stores the returned customer in the cache and refreshes both
     * connection rows. A null response only hides the progress dialog.
     */
    private RequestResultListener mOnConnectRequestResult = (response) -> {
        runOnUiThread(() -> {
            hideProgressDialog();
            if (response != null) {
                if (response.hasException()) {
                    UiUtils.showToastFromException(SettingsActivityOld.this, response);
                } else {
                    accountChanged = true;
                    customer = ((AccountResponse) response).getCustomer();
                    // Cache and local field are updated together so later reads of the logged-in
                    // account see the new connection ids.
                    getCacheResolver().setLoggedInAccount(customer);
                    getCacheResolver().setGender(customer.getGender());
                    confGoogleView();
                    confFacebookView();
                }
            }
        });
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {

        @Override
        public void onRightObjClicked() {
        }

        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }
    };

    /**
     * Forwards a row's switch change as a PUT; null notification or status is ignored.
     */
    private NotificationSettingView.OnNotificationStateChangeListener mOnNotificationStateChangeListener = (notification, notificationTypeStatus) -> {
        if (notification != null && notificationTypeStatus != null)
            requestNotificationStateChange(notification.getCode(), notificationTypeStatus.getNotificationType(), notificationTypeStatus.isActive());
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Facebook must see every result so its login flow can complete.
        facebookHelper.handleActivityResult(requestCode, resultCode, data);
        // Reads the cached account, which may have been updated by the screen that returned.
        Customer customer = getCacheResolver().getLoggedInAccount();
        if (resultCode == RESULT_OK) {
            if (requestCode == 18) {
                if (customer != null && !StringJavaUtils.isNullOrEmpty(customer.getEmail())) {
                    // Runs only when the cached account has a non-empty email, and posts the reset
                    // request after a delay.
                    postDelayedAction(() -> PasswordResetUtils.requestPasswordReset(SettingsActivityOld.this, customer.getEmail()));
                }
            } else if (requestCode == NavigationUtils.ActivityStartParams.CHANGE_EMAIL.requestCode) {
                accountChanged = true;
                // The cached customer replaces the local one and marks the account as changed.
                this.customer = customer;
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_old);
        init();
        // Called after init so the adapter exists before the response arrives.
        requestNotificationSettings();
    }

    private void init() {
        initData();
        // Views must be found before confViews wires them up.
        findViews();
        confViews();
    }

    private void initData() {
        customer = (Customer) SerializableUtils.getIntentSerializable(getIntent(), "customer");
        selectedLanguageCode = getCacheResolver().getString("language");
        if (StringJavaUtils.isNullOrEmpty(selectedLanguageCode)) {
            selectedLanguageCode = LocaleSupported.getSupportedLocaleOrFallback(Locale.getDefault()).toString();
        }
        accountChanged = false;

        // On Facebook login success the token is posted as a connect request; the result goes to
        // mOnConnectRequestResult.
        facebookHelper = new FacebookHelper(SettingsActivityOld.this, data -> {
            showProgressDialog();
            QuameraApplication.getConnectionHandlerAsync().addRequest(getRequestEndpoint(AccountRequest.class).postFacebookConnect(data.getFacebookLogin()), mOnConnectRequestResult);
            return Unit.INSTANCE;
        }, e -> {
            // A user cancellation is silent; any other failure shows a toast.
            if (e instanceof FacebookHelper.CancellationException) {
                // nothing
            } else {
                UiUtils.showErrorToast(SettingsActivityOld.this, R.string.facebook_error);
            }
            return Unit.INSTANCE;
        });
    }

    /**
     * Header and footer are inflated without a parent, since the ListView becomes their parent.
     */
    @SuppressLint("InflateParams")
    private void findViews() {
        header = findViewById(R.id.header);
        notificationsListView = findViewById(R.id.settingsNotificationList);

        notificationsLayout = LayoutInflater.from(this).inflate(R.layout.view_settings_notifications_header, null);
        View footerView = LayoutInflater.from(this).inflate(R.layout.view_settings_notifications_footer, null);

        changePasswordView = footerView.findViewById(R.id.changePassword);
        languageLayout = footerView.findViewById(R.id.settingsLanguageLayout);
        languageView = footerView.findViewById(R.id.settingsLanguage);
        countryLayout = footerView.findViewById(R.id.settingsCountryLayout);
        countryView = footerView.findViewById(R.id.settingsCountry);
        googleView = footerView.findViewById(R.id.settingsGoogle);
        facebookView = footerView.findViewById(R.id.settingsFacebook);
        connectGoogleButton = footerView.findViewById(R.id.settingsConnectGoogleButton);
        connectFacebookButton = footerView.findViewById(R.id.settingsConnectFacebookButton);

        // Added here, before confViews sets the adapter.
        notificationsListView.addHeaderView(notificationsLayout);
        notificationsListView.addFooterView(footerView);
    }

    private void confViews() {
        header.setOnHeaderStatusListener(mOnHeaderStatusListener);
        notificationsLayout.setOnClickListener(v -> PushNotificationsUtils.openSystemSettings(this));
        changePasswordView.setOnClickListener(mOnChangePasswordClickListener);

        languageLayout.setOnClickListener(mOnLanguageClickListener);
        languageView.setOnClickListener(mOnLanguageClickListener);
        languageView.setText(getLanguageName());

        // The country row is shown only when the cached config lists countries.
        Config config = getCacheResolver().getConfig(false);
        if (config != null && config.getCountries() != null) {
            countryLayout.setOnClickListener(mOnCountryClickListener);
            countryView.setOnClickListener(mOnCountryClickListener);
            // Builds a Locale from the API country code alone, so only its display country name is
            // used, in the cached app locale.
            Locale loc = new Locale("", getCacheResolver().getApiCountry());
            countryView.setText(loc.getDisplayCountry(getCacheResolver().getLocale()));
        } else {
            countryLayout.setVisibility(View.GONE);
        }

        notificationsAdapter = new NotificationsAdapter();
        notificationsListView.setAdapter(notificationsAdapter);

        SettingsUtils.setupGoogleConnectButton(
                connectGoogleButton, () -> {
                    // Signs out of Google first, then starts sign-in; the result is posted as a
                    // connect request.
                    GoogleSignInUtils.logout(this);
                    GoogleSignInUtils.startSignIn(this, (data) -> {
                        showProgressDialog();
                        QuameraApplication.getConnectionHandlerAsync().addRequest(getRequestEndpoint(AccountRequest.class).postGoogleConnect(data), mOnConnectRequestResult);
                        return Unit.INSTANCE;
                    }, (e) -> {
                        // Cancellation is silent; other failures show the exception message in the
                        // error template.
                        if (e instanceof GoogleSignInUtils.CancellationException) {
                            // nothing
                        } else {
                            UiUtils.showErrorToast(
                                    this,
                                    StringUtils.formatSafe(
                                            getString(R.string.google_sign_in_error_template),
                                            e.getMessage()
                                    )
                            );
                        }
                        return Unit.INSTANCE;
                    });
                    return Unit.INSTANCE;
                }
        );

        SettingsUtils.setupFacebookConnectButton(
                connectFacebookButton,
                () -> {
                    facebookHelper.loginWithFacebook();
                    return Unit.INSTANCE;
                }
        );

        confGoogleView();
        confFacebookView();
    }

    private void confGoogleView() {
        // With no customer, neither connection row nor button is touched.
        if (customer != null) {
            // A non-empty Google id shows a "connected" label and hides the connect button;
            // otherwise only the button shows.
            if (!StringJavaUtils.isNullOrEmpty(customer.getGoogleId())) {
                googleView.setText(getString(R.string.connected));
                googleView.setVisibility(View.VISIBLE);
                connectGoogleButton.setVisibility(View.GONE);
            } else {
                googleView.setVisibility(View.GONE);
                connectGoogleButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private void confFacebookView() {
        if (customer != null) {
            // Same rule as the Google row, applied to the Facebook id.
            if (!StringJavaUtils.isNullOrEmpty(customer.getFacebookId())) {
                facebookView.setText(getString(R.string.connected));
                facebookView.setVisibility(View.VISIBLE);
                connectFacebookButton.setVisibility(View.GONE);
            } else {
                facebookView.setVisibility(View.GONE);
                connectFacebookButton.setVisibility(View.VISIBLE);
            }
        }
    }

    private String getLanguageName() {
        Integer langResId = LocaleSupported.getLabelResIdForCodeTag(selectedLanguageCode);
        // Codes without a label give an empty language name.
        if (langResId == null) {
            return "";
        }
        return getString(langResId);
    }

    /**
     * Shows progress, gets the FCM token, then fetches settings for it. The response is handled on
     * the UI thread, where progress is hidden.
     */
    private void requestNotificationSettings() {
        showProgressDialog();
        FcmRegistrationManager.getToken(token -> {
            Call notificationsCall = getRequestEndpoint(NotificationsRequest.class).get(token);
            QuameraApplication.getConnectionHandlerAsync().addRequest(notificationsCall, (response) -> {
                runOnUiThread(() -> {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(SettingsActivityOld.this, response);
                        } else {
                            List<Notification> notifications = ((NotificationsResponse) response).getNotifications();
                            boolean notificationsEnabled = false;
                            // A null list is treated as empty. The break leaves only the inner
                            // loop, so the flag ends true if any type of any notification is
                            // active. Example: two notifications with types inactive/active and
                            // inactive give true.
                            for (Notification not : notifications == null ? new ArrayList<Notification>() : notifications) {
                                for (NotificationTypeStatus status : not.getTypes()) {
                                    if (status.isActive()) {
                                        notificationsEnabled = true;
                                        break;
                                    }
                                }
                            }
                            notificationsAdapter.setData(notifications, notificationsEnabled);
                        }
                    }
                });
            });
            return Unit.INSTANCE;
        });
    }

    /**
     * The caller shows no progress; failures hide it. Success refetches the list, and that fetch
     * shows and hides progress itself.
     */
    private void requestNotificationStateChange(String code, NotificationType notificationType, boolean active) {
        Call call = getRequestEndpoint(NotificationsRequest.class).put(code, notificationType, new NotificationActive(active));
        QuameraApplication.getConnectionHandlerAsync().addRequest(call, response -> runOnUiThread(() -> {
            if (response != null) {
                if (response.hasException()) {
                    hideProgressDialog();
                    UiUtils.showToastFromException(SettingsActivityOld.this, response);
                    // Re-binds rows from the adapter's list after a failed change.
                    notificationsAdapter.notifyDataSetChanged();
                } else {
                    UiUtils.showSuccessToast(SettingsActivityOld.this, R.string.saved);
                    requestNotificationSettings();
                }
            } else hideProgressDialog();
        }));
    }

    @Override
    public void onBackPressedAction() {
        // RESULT_OK only after a successful connect or an email change; otherwise RESULT_CANCELED.
        NavigationUtilsOld.finishWithResult(this, accountChanged ? RESULT_OK : RESULT_CANCELED, null);
    }


    /**
     * Adapter for the notification rows between the header and footer.
     */
    private class NotificationsAdapter extends BaseAdapter {
        private boolean mNotificationsEnabled;
        private List<Notification> mNotifications = new ArrayList<>();

        public void setData(List<Notification> notifications, boolean notificationsEnabled) {
            mNotificationsEnabled = notificationsEnabled;
            mNotifications = (notifications == null) ? new ArrayList<>() : notifications;
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            // When no notification type is active, no rows are shown; the header and footer
            // remain.
            return mNotificationsEnabled ? mNotifications.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return mNotifications.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            NotificationSettingView notificationSettingView;
            // Each row gets the change listener once when created; recycled rows keep it and are
            // only re-bound.
            if (convertView == null) {
                notificationSettingView = new NotificationSettingView(SettingsActivityOld.this);
                notificationSettingView.setOnNotificationStateChangeListener(mOnNotificationStateChangeListener);
            } else {
                notificationSettingView = (NotificationSettingView) convertView;
            }
            notificationSettingView.assignNotification(mNotifications.get(position));
            return notificationSettingView;
        }
    }
}
