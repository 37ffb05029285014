/*
 * Drives the customer profile screen. It inflates the layout, sends every menu-row tap to one
 * click listener, and loads the account details and, when referral is available, the referral link
 * through the app's async connection handler. The result listeners switch to the UI thread before
 * they touch views or fields. Any change to the photo, whether an upload or a removal, ends with a
 * fresh account request, whose listener redraws the name, phone and avatar through
 * confWithCustomer. The customer and the referral fields are shared between the click handlers and
 * these response listeners.
 */
package net.quamera.customer.fragments;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.ShareReferralActivity;
import net.quamera.customer.activities.dialogs.AvatarEditDialogActivity;
import net.quamera.customer.constants.FeatureFlags;
import net.quamera.customer.data.ImageCropMode;
import net.quamera.customer.databinding.FragmentUserProfileBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.DeletePhotoRequest;
import net.quamera.customer.lib.connection.request.cust.ReferralRequest;
import net.quamera.customer.lib.connection.request.cust.UpdatePhotoRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.ReferralResponse;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel;
import net.quamera.customer.utils.ImageCaptureUtils;
import net.quamera.customer.utils.ImageUploadUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.ReferralUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.utils.analytics.ReferralOpenSource;

public class UserProfileOldFragment extends BaseFragment {

    private static final String TAG = "UserProfileOldFragment";

    /**
     * Set in onCreateView before init runs; every view access in this class goes through it, so
     * nothing may touch views before inflation.
     */
    private FragmentUserProfileBinding binding;

    /**
     * Null until the first account response arrives, then replaced on every successful refresh;
     * the avatar click and confWithCustomer do nothing while it is null.
     */
    private Customer customer;
    private Config config;

    private String referralLink;
    private String referralTerms;
    /**
     * Records a referral tap made before the referral response arrived, so the response listener
     * can open the share screen itself.
     */
    private boolean referralOpenPending;

    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each case matches one of the views that init registers with this listener; any other
            // id falls through to the default and does nothing.
            switch (v.getId()) {

                case R.id.giftCards:
                    NavigationUtilsOld.GiftCardsWallet.startActivity(getContextActivity());
                    break;

                case R.id.familyAndFriends:
                    navigateTo(new FamilyAndFriendsViewModel.EntryDataObject(false, false, "profile_screen"));
                    break;

                case R.id.reviews:
                    NavigationUtilsOld.UserReviews.startActivity(getContextActivity());
                    break;

                case R.id.payments:
                    NavigationUtilsOld.PosTransactions.startActivity(getContextActivity(), false);
                    break;

                case R.id.referral:
                    // No request is sent here; the tap relies on the fetch started in
                    // onCreateView. If that response fails or never comes, the flag simply stays
                    // set.
                    if (StringUtils.isNullOrEmpty(referralLink)) {
                        referralOpenPending = true;
                    } else {
                        referralOpenPending = false;
                        navigateTo(new ShareReferralActivity.EntryDataObject(ReferralOpenSource.MENU, referralLink, referralTerms, true));
                    }
                    break;

                case R.id.accountAndSettings:
                    FeatureFlags.navigateAccountAndSettingsActivity(getContextActivity(), customer);
                    break;

                case R.id.feedback:
                    NavigationUtilsOld.Feedback.startActivity(getContextActivity());
                    break;

                case R.id.about:
                    FeatureFlags.navigateToAboutActivity(getContextActivity());
                    break;

                case R.id.logout:
                    // The logout event is reported to analytics before the logout itself is
                    // requested.
                    RealAnalyticsResolver.getInstance().reportLogout("logout_clicked", "default_logout");
                    NavigationUtilsOld.RequestLogout(getContextActivity(), "default_logout");
                    break;

                case R.id.image:
                    // With a photo, the edit dialog offers change or remove and its answer comes
                    // back through onActivityResult; without one, capture starts at once with the
                    // Save label.
                    if (customer != null) {
                        if (!StringUtils.isNullOrEmpty(customer.getPhoto())) {
                            navigateTo(new AvatarEditDialogActivity.EntryDataObject());
                        } else {
                            captureImageAndRequestUpload(getContextString(R.string.save));
                        }
                    }
                    break;

                default:
                    break;
            }
        }
    };

    /**
     * Hides the progress dialog that requestAccountDetails showed, including on error or a null
     * response. On success it saves the customer app-wide as well as locally, then redraws the
     * header.
     */
    private RequestResultListener mAccountDetailsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse mResponse) {
            getContextActivity().runOnUiThread(() -> {
                hideProgressDialog();

                if (mResponse != null) {

                    if (mResponse.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), mResponse);
                    } else {
                        // A response without an exception is assumed to be an AccountResponse,
                        // since this listener is only attached to the account request.
                        AccountResponse accountResponse = (AccountResponse) mResponse;
                        customer = accountResponse.getCustomer();

                        QuameraApplication.setLoggedInAccount(customer);
                        QuameraApplication.setGender(customer.getGender());

                        confWithCustomer();
                    }
                }
            });
        }
    };

    /**
     * No progress dialog is tied to this request, so a failure only shows a toast and leaves the
     * link fields as they were.
     */
    private RequestResultListener referralResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(BaseResponse response) {
            getContextActivity().runOnUiThread(() -> {
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        ReferralResponse referralResponse = (ReferralResponse) response;
                        referralLink = referralResponse.getReferralLink();
                        referralTerms = referralResponse.getTerms();

                        // Completes a tap that came in before the link was loaded; the flag is
                        // cleared first so the share screen opens only once.
                        if (referralOpenPending) {
                            referralOpenPending = false;
                            navigateTo(new ShareReferralActivity.EntryDataObject(ReferralOpenSource.MENU, referralLink, referralTerms, true));
                        }
                    }
                }
            });
        }
    };

    /**
     * The accept label tells a first photo (Save) from a replacement (Change). A null or empty
     * image path, such as a cancelled capture, ends the flow with no request and no dialog.
     */
    private void captureImageAndRequestUpload(String acceptButtonText) {
        ImageCaptureUtils.startImageCapture(getContextActivity(),
                ImageCropMode.MODE_CIRCLE,
                imagePath -> {
                    if (!StringUtils.isNullOrEmpty(imagePath)) {

                        showProgressDialog();

                        // The request builds a multipart part from the local image path and sends
                        // it with a PUT through the shared connection handler.
                        UpdatePhotoRequest request = QuameraApplication.getRetrofit().create(UpdatePhotoRequest.class);
                        QuameraApplication.getConnectionHandlerAsync().addRequest(request.put(ImageUploadUtils.getImagePart(imagePath)), response -> {

                            if (response != null) {
                                if (response.hasException()) {

                                    hideProgressDialog();

                                    getContextActivity().runOnUiThread(() -> UiUtils.showToastFromException(getContextActivity(), response));
                                } else {
                                    // The dialog is left up on success because
                                    // requestAccountDetails shows it again, and its listener hides
                                    // it once the refreshed photo has been drawn.
                                    getContextActivity().runOnUiThread(() -> UiUtils.showSuccessToast(getContextActivity(), R.string.saved));

                                    requestAccountDetails();
                                }
                            }
                        });
                    }
                },
                new ImageCaptureUtils.ExtraConfiguration(
                        false, false,
                        getContextString(R.string.adjust_your_photo),
                        getContextString(R.string.adjust_hint),
                        acceptButtonText));
    }

    /**
     * The avatar falls back to the bundled default drawable when the photo value is null or empty,
     * so a removed photo clears the old image.
     */
    private void confWithCustomer() {
        if (customer != null) {
            binding.name.setText(customer.getName());
            binding.phone.setText(customer.getCellPhone());
            if (!StringUtils.isNullOrEmpty(customer.getPhoto())) {
                binding.image.setImageWithSignature(customer.getPhoto());
            } else {
                binding.image.setImageResource(R.drawable.photo_default);
            }
        }
    }

    /**
     * Gift cards and payments are shown or hidden from config every time. Referral and
     * family-and-friends are only ever switched to visible here, so otherwise they keep the
     * visibility the layout gives them.
     */
    private void init() {
        // CONFIG
        config = QuameraApplication.getConfig();

        // SET LISTENER
        binding.familyAndFriends.setOnClickListener(mOnClickListener);
        binding.giftCards.setOnClickListener(mOnClickListener);
        binding.image.setOnClickListener(mOnClickListener);
        binding.referral.setOnClickListener(mOnClickListener);
        binding.accountAndSettings.setOnClickListener(mOnClickListener);
        binding.reviews.setOnClickListener(mOnClickListener);
        binding.payments.setOnClickListener(mOnClickListener);
        binding.feedback.setOnClickListener(mOnClickListener);
        binding.about.setOnClickListener(mOnClickListener);
        binding.logout.setOnClickListener(mOnClickListener);

        binding.giftCards.setVisibility(config != null && config.getVouchersEnabled() ? View.VISIBLE : View.GONE);
        binding.payments.setVisibility(config != null && config.getPos() ? View.VISIBLE : View.GONE);

        if (ReferralUtils.isReferralAvailable()) {
            // The short reward text from config is put into the referral label through formatSafe.
            binding.referral.setText(StringUtils.formatSafe(getContextString(R.string.referral_profile_short), config.getReferralRewardShort()));
            binding.referral.setVisibility(View.VISIBLE);
        }

        if (config != null && config.getFamilyAndFriendsEnabled()) {
            binding.familyAndFriends.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The matching hideProgressDialog call is in mAccountDetailsRequestResultListener, which runs
     * for every response.
     */
    private void requestAccountDetails() {
        showProgressDialog();

        AccountRequest accountRequest = QuameraApplication.getRetrofit().create(AccountRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.getAccountDetails(), mAccountDetailsRequestResultListener);
    }

    /**
     * Runs silently with no progress dialog; the response fills referralLink and referralTerms for
     * the referral click.
     */
    private void requestReferralData() {
        ReferralRequest referralRequest = QuameraApplication.getRetrofit().create(ReferralRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(referralRequest.get(), referralResultListener);
    }

    // COMMUNICATION
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Asks for the menu to be shown on every activity result, before the request code is
        // checked.
        getViewManager().onMenuShowRequested();

        // A refresh happens only when request 101 returns RESULT_OK; other result codes for it are
        // ignored.
        if (requestCode == 101) {
            if (resultCode == Activity.RESULT_OK) {
                requestAccountDetails();
            }

        } else if (requestCode == NavigationUtils.ActivityStartParams.AVATAR_EDIT_DIALOG.requestCode) {
            // The edit dialog returns its answer as a serializable object under the
            // "exit_data_object" extra.
            AvatarEditDialogActivity.ExitDataObject exitDataObject = (AvatarEditDialogActivity.ExitDataObject) data.getSerializableExtra("exit_data_object");
            if (exitDataObject.isResultOk()) {
                if (exitDataObject.getResultAction() == AvatarEditDialogActivity.ResultAction.CHANGE) {
                    if (getView() != null) {
                        // Capture is posted to the view's queue, not started inside
                        // onActivityResult, and is skipped if the fragment no longer has a view.
                        getView().post(() -> captureImageAndRequestUpload(getContextString(R.string.change)));
                    }
                } else if (exitDataObject.getResultAction() == AvatarEditDialogActivity.ResultAction.REMOVE) {
                    // send delete photo request
                    showProgressDialog();

                    DeletePhotoRequest request = QuameraApplication.getRetrofit().create(DeletePhotoRequest.class);
                    // Same handling as the upload: on error the dialog is hidden and a toast is
                    // shown; on success the Removed toast is shown and the account is fetched
                    // again so the default avatar appears.
                    QuameraApplication.getConnectionHandlerAsync().addRequest(request.delete(), response -> {

                        if (response != null) {
                            if (response.hasException()) {

                                hideProgressDialog();

                                getContextActivity().runOnUiThread(() -> UiUtils.showToastFromException(getContextActivity(), response));
                            } else {
                                getContextActivity().runOnUiThread(() -> UiUtils.showSuccessToast(getContextActivity(), R.string.removed));

                                requestAccountDetails();
                            }
                        }
                    });
                }
            }
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The binding must exist before init wires listeners and before any account response
        // reaches confWithCustomer.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_user_profile, container, false);

        init();

        // Account details are fetched again each time the view is created, so the header reflects
        // the server and not a cached customer.
        requestAccountDetails();

        // DEV ENV
        if (QuameraApplication.getAppPreferences().getSelectedServer().isDev() && !QuameraApplication.wasProductionDialogDismissed()) {
            NavigationUtilsOld.GoToProduction.startActivity(getContextActivity());
        }

        // Referral data is fetched under the same check that makes the referral row visible in
        // init; otherwise referralLink stays null.
        if (ReferralUtils.isReferralAvailable()) {
            requestReferralData();
        }

        return binding.getRoot();
    }

}
