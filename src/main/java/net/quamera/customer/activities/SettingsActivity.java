/*
 * Shows the customer's settings screen: push-notification preferences, change password, language,
 * country, and linking of Google and Facebook accounts. Everything sits in one ListView, with a
 * header that opens the system notification settings, one row per notification from the adapter,
 * and a footer holding the account and locale rows. onCreate wires the views, then loads
 * notification settings for the FCM token; each toggle sends a PUT and, on success, reloads the
 * whole list. Account changes from connecting a social login or changing the email set
 * accountChanged, which decides whether closing the screen returns RESULT_OK or RESULT_CANCELED.
 */
package net.quamera.customer.activities;

import android.app.Activity;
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

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.data.LocaleSupported;
import net.quamera.customer.fcm.FcmRegistrationManager;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.pushnotification.NotificationsRequest;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.pushnotification.NotificationsResponse;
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
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.extensions.SerializableUtils;
import net.quamera.customer.views.InputWithLabelView;
import net.quamera.customer.views.NotificationSettingView;
import net.quamera.customer.views.header.TextHeaderView;

import sz.g_2;

public class SettingsActivity extends BaseActivity {

    private TextHeaderView header;
    private ListView notificationsListView;
    private View changePasswordView;
    private View countryLayout, languageLayout;
    private InputWithLabelView countryView, languageView;
    private InputWithLabelView googleView, facebookView;
    private ComposeView connectFacebookButton, connectGoogleButton;
    private View notificationsLayout;
    private NotificationsAdapter notificationsAdapter;
    /**
     * Comes from the "customer" intent extra, and is replaced by the server's copy after a
     * successful connect or by the app's logged-in account after an email change.
     */
    private Customer customer;
    private String selectedLanguageCode;
    /**
     * Starts false in initData and is set once any account data changes; onBackPressedAction turns
     * it into the activity result.
     */
    private boolean accountChanged;
    private FacebookHelper facebookHelper;

    /**
     * A customer flagged with a private email gets a warning dialog whose main button leads to the
     * change-email flow and whose second button does nothing. Every other customer gets the old
     * confirm dialog, and its RESULT_OK is handled in onActivityResult.
     */
    private View.OnClickListener mOnChangePasswordClickListener = v -> {
        if (customer.isPrivateEmail()) {
            navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                    new g_2(
                            new g_2.b_2.a_2(R.drawable.control_warning_large),
                            g_2.c_2.Warning
                    ),
                    this.getString(R.string.change_password_private_email_dialog_title),
                    null,
                    this.getString(R.string.change_password_private_email_dialog_description),
                    null,
                    new ConfirmDialogViewModel.ButtonData(
                            this.getString(R.string.change_password_private_email_dialog_button),
                            () -> {
                                navigateTo(new ChangeEmailViewModel.EntryDataObject());
                                return Unit.a;
                            }
                    ),
                    new ConfirmDialogViewModel.ButtonData(
                            this.getString(R.string.go_back),
                            new az.b_2.k_2.b_3(az.b_2.h_2.White),
                            () -> Unit.a
                    )
            ));
        } else {
            NavigationUtilsOld.ConfirmDialog.startActivity(this, true, getString(R.string.are_you_sure),
                    getString(R.string.profile_change_password_description), getString(R.string.ok),
                    getString(R.string.oops_no), null);
        }
    };

    private View.OnClickListener mOnLanguageClickListener = v -> {
        navigateTo(new LanguageViewModel.EntryDataObject());
    };

    private View.OnClickListener mOnCountryClickListener = v -> {
        navigateTo(new SelectCountryViewModel.EntryDataObject());
    };

    /**
     * Shared by the Google and Facebook connect requests and switched onto the UI thread. A null
     * result only hides the progress dialog. On success the response's customer becomes both the
     * local and the app-wide logged-in account, and both social rows are redrawn so the newly
     * linked provider shows as connected.
     */
    private RequestResultListener mOnConnectRequestResult = result -> {
        runOnUiThread(() -> {
            hideProgressDialog();
            if (result != null) {
                if (!result.hasException()) {
                    accountChanged = true;
                    customer = ((AccountResponse) result).getCustomer();
                    QuameraApplication.setLoggedInAccount(customer);
                    QuameraApplication.setGender(customer.getGender());
                    confGoogleView();
                    confFacebookView();
                } else {
                    UiUtils.showToastFromException(SettingsActivity.this, result);
                }
            }
        });
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressedAction();
        }

        @Override
        public void onRightObjClicked() {

        }
    };

    /**
     * Passes the code of the changed notification, the channel type and its new active flag to the
     * server. Null arguments are ignored.
     */
    private NotificationSettingView.OnNotificationStateChangeListener mOnNotificationStateChangeListener = (notification, type) -> {
        if (notification != null && type != null) {
            requestNotificationStateChange(notification.getCode(), type.getNotificationType(), type.isActive());
        }
    };

    /**
     * A non-empty Facebook id shows the "connected" row and hides the connect button, and an empty
     * one does the reverse. With a null customer both views keep whatever visibility they already
     * have.
     */
    private void confFacebookView() {
        if (customer != null) {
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

    private void confGoogleView() {
        if (customer != null) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        // Must run before requestNotificationSettings, because the response handler fills
        // notificationsAdapter, which confViews creates.
        init();
        requestNotificationSettings();
    }

    @Override
    public void onActivityResult(final int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passed every result, whatever the request code, so the Facebook login flow can finish
        // before this screen's own checks.
        facebookHelper.handleActivityResult(requestCode, resultCode, data);

        Customer account = QuameraApplication.getLoggedInAccount();
        if (resultCode == Activity.RESULT_OK) {
            // 18: confirmation of the change password dialog
            if (requestCode == 18) {
                if (account != null && !StringJavaUtils.isNullOrEmpty(account.getEmail())) {
                    // Asks the server to send a password reset to the logged-in account's email,
                    // and is skipped when no account or email is available. postDelayedAction runs
                    // it after a delay rather than inside the result callback.
                    postDelayedAction(() -> PasswordResetUtils.requestPasswordReset(this, account.getEmail()));
                }
            } else if (requestCode == NavigationUtils.ActivityStartParams.CHANGE_EMAIL.requestCode) {
                accountChanged = true;
                // Takes the app-wide logged-in account rather than reading anything from data, so
                // the change-email flow must already have updated it.
                customer = account;
            }
        }
    }

    @Override
    public void onBackPressedAction() {
        NavigationUtilsOld.finishWithResult(SettingsActivity.this, accountChanged ? Activity.RESULT_OK : Activity.RESULT_CANCELED, null);
    }

    /**
     * The order matters: initData supplies customer, selectedLanguageCode and facebookHelper,
     * findViews looks up the views, and confViews needs both.
     */
    private void init() {
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        customer = (Customer) SerializableUtils.getIntentSerializable(getIntent(), "customer");

        // A cached language choice wins. Otherwise the device locale is mapped to a supported one,
        // and its toString form (for example "de_DE" for German in Germany) is used as the code.
        selectedLanguageCode = getCacheResolver().getString("language");
        if (StringJavaUtils.isNullOrEmpty(selectedLanguageCode)) {
            Locale systemSupportedLocale = LocaleSupported.getSupportedLocaleOrFallback(Locale.getDefault());
            selectedLanguageCode = systemSupportedLocale.toString();
        }
        accountChanged = false;

        // The callback runs after a successful Facebook login, posts the login data as a connect
        // request, and hands the result to mOnConnectRequestResult.
        facebookHelper = new FacebookHelper(this, facebookLoginData -> {
            showProgressDialog();
            AccountRequest accountRequest = getRequestEndpoint(AccountRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.postFacebookConnect(facebookLoginData.getFacebookLogin()),
                    mOnConnectRequestResult);
            return Unit.a;
        });
    }

    private void findViews() {
        header = findViewById(R.id.header);
        notificationsListView = findViewById(R.id.settingsNotificationList);
        // Header and footer are inflated with no parent and later added to the ListView, so the
        // notification rows and the account settings scroll together as one list.
        notificationsLayout = LayoutInflater.from(this).inflate(R.layout.view_settings_notifications_header, null);
        View notificationsFooter = LayoutInflater.from(this).inflate(R.layout.view_settings_notifications_footer, null);
        changePasswordView = notificationsFooter.findViewById(R.id.changePassword);
        languageLayout = notificationsFooter.findViewById(R.id.settingsLanguageLayout);
        languageView = notificationsFooter.findViewById(R.id.settingsLanguage);
        countryLayout = notificationsFooter.findViewById(R.id.settingsCountryLayout);
        countryView = notificationsFooter.findViewById(R.id.settingsCountry);
        googleView = notificationsFooter.findViewById(R.id.settingsGoogle);
        facebookView = notificationsFooter.findViewById(R.id.settingsFacebook);
        connectGoogleButton = notificationsFooter.findViewById(R.id.settingsConnectGoogleButton);
        connectFacebookButton = notificationsFooter.findViewById(R.id.settingsConnectFacebookButton);

        // Both are added here, before confViews calls setAdapter.
        notificationsListView.addHeaderView(notificationsLayout);
        notificationsListView.addFooterView(notificationsFooter);
    }

    private void confViews() {
        header.setOnHeaderStatusListener(mOnHeaderStatusListener);

        // Tapping the header opens the system notification settings, which take effect outside
        // this app.
        notificationsLayout.setOnClickListener(v -> PushNotificationsUtils.openSystemSettings(SettingsActivity.this));

        changePasswordView.setOnClickListener(mOnChangePasswordClickListener);

        languageLayout.setOnClickListener(mOnLanguageClickListener);
        languageView.setOnClickListener(mOnLanguageClickListener);
        languageView.setText(getLanguageName());

        // The country row is only usable when the app config has a country list; otherwise it is
        // hidden.
        if (QuameraApplication.getConfig() != null && QuameraApplication.getConfig().getCountries() != null) {
            countryLayout.setOnClickListener(mOnCountryClickListener);
            countryView.setOnClickListener(mOnCountryClickListener);
            // A Locale with only a country turns the cached API country code into a name in the
            // app's language, e.g. "DE" shown as "Germany" under an English app locale.
            Locale loc = new Locale("", getCacheResolver().getApiCountry());
            countryView.setText(loc.getDisplayCountry(QuameraApplication.getLocale()));
        } else {
            countryLayout.setVisibility(View.GONE);
        }

        notificationsAdapter = new NotificationsAdapter();
        notificationsListView.setAdapter(notificationsAdapter);

        // Signs out of any current Google session before starting sign-in. The resulting login is
        // posted as a connect request handled by mOnConnectRequestResult.
        SettingsUtils.setupGoogleConnectButton(connectGoogleButton, () -> {
            GoogleSignInUtils.logout(this);
            GoogleSignInUtils.startSignIn(this, googleLogin -> {
                showProgressDialog();
                AccountRequest accountRequest = getRequestEndpoint(AccountRequest.class);
                QuameraApplication.getConnectionHandlerAsync()
                        .addRequest(accountRequest.postGoogleConnect(googleLogin), mOnConnectRequestResult);
                return Unit.a;
            });

            return Unit.a;
        });
        SettingsUtils.setupFacebookConnectButton(connectFacebookButton, () -> {
            facebookHelper.loginWithFacebook();
            return Unit.a;
        });

        // Both social rows are set from the customer passed in the intent.
        confGoogleView();
        confFacebookView();
    }

    /**
     * Returns the label for selectedLanguageCode, or an empty string when LocaleSupported has no
     * label for that code.
     */
    private String getLanguageName() {
        Integer resId = LocaleSupported.getLabelResIdForCodeTag(selectedLanguageCode);
        if (resId != null) {
            return getString(resId);
        } else {
            return "";
        }
    }

    /**
     * Each call shows a progress dialog that is hidden once the response arrives. The request
     * needs the FCM token, so it is sent only after getToken supplies one.
     */
    private void requestNotificationSettings() {
        showProgressDialog();

        FcmRegistrationManager.getToken(token -> {
            final NotificationsRequest notificationsRequest = getRequestEndpoint(NotificationsRequest.class);
            final z00.b_2 call = notificationsRequest.get(token);
            QuameraApplication.getConnectionHandlerAsync().addRequest(call, result-> runOnUiThread(() -> {
                hideProgressDialog();
                if (result != null) {
                    if (!result.hasException()) {
                        // A null list is treated as empty, and so is the adapter's data in
                        // setData.
                        List<Notification> notifications = ((NotificationsResponse) result).getNotifications();
                        boolean notificationsEnabled = false;
                        // notifications count as enabled if any type of any notification is active
                        for (Notification notification : notifications == null ? new ArrayList<Notification>() : notifications) {
                            for (NotificationTypeStatus status : notification.getTypes()) {
                                if (status.isActive()) {
                                    notificationsEnabled = true;
                                    break;
                                }
                            }
                        }
                        notificationsAdapter.setData(notifications, notificationsEnabled);
                    } else {
                        UiUtils.showToastFromException(SettingsActivity.this, result);
                    }
                }
            }));
            return Unit.a;
        });
    }

    /**
     * Shows no progress dialog of its own. On success requestNotificationSettings shows one and
     * reloads the list from the server; every failure path hides the dialog instead.
     */
    private void requestNotificationStateChange(String code, NotificationType type, boolean active) {
        final NotificationsRequest notificationsRequest = getRequestEndpoint(NotificationsRequest.class);
        final z00.b_2 call = notificationsRequest.put(code, type, new NotificationActive(active));

        QuameraApplication.getConnectionHandlerAsync().addRequest(call, result-> runOnUiThread(() -> {
            if (result != null) {
                if (!result.hasException()) {
                    UiUtils.showSuccessToast(SettingsActivity.this, R.string.saved);
                    requestNotificationSettings();
                } else {
                    hideProgressDialog();
                    UiUtils.showToastFromException(SettingsActivity.this, result);
                    // Rebinds every visible row through assignNotification to the last loaded
                    // data.
                    notificationsAdapter.notifyDataSetChanged();
                }
            } else {
                hideProgressDialog();
            }
        }));
    }

    /**
     * Holds the last loaded notifications and whether any of their types is active. The ListView's
     * header and footer are added outside the adapter, so they still show when getCount is zero.
     */
    private class NotificationsAdapter extends BaseAdapter {

        private List<Notification> mNotifications = new ArrayList<>();
        private boolean mNotificationsEnabled;

        @Override
        public int getCount() {
            // With every type inactive, all rows are hidden even when the list is non-empty.
            if (!mNotificationsEnabled) {
                return 0;
            }

            return mNotifications.size();
        }

        @Override
        public Object getItem(int pos) {
            return mNotifications.get(pos);
        }

        @Override
        public long getItemId(int pos) {
            // Uses the position itself as the id, so ids are only stable until the next setData.
            return pos;
        }

        @Override
        public View getView(int pos, View convertView, ViewGroup arg2) {
            NotificationSettingView notificationView;

            // The listener is set only on newly created views; recycled views keep the one they
            // already have and only get new data.
            if (convertView == null) {
                notificationView = new NotificationSettingView(SettingsActivity.this);
                notificationView.setOnNotificationStateChangeListener(mOnNotificationStateChangeListener);
            } else {
                notificationView = (NotificationSettingView) convertView;
            }

            notificationView.assignNotification(mNotifications.get(pos));
            return notificationView;
        }

        /**
         * Replaces the whole list rather than merging into it, then redraws.
         */
        public void setData(List<Notification> notifications, boolean notificationsEnabled) {
            mNotificationsEnabled = notificationsEnabled;
            mNotifications = notifications == null ? new ArrayList<Notification>() : notifications;
            notifyDataSetChanged();
        }
    }
}
