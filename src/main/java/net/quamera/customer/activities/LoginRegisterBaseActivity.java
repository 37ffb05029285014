/*
 * Shared base for the login and registration screens. In onCreate it builds a LoginHelper whose
 * listener decides where to go once an account request ends, and subclasses reach that helper
 * through getLoginHelper. Every callback reads forProcess, forRegistration and the fixed values
 * when it fires, so subclasses may set them after super.onCreate. On success the listener reports
 * a pending registration at most once and shows either a welcome or a subclass-supplied message.
 * It then returns RESULT_OK to the caller or requests a soft restart. The other callbacks open
 * registration, privacy agreements, the phone-number change screen, or a warning dialog for a
 * social account that is not connected.
 */
package net.quamera.customer.activities;

import android.app.Activity;
import android.os.Bundle;

import androidx.annotation.NonNull;

import kotlin.Unit;

import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.ui.utils.CircleModalIconParams;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.lib.data.LoginMethod;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.mvvm.dialogs.ConfirmDialogViewModel;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.mvvm.registration.RegistrationViewModel;
import net.quamera.customer.mvvm.settings.AgreementsViewModel;
import net.quamera.customer.utils.LoginHelper;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.analytics.AnalyticsResolver;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.featuremanagement.FeatureFlags;

/**
 * @see RegistrationChangePhoneNumberActivity
 */
public abstract class LoginRegisterBaseActivity extends BaseActivity {
    protected boolean forProcess, forRegistration;
    protected String fixedEmail, fixedPhone;

    private LoginHelper loginHelper;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        loginHelper = new LoginHelper(this, new LoginHelper.Listener() {
            @Override
            public void onAccountSuccess(@NonNull Customer customer) {
                // The email is stored under "user" only when the saved login method is EMAIL; any
                // other method leaves that preference untouched.
                if (QuameraApplication.getAppPreferences().getLoginMethod() == LoginMethod.EMAIL)
                    QuameraApplication.getAppPreferences().setString("user", customer.getEmail());

                // A non-null cached method means this success finished a registration, so
                // completion is reported and the generic welcome is shown instead of the subclass
                // message.
                String cachedRegistrationMethod = getAndDeleteCachedRegistrationMethod();
                if (cachedRegistrationMethod != null) {
                    RealAnalyticsResolver.getInstance().reportCustomerRegistrationCompleted(cachedRegistrationMethod);
                    UiUtils.showSuccessToast(LoginRegisterBaseActivity.this, R.string.welcome_to_quamera);
                } else {
                    UiUtils.showSuccessToast(LoginRegisterBaseActivity.this, getSuccessMessageAfterIfNoRegistration());
                }

                // Screens opened as part of a process hand control back to their caller with
                // RESULT_OK; all others request a soft restart instead.
                if (forProcess) {
                    NavigationUtilsOld.finishWithResult(LoginRegisterBaseActivity.this, Activity.RESULT_OK, null);
                } else {
                    NavigationUtilsOld.RequestSoftRestart(LoginRegisterBaseActivity.this);
                }
            }

            @Override
            public void openRegistration(String email, String googleIdToken) {
                navigateTo(new RegistrationViewModel.EntryDataObject(
                        new BaseLoginRegisterViewModel.OperationType.StandardLogin(forProcess, googleIdToken),
                        fixedEmail, email, fixedPhone));
            }

            @Override
            public void openAccountNotConnectedErrorDialog(LoginMethod loginMethod) {
                AnalyticsResolver analyticsResolver = RealAnalyticsResolver.getInstance();
                String loginMethodName;
                String loginMethodNameString;
                // Only Facebook and Google get a dialog; any other method, including null, returns
                // here before anything is reported to analytics.
                if (LoginMethod.FACEBOOK.equals(loginMethod)) {
                    loginMethodName = "facebook";
                    loginMethodNameString = getString(R.string.facebook);
                } else if (LoginMethod.GOOGLE.equals(loginMethod)) {
                    loginMethodName = "google";
                    loginMethodNameString = getString(R.string.google);
                } else {
                    return;
                }

                // The same loginMethodName tags all three events: view_opened here,
                // proceed_clicked from the go-back button and cancel_clicked from the dismiss
                // callback.
                analyticsResolver.reportSocialConnectionErrorAction("view_opened", loginMethodName);

                navigateTo(new ConfirmDialogViewModel.EntryDataObject(
                        new CircleModalIconParams(new CircleModalIconParams.a_2.a_3(R.drawable.control_warning_large), CircleModalIconParams.Type.Warning),
                        getString(R.string.email_already_registered_modal_header),
                        null,
                        StringUtils.e(getString(R.string.email_already_registered_modal_description), loginMethodNameString),
                        null,
                        new ConfirmDialogViewModel.ButtonData(getString(R.string.go_back), () -> {
                            analyticsResolver.reportSocialConnectionErrorAction("proceed_clicked", loginMethodName);
                            return Unit.a;
                        }),
                        null,
                        null,
                        null,
                        null,
                        true,
                        () -> {
                            analyticsResolver.reportSocialConnectionErrorAction("cancel_clicked", loginMethodName);
                            return Unit.a;
                        }));
            }

            @Override
            public void openPrivacySettings() {
                navigateTo(new AgreementsViewModel.EntryDataObject(
                        BaseLoginRegisterViewModel.OperationType.createStandardOrUpdate(forProcess, forRegistration, null),
                        null));
            }

            @Override
            public void openRegistrationChangePhoneNumber(@NonNull Customer customer, String smsCodeObligation, String googleIdToken, boolean isDefaultRegion) {
                FeatureFlags.navigateToChangePhoneNumber(LoginRegisterBaseActivity.this, BaseLoginRegisterViewModel.OperationType.createGoogleOrUpdate(forProcess, googleIdToken), customer, isDefaultRegion, false, smsCodeObligation);
            }
        });
    }


    public LoginHelper getLoginHelper() {
        return loginHelper;
    }

    /**
     * Toast text for a success that did not complete a cached registration; subclasses override it
     * to describe their own action.
     */
    protected int getSuccessMessageAfterIfNoRegistration() {
        return R.string.welcome_back;
    }

    protected Integer getCachedInvitedByBusinessId() {
        int invitedByBusinessId = QuameraApplication.getAppPreferences().getInt("invited_by_business_id");
        // A stored 0 means no inviting business, so 0 becomes null while, say, 42 stays 42; the
        // boxed Integer lets callers pass null straight on.
        return invitedByBusinessId != 0 ? invitedByBusinessId : null;
    }

    /**
     * Reads and clears the stored method in one step, so a completed registration is reported at
     * most once even if the success callback fires again.
     */
    private String getAndDeleteCachedRegistrationMethod() {
        String cachedRegistrationMethod = QuameraApplication.getAppPreferences().getString("user_registration_method");
        QuameraApplication.getAppPreferences().setString("user_registration_method", null);
        return cachedRegistrationMethod;
    }
}
