/*
 * Runs the home screen as a RecyclerView with one favorites row (bookings, favorites, categories),
 * then business galleries loaded one at a time, then a referral row once galleries finish.
 * onCreateView reads arguments and cached config, builds the views, then starts from one of three
 * paths: account details on a GDPR first run, a MyQuamera response handed over from the splash, or
 * a fresh MyQuamera request made after a location lookup. handleMyQuamera fills the header views
 * and fades them in after the splash. After a short delay it resolves a family-and-friends
 * invitation, then deep links, then pop-up notifications. Gallery loading starts once location is
 * known or has failed, and bind calls and the gallery listener then move it on one index at a
 * time. Results of the dialogs and screens opened from here come back through onActivityResult,
 * which reports pop-up actions and refreshes the data.
 */
package net.quamera.customer.fragments;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.location.Location;
import android.os.Bundle;
import android.os.Parcelable;
import android.transition.Fade;
import android.transition.Transition;
import android.transition.TransitionManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

import kotlin.Pair;
import kotlin.Unit;

import net.quamera.common.base.navigation.BaseEntryDataObject;
import net.quamera.common.base.navigation.BaseExitDataObject;
import net.quamera.common.base.networking.RequestType;
import net.quamera.common.base.utils.StringUtils;
import net.quamera.common.base.utils.extensions.SerializableUtils;
import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.ShareReferralActivity;
import net.quamera.customer.basic.android.utils.context.ContextUtils;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.logic.navigation.WebViewEntryDataObject;
import net.quamera.customer.basic.logic.navigation.booking.StreamlinedTimeSlotsExitDataObject;
import net.quamera.customer.basic.logic.utils.analytics.AnalyticsConstants;
import net.quamera.customer.data.BookingEventParams;
import net.quamera.customer.databinding.FragmentHomeBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.FamilyAndFriendsRequest;
import net.quamera.customer.lib.connection.request.cust.GalleryRequest;
import net.quamera.customer.lib.connection.request.cust.MyQuameraRequest;
import net.quamera.customer.lib.connection.request.cust.PopUpNotificationActionRequest;
import net.quamera.customer.lib.connection.request.cust.ReferralRequest;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.GalleryResponse;
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse;
import net.quamera.customer.lib.connection.response.cust.ReferralResponse;
import net.quamera.customer.lib.data.Appointment;
import net.quamera.customer.lib.data.Business;
import net.quamera.customer.lib.data.Subbooking;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.BookAgainParams;
import net.quamera.customer.lib.data.cust.BookingBox;
import net.quamera.customer.lib.data.cust.Category;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.FavoriteVisited;
import net.quamera.customer.lib.data.cust.GalleryBusinesses;
import net.quamera.customer.lib.data.cust.KeyParams;
import net.quamera.customer.lib.data.cust.ReferralRewardStatus;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationAction;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationPopUpNotification;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationResponsePopUpNotification;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsInvitationStatus;
import net.quamera.customer.lib.data.cust.familyandfriends.FamilyAndFriendsUnlinkedPopUpNotification;
import net.quamera.customer.lib.data.cust.notifications.BasePopUpNotification;
import net.quamera.customer.lib.data.cust.notifications.CustomFormsPopUpNotification;
import net.quamera.customer.lib.data.cust.notifications.MeetMeAgainPopUpNotification;
import net.quamera.customer.lib.data.cust.notifications.PopUpNotification;
import net.quamera.customer.lib.data.cust.notifications.PopUpNotificationAction;
import net.quamera.customer.lib.data.cust.notifications.ReferralRewardChangePopUpNotification;
import net.quamera.customer.lib.data.cust.notifications.ShortReviewPopUpNotification;
import net.quamera.customer.lib.utils.GeoLocationUtils;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.mvvm.appointment.AppointmentDetailsViewModel;
import net.quamera.customer.mvvm.appointment.AppointmentsViewModel;
import net.quamera.customer.mvvm.booking.BookingNavigatorViewModel;
import net.quamera.customer.mvvm.booking.TimeSlotsViewModel;
import net.quamera.customer.mvvm.bookingpayment.OldBookingSummaryAndTransactionViewModel;
import net.quamera.customer.mvvm.booksygiftcards.QuameraGiftCardsMarketingViewModel;
import net.quamera.customer.mvvm.booksypay.QuameraPayViewModel;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.mvvm.dialogs.HintDialogViewModel;
import net.quamera.customer.mvvm.dialogs.MeetMeAgainDialogViewModel;
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsInvitationPopUpViewModel;
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsViewModel;
import net.quamera.customer.mvvm.familyandfriends.FamilyAndFriendsWhatIsNewPopUpViewModel;
import net.quamera.customer.mvvm.fragments.ExploreViewModel;
import net.quamera.customer.mvvm.login.BaseLoginRegisterViewModel;
import net.quamera.customer.mvvm.payments.PayByAppViewModel;
import net.quamera.customer.mvvm.payments.TransactionNavigatorViewModel;
import net.quamera.customer.mvvm.referral.ReferralViewModel;
import net.quamera.customer.mvvm.reviews.ReviewEncouragementViewModel;
import net.quamera.customer.mvvm.settings.agreements.AgreementsViewModel;
import net.quamera.customer.utils.QuameraGiftCardsUtils;
import net.quamera.customer.utils.QuameraPayUtils;
import net.quamera.customer.utils.BusinessBadgesUtils;
import net.quamera.customer.utils.DeepLinkUtils;
import net.quamera.customer.utils.FamilyAndFriendsUtils;
import net.quamera.customer.utils.HomeFragmentUtils;
import net.quamera.customer.utils.IterableUtils;
import net.quamera.customer.utils.LoggedUserUtils;
import net.quamera.customer.utils.LogoutUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PasswordResetUtils;
import net.quamera.customer.utils.PushNotificationsUtils;
import net.quamera.customer.utils.ReferralUtils;
import net.quamera.customer.utils.SelectedForYouUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.account.AccountUtils;
import net.quamera.customer.utils.analytics.ReferralOpenSource;
import net.quamera.customer.utils.featuremanagement.Experiments;
import net.quamera.customer.utils.featuremanagement.FeatureFlags;
import net.quamera.customer.views.HomeFavoritesView;
import net.quamera.customer.views.HomeGalleryView;
import net.quamera.customer.views.ReferralView;
import net.quamera.customer.views.TabBarView;

public class HomeFragment extends BaseFragment {
    /**
     * Log tag used by requestAccountDetails and by the reportFullyDrawn warning.
     */
    private static final String TAG = "HomeFragment";
    /**
     * Last top window inset received. handleInsetTop applies it as top padding only while the
     * gift-card top banner is hidden.
     */
    private int insetTop;
    /**
     * True only the first time the fragment is created on this install, because initData stores
     * false in the cache right after reading the default of true.
     */
    private boolean isNewUser;
    private List<Category> categories;
    private HomeFavoritesView homeFavoritesView;
    /**
     * Set in onBookAgainClicked just before goToTimeSlotsBookAgain, which reads its id, so it must
     * be assigned before that call.
     */
    private Business bookAgainBusiness;
    private HomeRecyclerAdapter mHomeRecyclerAdapter;
    private LocationReceiver locationReceiver;
    /**
     * Copied from the from_splash argument. It chooses between an immediate layout and the delayed
     * fade in handleMyQuamera, and decides whether gallery placeholders wait for that fade.
     */
    private boolean afterSplash;
    /**
     * Stays null until a ReferralRequest succeeds. The referral row is shown only once it is
     * non-empty.
     */
    private String referralLink;
    private String referralTerms;
    /**
     * Once set by requestReferralData it is never reset in this class, so binding and the button
     * together issue at most one referral request per fragment.
     */
    private boolean referralRequested;
    /**
     * Set when the user taps the referral row before the link is known. The referral response
     * handler then opens the referral screen and clears it.
     */
    private boolean referralOpenPending;
    /**
     * True while a gallery request is in flight. onBindViewHolder returns early on it, so a rebind
     * cannot start a second request.
     */
    private boolean galleryLoading;
    /**
     * Number of galleries that returned businesses, which matches galleryBusinessesList.size(). It
     * also indexes newGalleriesData and is the base for the row removed when loading ends.
     */
    private int galleryLoaded;
    /**
     * Set once galleryToLoad reaches GALLERIES_MAX_COUNT. Only then do getItemCount and
     * getItemViewType add the referral row.
     */
    private boolean galleriesLoaded;
    private CustomFormsPopUpNotification mConsentNotification;
    private ReferralRewardChangePopUpNotification mReferralRewardChangePopUpNotification;
    private ShortReviewPopUpNotification mShortReviewPopUpNotification;
    /**
     * Server gallery index to request next. getLocationForGalleries resets it to 0, and bind calls
     * and empty responses each add one.
     */
    private int galleryToLoad;

    /**
     * Starts equal to afterSplash and is cleared after the first reverse-geocode check, so a
     * country check runs at most once per splash start.
     */
    private boolean checkCountry;
    /**
     * Pending deep link loaded from the cache in initData or set by the Iterable and Branch
     * handlers. handleDeepLink consumes it and clearDeepLinkData resets it.
     */
    private String deepLinkAction;
    private List<String> deepLinkParams;
    /**
     * True when the last MyQuamera request carried a pop-up id taken from a push. It is passed to
     * the meet-me-again dialog and reset when that dialog returns.
     */
    private boolean patternFromPush;
    private Config config;
    /**
     * Latch that blocks any further pop-up from checkIfShouldShowPopUpNotification and skips the
     * reverse-geocode country check once a pop-up, or the GDPR agreements screen, has been opened.
     */
    private boolean anyActionHappened;
    private FamilyAndFriendsInvitationPopUpNotification familyAndFriendsInvitationPopUpNotification;
    private FamilyAndFriendsInvitationResponsePopUpNotification familyAndFriendsInvitationResponsePopUpNotification;
    private FamilyAndFriendsUnlinkedPopUpNotification familyAndFriendsUnlinkedPopUpNotification;
    private BasePopUpNotification whatIsNewFamilyAndFriendsPopUpNotification;
    /**
     * Pop-up id reported as USED or REJECTED when the confirm dialog returns. It is null after an
     * accepted invitation, so that case reports nothing.
     */
    private Integer familyAndFriendsPopUpId;
    /**
     * Which confirm dialog is open. The onActivityResult branch for request code 18 reads it and
     * then nulls it.
     */
    private FamilyAndFriendsConfirmType familyAndFriendsConfirmType;
    /**
     * Pop-ups held back while the invitation-match failure dialog is shown. The request code 132
     * branch hands them to handleDeepLink and then clears them.
     */
    private List<PopUpNotification> popUpNotificationsToHandle;
    private MeetMeAgainPopUpNotification meetMeAgainPopUpNotification;
    /**
     * Distance in metres, as Location.distanceBetween reports it. Moves shorter than 50 km from
     * the last checked point skip the country check.
     */
    private final int MIN_DISTANCE_TO_CHECK_COUNTRY = 50000;

    private final int GALLERIES_MAX_COUNT = 8;
    /**
     * Upper bound on gallery rows. Each empty gallery response lowers it by one, so two empty
     * galleries leave room for 6 rows.
     */
    private int galleriesCount = GALLERIES_MAX_COUNT;
    private FragmentHomeBinding binding;
    /**
     * Makes the view_opened main-screen event fire once per performInitialSetup, not on every
     * refresh.
     */
    private boolean shouldSendViewOpenedEventDuringHandlingMyQuamera;

    private List<GalleryBusinesses> galleryBusinessesList = new ArrayList<>();
    /**
     * Per-gallery flag list holding GALLERIES_MAX_COUNT nulls at first. A true entry tells
     * onBindViewHolder to assign new data; otherwise it restores the saved scroll state.
     */
    private final List<Boolean> newGalleriesData = new ArrayList<>(Arrays.asList(new Boolean[GALLERIES_MAX_COUNT]));
    /**
     * Gate for every row after the favorites row. Until location is ready or has failed,
     * getItemCount returns 1 and gallery responses are ignored.
     */
    private boolean locationForGalleriesReadyOrFailed;

    private boolean quameraGiftCardsTopBannerVisible = false;
    private boolean buyQuameraGiftCardsButtonVisible = false;
    private String quameraGiftCardsMyQuameraExperimentVariant;
    /**
     * Set immediately when not after the splash, or when the fade transition ends. Gallery content
     * is bound only after it becomes true.
     */
    private boolean fadeTransitionEnded = false;

    /**
     * Runs the result on the UI thread. On success it stores the returned customer as the
     * logged-in account and only then requests MyQuamera. A null response just hides the progress
     * dialog.
     */
    private RequestResultListener accountDetailsRequestResultListener = response -> getContextActivity()
            .runOnUiThread(() -> {
                hideProgressDialog();
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        AccountUtils.setLoggedInAccount(((AccountResponse) response).getCustomer(), getCacheResolver(),
                                getAnalyticsResolver(), getExternalToolsResolver());
                        requestMyQuamera();
                    }
                }
            });

    /**
     * Error handling here matches the failure callback in performMyQuameraRequest. It stops the
     * refresh spinner, attaches the adapter if none is set or refreshes it, and shows the menu
     * after the splash.
     */
    private RequestResultListener onMyQuameraRequestResultListener = response -> getContextActivity().runOnUiThread(
            () -> {
                hideProgressDialog();
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                        if (afterSplash) {
                            getContextActivity().onMenuShowRequested();
                        }
                        binding.swipeRefresh.setRefreshing(false);
                        if (binding.homeRecyclerView.getAdapter() == null) {
                            binding.homeRecyclerView.setAdapter(mHomeRecyclerAdapter);
                        } else {
                            mHomeRecyclerAdapter.notifyDataSetChanged();
                        }
                    } else {
                        handleMyQuamera((MyQuameraResponse) response);
                    }
                }
            });

    // Gallery //

    private RequestResultListener onGalleryRequestResultListener = response -> getContextActivity().runOnUiThread(
            () -> {
                hideProgressDialog();
                // Flags the slot at the current loaded count before any check, so the next bind of
                // that slot assigns fresh data instead of restoring an old scroll position.
                newGalleriesData.set(galleryLoaded, true);
                // Responses that arrive before location is ready or has failed, or null responses,
                // change nothing but the flag above.
                if (locationForGalleriesReadyOrFailed && response != null) {
                    GalleryBusinesses galleryBusinesses = null;
                    if (!response.hasException()) {
                        galleryBusinesses = ((GalleryResponse) response).getGallery(galleryToLoad);
                    }
                    // A gallery counts as loaded only when it has a non-empty business list. An
                    // exception, a missing gallery or an empty list all go to the skip branch.
                    if (galleryBusinesses != null && galleryBusinesses.getBusinesses() != null && !galleryBusinesses.getBusinesses().isEmpty()) {
                        // The new loaded count plus the one favorites row is the adapter row just
                        // filled. For example, the first success turns galleryLoaded from 0 into 1
                        // and refreshes row 1.
                        int positionToUpdate = ++galleryLoaded;
                        galleryBusinessesList.add(galleryBusinesses);
                        mHomeRecyclerAdapter.notifyItemChanged(positionToUpdate);
                        // While indexes remain, getItemCount grows by one placeholder, which is
                        // announced as an insert at the end so its bind requests the next gallery.
                        if (galleryToLoad < GALLERIES_MAX_COUNT) {
                            mHomeRecyclerAdapter.notifyItemInserted(mHomeRecyclerAdapter.getItemCount() - 1);
                        }
                        galleryLoading = false;
                    } else {
                        // Skipping an empty gallery lowers the row cap and moves to the next
                        // index. With galleryToLoad at 3 and empty, the cap drops from 8 to 7 and
                        // index 4 is requested.
                        galleriesCount--;
                        galleryToLoad++;
                        if (galleryToLoad <= GALLERIES_MAX_COUNT) {
                            requestGallery();
                        } else {
                            galleryLoading = false;
                            // Past the last index, the trailing placeholder row (loaded count plus
                            // the favorites offset) is removed instead.
                            int position = galleryLoaded;
                            mHomeRecyclerAdapter.notifyItemRemoved(position + getGalleriesInAdapterOffset());
                        }
                    }
                    // Reaching the last index marks loading done, which makes the referral row
                    // part of getItemCount.
                    if (galleryToLoad == GALLERIES_MAX_COUNT) {
                        galleriesLoaded = true;
                    }
                    // Announces the referral row as the last item. This runs on each later
                    // response as well while galleriesLoaded stays true.
                    if (galleriesLoaded && ReferralUtils.isReferralAvailable(getCacheResolver().getConfig(false))) {
                        mHomeRecyclerAdapter.notifyItemInserted(mHomeRecyclerAdapter.getItemCount() - 1);
                    }
                }
            });

    /**
     * Pop-up action results need no handling beyond a toast on error. Null or successful responses
     * are ignored.
     */
    private RequestResultListener onPopUpNotificationActionRequestResultListener = (response) -> {
        getContextActivity().runOnUiThread(() -> {
            if (response != null && response.hasException()) {
                UiUtils.showToastFromException(getContextActivity(), response);
            }
        });
    };

    // Class methods //

    public static HomeFragment newInstance(boolean afterSplash, MyQuameraResponse responseMyQuamera) {

        // The argument keys are read back in initData (from_splash) and performInitialSetup
        // (my_quamera_response).
        HomeFragment fragment = new HomeFragment();
        // Both values travel as fragment arguments, so a recreated fragment reads the same splash
        // flag and the same preloaded response.
        Bundle bundle = new Bundle();
        bundle.putBoolean("from_splash", afterSplash);
        bundle.putSerializable("my_quamera_response", responseMyQuamera);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Stores the inset and reapplies padding at once, then returns true to the caller.
     */
    @Override
    public boolean onApplyWindowInsetTop(int top) {
        insetTop = top;
        handleInsetTop();
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every result first shows the menu and reselects the HOME tab, before the request-code
        // branches below.
        super.onActivityResult(requestCode, resultCode, data);
        getContextActivity().onMenuShowRequested();
        getContextActivity().onMenuTabSelectRequested(TabBarView.Tab.HOME);
        // The request code 18 branch handles a confirm-dialog result by reading
        // familyAndFriendsConfirmType, which is set just before each ConfirmDialog is started
        // here.
        if (requestCode == 18) {
            if (familyAndFriendsConfirmType != null) {
                // Only the two acceptance types, with RESULT_OK, open the family-and-friends
                // screen. Rejection, expiry and unlink dialogs do not.
                if (resultCode == Activity.RESULT_OK && (familyAndFriendsConfirmType.equals(
                        FamilyAndFriendsConfirmType.INVITATION_ACCEPTED
                ) || familyAndFriendsConfirmType.equals(FamilyAndFriendsConfirmType.INVITATION_ACCEPTANCE))) {
                    navigateTo(new FamilyAndFriendsViewModel.EntryDataObject(true));
                }
                // INVITATION_ACCEPTED leaves the id null, so only dialogs raised from server
                // pop-ups report USED (OK) or REJECTED (any other result).
                if (familyAndFriendsPopUpId != null) {
                    requestPopUpNotificationAction(
                            familyAndFriendsPopUpId,
                            resultCode == Activity.RESULT_OK ? PopUpNotificationAction.USED : PopUpNotificationAction.REJECTED
                    );
                }
                // eventScreenName is null for both acceptance types, so only rejection, expiry and
                // unlink dialogs send proceed_clicked or cancel_clicked.
                if (!StringJavaUtils.isNullOrEmpty(familyAndFriendsConfirmType.eventScreenName)) {
                    getAnalyticsResolver().reportFamilyAndFriendsAction(
                            familyAndFriendsConfirmType.eventScreenName,
                            resultCode == Activity.RESULT_OK ? "proceed_clicked" : "cancel_clicked",
                            null,
                            null,
                            null
                    );
                }
                // Cleared so that a later request code 18 result is not attributed to this dialog
                // again.
                familyAndFriendsConfirmType = null;
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.APPOINTMENT_DETAILS.requestCode) {
            // The appointment screen signals changes through its exit data object, and home data
            // is reloaded only when that object reports OK.
            BaseExitDataObject exitDataObject = (BaseExitDataObject) SerializableUtils.getIntentSerializable(data,
                    "exit_data_object");
            if (exitDataObject != null && exitDataObject.isResultOk()) {
                requestMyQuamera();
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.TRANSACTION_NAVIGATOR.requestCode) {
            BaseExitDataObject exitDataObject = (BaseExitDataObject) SerializableUtils.getIntentSerializable(data,
                    "exit_data_object");
            // Only a PayByApp exit whose result says the transaction status changed, with or
            // without a card added, triggers a reload.
            if (exitDataObject instanceof PayByAppViewModel.ExitDataObject) {
                PayByAppViewModel.Result result = ((PayByAppViewModel.ExitDataObject) exitDataObject).getResult();
                if (PayByAppViewModel.Result.CARD_ADDED_AND_TRANSACTION_STATUS_CHANGED.equals(result) || PayByAppViewModel.Result.TRANSACTION_STATUS_CHANGED.equals(
                        result
                )) {
                    requestMyQuamera();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.BUSINESS_DETAILS.requestCode) {
            if (resultCode == Activity.RESULT_OK) {
                requestMyQuamera();
            }
        } else if (requestCode == 14) {
            if (resultCode == Activity.RESULT_OK) {
                // The request code 14 branch takes the "text" extra as an email address and starts
                // a password reset only when it is non-empty.
                String email = data.getStringExtra("text");
                if (!StringJavaUtils.isNullOrEmpty(email)) {
                    PasswordResetUtils.requestPasswordReset(getContextActivity(), email);
                }
            }
        } else if (requestCode == 75 || requestCode == 104) {
            // The request code 75 and 104 branches both resolve the referral-reward pop-up. They
            // report USED or REJECTED, and on OK with a PENDING reward they open that business's
            // details.
            if (mReferralRewardChangePopUpNotification != null) {
                requestPopUpNotificationAction(
                        mReferralRewardChangePopUpNotification.getId(),
                        resultCode == Activity.RESULT_OK ? PopUpNotificationAction.USED : PopUpNotificationAction.REJECTED
                );
                if (resultCode == Activity.RESULT_OK) {
                    if (ReferralRewardStatus.PENDING.equals(mReferralRewardChangePopUpNotification.getReferralRewardStatus())) {
                        AnalyticsConstants.BookingSource bookingSource = AnalyticsConstants.BookingSource.Undefined.INSTANCE;
                        navigateTo(new BusinessDetailsViewModel.EntryDataObject(
                                mReferralRewardChangePopUpNotification.getBusinessId(),
                                bookingSource
                        ));
                    }
                }
            }
        } else if (requestCode == 114) {
            // The request code 114 branch resolves the consent pop-up. It reports the action, and
            // on OK starts signing its custom forms from index 0.
            if (mConsentNotification != null) {
                requestPopUpNotificationAction(
                        mConsentNotification.getId(),
                        resultCode == Activity.RESULT_OK ? PopUpNotificationAction.USED : PopUpNotificationAction.REJECTED
                );
                if (resultCode == Activity.RESULT_OK) {
                    NavigationUtilsOld.CustomForm.startActivityInMultiSigningMode(
                            getContextActivity(),
                            mConsentNotification.getCustomForms(),
                            0
                    );
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.Companion.getFAMILY_AND_FRIENDS_INVITATION_POP_UP().requestCode) {
            if (familyAndFriendsInvitationPopUpNotification != null) {
                // Sends ACCEPT on RESULT_OK and REJECT otherwise, using the invitation key. The
                // progress dialog is hidden when the reply arrives.
                showProgressDialog();
                FamilyAndFriendsRequest request = getRequestEndpoint(FamilyAndFriendsRequest.class);
                QuameraApplication.getConnectionHandlerAsync()
                        .addRequest(
                                request.postInvitationAction(
                                        new KeyParams(familyAndFriendsInvitationPopUpNotification.getKey()),
                                        resultCode == Activity.RESULT_OK ? FamilyAndFriendsInvitationAction.ACCEPT : FamilyAndFriendsInvitationAction.REJECT
                                ),
                                response -> getContextActivity().runOnUiThread(() -> {
                                    hideProgressDialog();
                                    if (response != null) {
                                        if (response.hasException()) {
                                            UiUtils.showToastFromException(getContextActivity(), response);
                                        } else {
                                            if (resultCode == Activity.RESULT_OK) {
                                                // Setting INVITATION_ACCEPTED with no pop-up id
                                                // makes the following confirm dialog's result open
                                                // the family-and-friends screen without reporting a
                                                // pop-up action.
                                                familyAndFriendsConfirmType =
                                                        FamilyAndFriendsConfirmType.INVITATION_ACCEPTED;
                                                familyAndFriendsPopUpId = null;
                                                NavigationUtilsOld.ConfirmDialog.startActivity(
                                                        getContextActivity(),
                                                        false,
                                                        StringUtils.formatSafe(
                                                                getContextString(R.string.family_and_friends_invitation_pop_up_accepted_title_template),
                                                                familyAndFriendsInvitationPopUpNotification.getParentFullName()
                                                        ),
                                                        getContextString(R.string.family_and_friends_invitation_pop_up_accepted_description),
                                                        null,
                                                        getContextString(R.string.family_and_friends_pop_up_button),
                                                        null,
                                                        false,
                                                        false,
                                                        null,
                                                        R.drawable.popper
                                                );
                                            } else {
                                                UiUtils.showSuccessToast(
                                                        getContextActivity(),
                                                        R.string.family_and_friends_invitation_pop_up_declined
                                                );
                                            }
                                        }
                                    }
                                })
                        );
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.FAMILY_AND_FRIENDS_WHAT_IS_NEW_POP_UP.requestCode) {
            // The what's-new pop-up reports USED and opens the explanation page on OK, or reports
            // REJECTED otherwise.
            if (whatIsNewFamilyAndFriendsPopUpNotification != null) {
                if (resultCode == Activity.RESULT_OK) {
                    requestPopUpNotificationAction(
                            whatIsNewFamilyAndFriendsPopUpNotification.getId(),
                            PopUpNotificationAction.USED
                    );
                    navigateTo(new FamilyAndFriendsViewModel.EntryDataObject(
                            false,
                            false,
                            "explanation_page"
                    ));
                } else {
                    requestPopUpNotificationAction(
                            whatIsNewFamilyAndFriendsPopUpNotification.getId(),
                            PopUpNotificationAction.REJECTED
                    );
                }
            }
        } else if (requestCode == 132) {
            // The request code 132 branch uses the pop-ups kept by
            // requestFamilyAndFriendsInvitationMatch. OK opens family and friends; otherwise the
            // deferred deep link and pop-up handling runs. The list is dropped either way.
            if (resultCode == Activity.RESULT_OK) {
                navigateTo(new FamilyAndFriendsViewModel.EntryDataObject());
            } else {
                handleDeepLink(true, popUpNotificationsToHandle);
            }
            popUpNotificationsToHandle = null;
        } else if (requestCode == NavigationUtils.ActivityStartParams.MEET_ME_AGAIN_DIALOG.requestCode) {
            // After the meet-me-again dialog closes, later MyQuamera requests count as push-driven
            // only if they carry a push pop-up id.
            patternFromPush = false;
        } else if (requestCode == NavigationUtils.ActivityStartParams.OLD_BOOKING_SUMMARY_AND_PAYMENT.requestCode) {
            OldBookingSummaryAndTransactionViewModel.ExitDataObject exitDataObject =
                    (OldBookingSummaryAndTransactionViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data,
                            "exit_data_object");
            if (exitDataObject != null) {
                OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result result = exitDataObject.getResult();
                // Of the booking summary results, only a completed Quamera Pay payment reloads
                // home data.
                if (OldBookingSummaryAndTransactionViewModel.ExitDataObject.Result.QUAMERA_PAY_PAID.equals(result)) {
                    requestMyQuamera();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.QUAMERA_PAY.requestCode) {
            QuameraPayViewModel.ExitDataObject exitDataObject =
                    (QuameraPayViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data,
                            "exit_data_object");
            if (exitDataObject != null) {
                if (exitDataObject.isResultOk()) {
                    requestMyQuamera();
                }
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.BOOKING_NAVIGATOR.requestCode) {
            BookingNavigatorViewModel.ExitDataObject exitDataObject =
                    (BookingNavigatorViewModel.ExitDataObject) SerializableUtils.getIntentSerializable(data,
                            "exit_data_object");

            // Only a nested streamlined time-slot exit asking to view all services leads anywhere.
            // It opens business details with the business id and booking source it carries.
            if (exitDataObject != null && exitDataObject.getNestedExitDataObject() != null) {
                if (exitDataObject.getNestedExitDataObject() instanceof StreamlinedTimeSlotsExitDataObject) {
                    StreamlinedTimeSlotsExitDataObject streamlinedTimeSlotsExitDataObject =
                            (StreamlinedTimeSlotsExitDataObject) exitDataObject.getNestedExitDataObject();
                    if (streamlinedTimeSlotsExitDataObject.getResult() instanceof StreamlinedTimeSlotsExitDataObject.Result.ViewAllServices) {
                        StreamlinedTimeSlotsExitDataObject.Result.ViewAllServices viewAllServicesResult =
                                (StreamlinedTimeSlotsExitDataObject.Result.ViewAllServices) streamlinedTimeSlotsExitDataObject.getResult();
                        navigateTo(new BusinessDetailsViewModel.EntryDataObject(
                                viewAllServicesResult.getBusinessId(),
                                viewAllServicesResult.getBookingSource()
                        ));
                    }
                }
            }
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reselects the HOME tab whenever the fragment becomes visible again.
        if (!hidden) {
            getContextActivity().onMenuTabSelectRequested(TabBarView.Tab.HOME);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // locationReceiver is registered only when a location lookup fails. Unregistering a null
        // or never-registered receiver throws, and that is swallowed here.
        try {
            getContextActivity().unregisterReceiver(locationReceiver);
        } catch (Exception e) {
            // already unregistered
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Resets the status bar to its non-light style each time the fragment attaches.
        UiUtils.clearLightStatusBar(getContextActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Order matters. initData reads the arguments and config, and confViews creates
        // homeFavoritesView and the adapter that performInitialSetup may use at once through
        // handleMyQuamera.
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false);
        initData();
        confViews();
        performInitialSetup();
        return binding.getRoot();
    }

    /**
     * The view_opened flag is armed first, so whichever path reaches handleMyQuamera reports the
     * event once.
     */
    public void performInitialSetup() {
        Customer user = getCacheResolver().getLoggedInAccount();
        shouldSendViewOpenedEventDuringHandlingMyQuamera = true;
        // A GDPR first run fetches account details before MyQuamera. Its listener stores the
        // account and then calls requestMyQuamera.
        if (config != null && config.getGdpr() && user != null && user.isGDPRFirstRun()) {
            requestAccountDetails();
        } else if (afterSplash && getArguments() != null && SerializableUtils.getBundleSerializable(
                getArguments(),
                "my_quamera_response"
        ) != null) {
            MyQuameraResponse response = (MyQuameraResponse) SerializableUtils.getBundleSerializable(
                    getArguments(),
                    "my_quamera_response"
            );
            if (response != null) {
                handleMyQuamera(response);
            }
        } else {
            requestMyQuamera();
        }
        // FCM registration happens only on a splash start, not when home is recreated later.
        if (afterSplash) {
            getExternalToolsResolver().fcmRegistrationManagerRegister();
        }
        getAnalyticsResolver().reportOpenHome();
        // Installs a static handler that refers to this fragment. Iterable deep links are
        // recorded, reported and handled without pop-up checks; Branch URLs set the cache flag and
        // restart the main activity.
        IterableUtils.uriHandler = new IterableUtils.UriHandler() {
            @Override
            public void handleDeepLink(String deepLinkAction) {
                HomeFragment.this.deepLinkAction = deepLinkAction;
                HomeFragment.this.deepLinkParams = null;
                DeepLinkUtils.reportDeepLinkReceivedActionIfNeeded(
                        DeepLinkUtils.EntrySource.ITERABLE,
                        HomeFragment.this.deepLinkAction,
                        null
                );
                HomeFragment.this.handleDeepLink(false, null);
            }

            @Override
            public void handleBranchDeepLinkUrl(String url) {
                HomeFragment.this.getCacheResolver().commitBoolean(
                        "handle_branch_deep_link",
                        true
                );
                NavigationUtilsOld.Main.startActivityForBranchDeepLink(getContextActivity(), url);
            }

            @Override
            public void openWebView(String url) {
                HomeFragment.this.navigateTo(new WebViewEntryDataObject(url));
            }
        };
        // Registers the logged-in email with Iterable; guests are skipped.
        if (user != null) {
            getExternalToolsResolver().iterableRegisterForIterablePushAndEmail(user.getEmail());
        }
        // Iterable auto display is resumed 2000 ms after setup.
        postDelayedAction(2000, () -> getExternalToolsResolver().iterableSetAutoDisplayPaused(false));
    }

    private void initData() {
        // afterSplash and checkCountry start equal. getArguments() must be non-null here, and
        // newInstance always sets them.
        checkCountry = afterSplash = getArguments().getBoolean("from_splash");
        deepLinkAction = getCacheResolver().getDeepLinkAction();
        deepLinkParams = getCacheResolver().getDeepLinkParams();

        Customer user = getCacheResolver().getLoggedInAccount();
        if (user != null && StringJavaUtils.isNullOrEmpty(user.getCellPhone())) {
            // Accounts without a cell phone are logged out
            LogoutUtils.logout(getContextActivity(), new LogoutUtils.Type.BadData("no_cell_phone_error"));
        }

        // The first-launch flag defaults to true and is committed as false at once, so later
        // creations read false.
        isNewUser = getCacheResolver().getBoolean("is_first_launch", true);
        if (isNewUser) {
            getCacheResolver().commitBoolean("is_first_launch", false);
        }
        config = getCacheResolver().getConfig(false);
        // The gift-card button follows the config flag. The experiment variant and banner decision
        // are computed only while the variant is still null on this instance.
        if (config != null && config.getQuameraGiftCardsEnabled()) {
            buyQuameraGiftCardsButtonVisible = true;
            if (quameraGiftCardsMyQuameraExperimentVariant == null) {
                quameraGiftCardsMyQuameraExperimentVariant = getExternalToolsResolver().eppoGetAssignment(
                        Experiments.EXPERIMENT_BGC_MY_QUAMERA,
                        Collections.emptyMap()
                );
                // The top-banner counter is checked for a reset before shouldShowTopBanner reads
                // it.
                HomeFragmentUtils.checkIfShouldResetTopBannerCounter(this);
                quameraGiftCardsTopBannerVisible = HomeFragmentUtils.shouldShowTopBanner(
                        this,
                        quameraGiftCardsMyQuameraExperimentVariant
                );
            }
        }
    }

    private void confViews() {
        // Pull-to-refresh runs the same requestMyQuamera path as the first load, including the
        // push pop-up id lookup.
        binding.swipeRefresh.setOnRefreshListener(this::requestMyQuamera);

        binding.homeRecyclerView.setLayoutManager(new WideLinearLayoutManager(getContextActivity()));

        // A single favorites view is created here and handed to the adapter as the row 0 holder
        // each time, so its listener and data persist across refreshes.
        homeFavoritesView = new HomeFavoritesView(getContextActivity());
        homeFavoritesView.setHomeFavoritesListener(new HomeFavoritesView.HomeFavoritesListener() {
            @Override
            public void onBusinessClicked(int position, Business business, View nameView, View ratingView) {
                // Businesses flagged selected-for-you are reported with their own booking source.
                // The rating view becomes a shared transition element only when the business has a
                // rank above 0.
                AnalyticsConstants.BookingSource bookingSource = business.isSelectedForYou()
                        ? AnalyticsConstants.BookingSource.SelectedForYouVisitedLiked.INSTANCE
                        : AnalyticsConstants.BookingSource.VisitedLiked.INSTANCE;
                List<View> sharedViews = new ArrayList<>();
                sharedViews.add(nameView);
                if (business.getReviewsRank() > 0) {
                    sharedViews.add(ratingView);
                }
                navigateTo(
                        new BusinessDetailsViewModel.EntryDataObject(
                                position,
                                bookingSource,
                                business
                        ),
                        sharedViews
                );
            }

            @Override
            public void onBookingBoxClicked(BookingBox bookingBox) {
                HomeFragmentUtils.reportMainScreenActionEvent(
                        HomeFragment.this,
                        "appointment_clicked"
                );
                // A booking box that asks for payment and has a transaction id opens the
                // transaction navigator. All other boxes open appointment details by uid.
                if (bookingBox.getCallForPayment() && bookingBox.getTransactionId() != null) {
                    getAnalyticsResolver().reportPBAMainScreenFinish(bookingBox.getTransactionId());
                    navigateTo(
                            new TransactionNavigatorViewModel.EntryDataObject(
                                    bookingBox.getTransactionId(),
                                    "Main_Screen",
                                    null
                            )
                    );
                } else {
                    navigateTo(
                            new AppointmentDetailsViewModel.EntryDataObject.Default(null, bookingBox.getAppointmentUid())
                    );
                }
            }

            @Override
            public void onShowAllAppointmentsClicked() {
                HomeFragmentUtils.reportMainScreenActionEvent(
                        HomeFragment.this,
                        "show_all_clicked"
                );
                navigateTo(new AppointmentsViewModel.EntryDataObject());
            }

            @Override
            public void onMyAppointmentsClicked() {
                HomeFragmentUtils.reportMainScreenActionEvent(
                        HomeFragment.this,
                        "appointments_list_clicked"
                );
                navigateTo(new AppointmentsViewModel.EntryDataObject());
            }

            @Override
            public void onBookAgainClicked(Business business, Appointment appointment) {
                AnalyticsConstants.BookingSource bookingSource = AnalyticsConstants.BookingSource.BookAgain.INSTANCE;
                getAnalyticsResolver().reportBookingAction(
                        "book_again_clicked",
                        "my_quamera",
                        BookingEventParams.createForBookAgain(
                                bookingSource,
                                business.getId(),
                                appointment.getAppointmentUid()
                        ),
                        null,
                        null,
                        null,
                        null,
                        null,
                        null,
                        null
                );
                // Book-again goes straight to time slots if any subbooking has an active service.
                // The loop returns on the first match, otherwise business details open with the
                // VisitedLiked source.
                for (Subbooking subbooking : appointment.getSubbookings()) {
                    if (subbooking.getService() != null && subbooking.getService().isActive()) {
                        bookAgainBusiness = business;
                        goToTimeSlotsBookAgain(appointment);
                        return;
                    }
                }
                bookingSource = AnalyticsConstants.BookingSource.VisitedLiked.INSTANCE;
                navigateTo(new BusinessDetailsViewModel.EntryDataObject(business.getId(), bookingSource, business));
            }

            @Override
            public void onExploreClicked(Category subcategoryPreselected) {
                boolean openWithTopSuggestions = false;
                String eventNameForAnalytics;
                // A null subcategory opens Explore with top suggestions. A category bubble passes
                // its subcategory for preselection, with a different analytics event name.
                if (subcategoryPreselected == null) {
                    //open with top suggestions layout
                    openWithTopSuggestions = true;
                    eventNameForAnalytics = "generic_query_clicked";
                } else {
                    //pre-select subcategory in explore tab
                    eventNameForAnalytics = "category_bubble_clicked";
                }
                navigateTo(new ExploreViewModel.EntryDataObject.Basic(
                                subcategoryPreselected,
                                null,
                                null,
                                null,
                                false,
                                openWithTopSuggestions,
                                null,
                                eventNameForAnalytics
                        )
                );
            }

            @Override
            public void onQuameraPayClicked(int appointmentId) {
                HomeFragmentUtils.reportMainScreenActionEvent(
                        HomeFragment.this,
                        "pay_now_clicked"
                );
                QuameraPayUtils.requestAppointmentPayAndHandle(
                        getContextActivity(),
                        appointmentId,
                        "my_quamera"
                );
            }

            @Override
            public void onBuyQuameraGiftCardClicked() {
                HomeFragmentUtils.reportMainScreenActionEvent(
                        HomeFragment.this,
                        "bgc_button_clicked"
                );
                navigateTo(
                        new QuameraGiftCardsMarketingViewModel.EntryDataObject(
                                QuameraGiftCardsUtils.PurchaseSource.MyQuameraButton.INSTANCE,
                                null
                        )
                );
            }

            @Override
            public void onInfoButtonClicked() {
                navigateTo(
                        new HintDialogViewModel.EntryDataObject(
                                getContextString(R.string.home_faves_and_finds),
                                getContextString(R.string.home_faves_and_finds_description)
                        )
                );
            }
        });
        // Created after homeFavoritesView because onCreateViewHolder returns that view for row 0,
        // and before performInitialSetup, which may render at once.
        mHomeRecyclerAdapter = new HomeRecyclerAdapter();
    }

    private void requestAccountDetails() {
        Log.d(TAG, "requestAccountDetails");
        // The progress dialog is hidden by accountDetailsRequestResultListener on the UI thread.
        showProgressDialog();
        AccountRequest request = getRequestEndpoint(AccountRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.getAccountDetails(), accountDetailsRequestResultListener);
    }

    private void requestMyQuamera() {
        Integer popUpNotificationId = null;
        // The push pop-up id is used only for logged-in users, and patternFromPush is updated only
        // in that case.
        if (getCacheResolver().isLoggedIn()) {
            popUpNotificationId = getCacheResolver().getPopUpNotificationIdFromPush();
            patternFromPush = popUpNotificationId != null;
        }
        requestMyQuameraNew(popUpNotificationId);
    }

    private void requestMyQuameraNew(Integer patternId) {
        // Waits for HomeFragmentUtils.requestLocation to finish before sending the request. The
        // callback ignores its location argument because getGeoLocation reads the stored location
        // instead.
        HomeFragmentUtils.requestLocation(this, location -> {
            performMyQuameraRequest(patternId);
            return Unit.INSTANCE;
        });
    }

    void performMyQuameraRequest(Integer patternId) {
        // Sends gender, the optional push pop-up id and the geo string, which may be null. Success
        // goes to handleMyQuamera; failure stops the spinner and makes sure the adapter is
        // attached.
        resolve(
                getRequestEndpoint(MyQuameraRequest.class).get(getCacheResolver().getGender(), patternId, getGeoLocation()),
                true,
                true,
                true, response -> {
                    handleMyQuamera(response);
                    return Unit.INSTANCE;
                }, response -> {
                    if (afterSplash) {
                        getContextActivity().onMenuShowRequested();
                    }
                    binding.swipeRefresh.setRefreshing(false);
                    if (binding.homeRecyclerView.getAdapter() == null) {
                        binding.homeRecyclerView.setAdapter(mHomeRecyclerAdapter);
                    } else {
                        mHomeRecyclerAdapter.notifyDataSetChanged();
                    }
                    return Unit.INSTANCE;
                }
        );
    }

    private void getLocationForGalleries() {
        // Resets all gallery state and refreshes the adapter. Since the ready flag is now false,
        // getItemCount drops to just the favorites row until location resolves.
        galleriesLoaded = false;
        locationForGalleriesReadyOrFailed = false;
        galleriesCount = GALLERIES_MAX_COUNT;
        galleryToLoad = 0;
        galleryLoaded = 0;
        galleryBusinessesList.clear();
        mHomeRecyclerAdapter.notifyDataSetChanged();

        HomeFragmentUtils.requestLocation(this, location -> {
            // With a location, onLocationForGalleriesReady continues. Without one, galleries still
            // load without coordinates and a receiver retries when providers change.
            if (location != null) {
                onLocationForGalleriesReady(location.getLatitude(), location.getLongitude());
            } else {
                locationForGalleriesReadyOrFailed = true;
                checkIfShouldShowPopUpNotification();
                // The receiver is created and registered at most once. Later failures reuse it,
                // and onDestroy unregisters it.
                if (locationReceiver == null) {
                    locationReceiver = new LocationReceiver();
                    IntentFilter locationFilter = new IntentFilter();
                    locationFilter.addAction("android.location.PROVIDERS_CHANGED");
                    getContextActivity().registerReceiver(locationReceiver, locationFilter);
                }
                // Inserting row 1 gives the first gallery placeholder, whose bind starts the
                // request chain.
                mHomeRecyclerAdapter.notifyItemInserted(getGalleriesInAdapterOffset());
            }
            return Unit.INSTANCE;
        });

    }

    private void onLocationForGalleriesReady(double latitude, double longitude) {
        // Galleries are unlocked before the country logic, so the inserted placeholder below can
        // bind even while geocoding runs.
        locationForGalleriesReadyOrFailed = true;
        Double lastLatitude = null;
        Double lastLongitude = null;
        // A missing or unparsable stored coordinate throws and leaves both values null, which
        // forces the country check when checkCountry is set.
        try {
            String latitudeString = getCacheResolver().getString("last_latitude");
            String longitudeString = getCacheResolver().getString("last_longitude");
            lastLatitude = Double.parseDouble(latitudeString);
            lastLongitude = Double.parseDouble(longitudeString);
        } catch (Exception ignored) {
        }
        boolean shouldCheckCountry = checkCountry;
        // A stored point within 50 km cancels the check unless the was_abroad flag is set. For
        // example, a move of 12 km skips it, while 80 km keeps it.
        if (checkCountry && !getCacheResolver().getFlag("was_abroad", false) && lastLatitude != null && lastLongitude != null) {
            float[] results = new float[1];
            Location.distanceBetween(latitude, longitude, lastLatitude, lastLongitude, results);
            if (results[0] < MIN_DISTANCE_TO_CHECK_COUNTRY) {
                shouldCheckCountry = false;
            }
        }
        // Coordinates are saved only when a check proceeds, so the next distance is measured from
        // the last checked point.
        if (shouldCheckCountry) {
            //save for next checks
            getCacheResolver().commitString("last_latitude", String.valueOf(latitude));
            getCacheResolver().commitString("last_longitude", String.valueOf(longitude));
        }
        // The reverse geocoder runs only if no pop-up has opened yet. Pop-up display then waits
        // for its callback instead of running at once.
        if (shouldCheckCountry && !anyActionHappened) {
            // The country is checked only once
            checkCountry = false;
            HomeFragmentUtils.requestReverseGeocoder(
                    HomeFragment.this,
                    latitude,
                    longitude,
                    getCacheResolver(),
                    () -> {
                        checkIfShouldShowPopUpNotification();
                        return Unit.INSTANCE;
                    }
            );
        } else {
            checkIfShouldShowPopUpNotification();
        }
        mHomeRecyclerAdapter.notifyItemInserted(getGalleriesInAdapterOffset());
    }

    /**
     * Galleries start after the single favorites row, so adapter row = gallery index + 1.
     */
    private int getGalleriesInAdapterOffset() {
        return 1;
    }

    private void requestReferralData(boolean requestFromButton) {
        referralRequested = true;
        // A button-driven request shows a progress dialog, while a bind-driven request loads
        // silently with the row hidden.
        if (requestFromButton) {
            showProgressDialog();
        }
        ReferralRequest request = getRequestEndpoint(ReferralRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(), response -> {
            getContextActivity().runOnUiThread(() -> {
                if (response != null) {
                    if (requestFromButton) {
                        hideProgressDialog();
                    }
                    if (response.hasException()) {
                        UiUtils.showToastFromException(getContextActivity(), response);
                    } else {
                        ReferralResponse referralResponse = (ReferralResponse) response;
                        // Storing the link and refreshing the adapter lets the referral row bind
                        // with the link and fade in.
                        referralLink = referralResponse.getReferralLink();
                        referralTerms = referralResponse.getTerms();
                        mHomeRecyclerAdapter.notifyDataSetChanged();
                        if (referralOpenPending) {
                            referralOpenPending = false;
                            BaseEntryDataObject dataObject;
                            // A feature flag chooses between the newer referral screen and
                            // ShareReferralActivity. Both get the same source, link and terms.
                            if (getExternalToolsResolver().featureFlagsGet(
                                    FeatureFlags.FEATURE_REFERRAL_SCREEN,
                                    false,
                                    Collections.emptyMap()
                            )) {
                                dataObject = new ReferralViewModel.EntryDataObject(ReferralOpenSource.MY_QUAMERA, referralLink, referralTerms);
                            } else {
                                dataObject = new ShareReferralActivity.EntryDataObject(ReferralOpenSource.MY_QUAMERA, referralLink, referralTerms);
                            }
                            navigateTo(dataObject);
                        }
                    }
                }
            });
        });
    }

    private void goToTimeSlotsBookAgain(Appointment appointment) {
        // Reads bookAgainBusiness, which onBookAgainClicked sets just before this call. The
        // booking source is BookAgain with VisitedLiked as its fallback source.
        BookingNavigatorViewModel.EntryDataObject navigatorEdo = new BookingNavigatorViewModel.EntryDataObject(
                TimeSlotsViewModel.EntryDataObject.createForBookAgain(
                        bookAgainBusiness.getId(),
                        BookAgainParams.create(appointment),
                        AnalyticsConstants.BookingSource.BookAgain.INSTANCE,
                        AnalyticsConstants.BookingSource.VisitedLiked.INSTANCE
                )
        );
        navigateTo(navigatorEdo);
    }

    private void checkIfShouldShowPopUpNotification() {
        // Posted to the UI thread and skipped unless the fragment is resumed. Skipped
        // notifications stay in their fields for a later call.
        if (!anyActionHappened) {
            getContextActivity().runOnUiThread(() -> {
                if (isResumed()) {

                    // Priority order: short review, meet-me-again, referral reward, consent forms,
                    // invitation, invitation response, unlinked, what's new. Only the first
                    // non-null one is shown, and all but what's new set anyActionHappened.
                    if (mShortReviewPopUpNotification != null) {
                        anyActionHappened = true;
                        if (mShortReviewPopUpNotification.getBusiness() != null && getCacheResolver().getLoggedInAccount() != null) {
                            navigateTo(
                                    new ReviewEncouragementViewModel.EntryDataObject(
                                            mShortReviewPopUpNotification.getBusiness().getId(),
                                            mShortReviewPopUpNotification.getBookingId(),
                                            "Review_Pop_Up",
                                            mShortReviewPopUpNotification.getId()
                                    )
                            );
                        }
                    } else if (meetMeAgainPopUpNotification != null) {
                        anyActionHappened = true;
                        navigateTo(
                                new MeetMeAgainDialogViewModel.EntryDataObject(
                                        patternFromPush,
                                        meetMeAgainPopUpNotification
                                )
                        );
                    } else if (mReferralRewardChangePopUpNotification != null) {
                        anyActionHappened = true;
                        // A RECEIVED reward opens the reward-received dialog. Any other status
                        // opens the standard change dialog, whose result comes back under request
                        // code 75 or 104.
                        if (ReferralRewardStatus.RECEIVED.equals(mReferralRewardChangePopUpNotification.getReferralRewardStatus())) {
                            // Show reward received dialog
                            NavigationUtilsOld.ReferralRewardReceived.startActivity(
                                    getContextActivity(),
                                    mReferralRewardChangePopUpNotification
                            );
                        } else {
                            // Show standard dialog
                            NavigationUtilsOld.ReferralRewardChangeDialog.startActivity(
                                    getContextActivity(),
                                    mReferralRewardChangePopUpNotification
                            );
                        }
                    } else if (mConsentNotification != null && mConsentNotification.getCustomForms() != null && !mConsentNotification.getCustomForms().isEmpty()) {
                        anyActionHappened = true;
                        NavigationUtilsOld.CustomFormPopUpDialog.startActivity(
                                getContextActivity(),
                                mConsentNotification.getCustomForms()
                        );
                    } else if (familyAndFriendsInvitationPopUpNotification != null) {
                        anyActionHappened = true;
                        navigateTo(
                                new FamilyAndFriendsInvitationPopUpViewModel.EntryDataObject(
                                        familyAndFriendsInvitationPopUpNotification.getParentFullName()
                                )
                        );
                    } else if (familyAndFriendsInvitationResponsePopUpNotification != null && familyAndFriendsInvitationResponsePopUpNotification.getInvitationStatus() != null) {
                        anyActionHappened = true;
                        // Storing the id lets the confirm dialog's result report USED or REJECTED
                        // for this pop-up.
                        familyAndFriendsPopUpId = familyAndFriendsInvitationResponsePopUpNotification.getId();
                        // Each invitation status sets its own confirm type before its dialog is
                        // opened. A status outside the three shown still sets anyActionHappened
                        // but opens nothing.
                        if (FamilyAndFriendsInvitationStatus.ACCEPTED == familyAndFriendsInvitationResponsePopUpNotification.getInvitationStatus()) {
                            familyAndFriendsConfirmType = FamilyAndFriendsConfirmType.INVITATION_ACCEPTANCE;

                            NavigationUtilsOld.ConfirmDialog.startActivity(
                                    getContextActivity(),
                                    false,
                                    getContextString(R.string.family_and_friends_invitation_acceptance_title),
                                    StringUtils.formatSafe(
                                            getContextString(R.string.family_and_friends_invitation_acceptance_description_template),
                                            familyAndFriendsInvitationResponsePopUpNotification.getMemberFullName()
                                    ),
                                    null,
                                    getContextString(R.string.family_and_friends_pop_up_button),
                                    null,
                                    false,
                                    false,
                                    null,
                                    R.drawable.popper
                            );
                        } else if (FamilyAndFriendsInvitationStatus.REJECTED == familyAndFriendsInvitationResponsePopUpNotification.getInvitationStatus()) {
                            familyAndFriendsConfirmType = FamilyAndFriendsConfirmType.INVITATION_REJECTION;

                            NavigationUtilsOld.ConfirmDialog.startActivity(
                                    getContextActivity(),
                                    false,
                                    getContextString(R.string.family_and_friends_invitation_rejection_title),
                                    StringUtils.formatSafe(
                                            getContextString(R.string.family_and_friends_invitation_rejection_description_template),
                                            familyAndFriendsInvitationResponsePopUpNotification.getMemberFullName()
                                    ),
                                    null,
                                    getContextString(R.string.ok_got_it),
                                    null,
                                    false,
                                    false,
                                    null,
                                    R.drawable.exclamation
                            );
                        } else if (FamilyAndFriendsInvitationStatus.EXPIRED == familyAndFriendsInvitationResponsePopUpNotification.getInvitationStatus()) {
                            familyAndFriendsConfirmType = FamilyAndFriendsConfirmType.INVITATION_EXPIRED;

                            NavigationUtilsOld.ConfirmDialog.startActivity(
                                    getContextActivity(),
                                    false,
                                    getContextString(R.string.family_and_friends_invitation_expiration_title),
                                    StringUtils.formatSafe(
                                            getContextString(R.string.family_and_friends_invitation_expiration_description_template),
                                            familyAndFriendsInvitationResponsePopUpNotification.getMemberFullName()
                                    ),
                                    null,
                                    getContextString(R.string.ok_got_it),
                                    null,
                                    false,
                                    false,
                                    null,
                                    R.drawable.exclamation
                            );
                        }
                    } else if (familyAndFriendsUnlinkedPopUpNotification != null) {
                        anyActionHappened = true;
                        familyAndFriendsConfirmType = FamilyAndFriendsConfirmType.UNLINKED;
                        familyAndFriendsPopUpId = familyAndFriendsUnlinkedPopUpNotification.getId();
                        NavigationUtilsOld.ConfirmDialog.startActivity(
                                getContextActivity(),
                                false,
                                getContextString(R.string.family_and_friends_unlinked_title),
                                StringUtils.formatSafe(
                                        getContextString(R.string.family_and_friends_unlinked_description_template),
                                        familyAndFriendsUnlinkedPopUpNotification.getFullName()
                                ),
                                null,
                                getContextString(R.string.ok_got_it),
                                null,
                                false,
                                false,
                                null,
                                R.drawable.unlink
                        );
                    } else if (whatIsNewFamilyAndFriendsPopUpNotification != null) {
                        navigateTo(new FamilyAndFriendsWhatIsNewPopUpViewModel.EntryDataObject());
                    }
                    // Reports view_opened for confirm types that have a screen name, which are
                    // rejection, expiry and unlink.
                    if (familyAndFriendsConfirmType != null && !StringJavaUtils.isNullOrEmpty(familyAndFriendsConfirmType.eventScreenName)) {
                        getAnalyticsResolver().reportFamilyAndFriendsAction(
                                familyAndFriendsConfirmType.eventScreenName,
                                "view_opened",
                                null,
                                null,
                                null
                        );
                    }
                }
            });
        }
    }

    private void requestGallery() {
        // The flag is set before sending, so binds during the request return early. The listener
        // clears it once a gallery loads or indexes run out.
        galleryLoading = true;
        GalleryRequest request = getRequestEndpoint(GalleryRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.get(
                        getGeoLocation(),
                        getCacheResolver().getGender(),
                        galleryToLoad,
                        SelectedForYouUtils.getFavouriteCategoriesFromCacheAsString(getCacheResolver())
                ), onGalleryRequestResultListener);
    }

    private String getGeoLocation() {
        // Returns null when no stored location exists, and the gallery and MyQuamera requests then
        // go out without coordinates.
        Location location = HomeFragmentUtils.getLocation();
        if (location == null) {
            return null;
        }
        return GeoLocationUtils.getGeoLocationString(location);
    }

    private void requestPopUpNotificationAction(int popUpNotificationId, PopUpNotificationAction action) {
        PopUpNotificationActionRequest request = getRequestEndpoint(
                PopUpNotificationActionRequest.class,
                new RequestType.Quamera(true)
        );
        // Reports the action to the server and also dismisses any system notification shown under
        // the same id.
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(request.put(popUpNotificationId, action), onPopUpNotificationActionRequestResultListener);
        PushNotificationsUtils.dismissNotification(popUpNotificationId, getContextActivity());
    }

    /**
     * Resets the deep link both in memory and in the cache, together with the push pop-up id, so
     * neither is acted on twice.
     */
    private void clearDeepLinkData() {
        deepLinkAction = null;
        deepLinkParams = null;
        getCacheResolver().setDeepLinkAction(null);
        getCacheResolver().setDeepLinkParams(null);
        //clear pattern _id
        getCacheResolver().setPopUpNotificationIdFromPush(null);
    }

    private Unit onCancelLoginAfterDeeplink() {
        // Cancelling login from a deep link skips the pop-up check, so gallery loading is started
        // here instead.
        clearDeepLinkData();
        getLocationForGalleries();
        return Unit.INSTANCE;
    }

    public void handleBranchDeepLinkActionAndParams(Pair<String, List<String>> deepLinkData) {
        // Branch data replaces any pending deep link. The pending-Branch cache flag is cleared,
        // and no pop-ups are checked afterwards.
        this.deepLinkAction = deepLinkData.getFirst();
        this.deepLinkParams = deepLinkData.getSecond();
        getCacheResolver().commitBoolean(
                "handle_branch_deep_link",
                false
        );
        handleDeepLink(false, null);
    }

    /**
     * Pop-ups are considered only when the caller asks for them and DeepLinkUtils did not handle
     * the link, so a handled deep link suppresses them for this load.
     */
    private void handleDeepLink(boolean handleNotificationsDialogs, List<PopUpNotification> popUpNotificationToDisplay) {
        // deep link data is cleared whether or not it was handled
        boolean deepLinkHandled = DeepLinkUtils.handleDeepLink(
                getContextActivity(),
                deepLinkAction,
                deepLinkParams,
                this::onCancelLoginAfterDeeplink
        );

        clearDeepLinkData();

        if (!deepLinkHandled && handleNotificationsDialogs) {
            checkPopups(popUpNotificationToDisplay);
        }
    }

    private void checkPopups(List<PopUpNotification> popUpNotificationToDisplay) {

        Customer user = getCacheResolver().getLoggedInAccount();
        // First GDPR
        if (config != null && config.getGdpr() && user != null && user.isGDPRFirstRun() && isResumed()) {
            anyActionHappened = true;
            navigateTo(new AgreementsViewModel.EntryDataObject(
                    new BaseLoginRegisterViewModel.OperationType.LoginDataUpdate(
                            false),
                    null,
                    AgreementsViewModel.AgreementsType.YOUR_PRIVACY)
            );

        } else {
            // Only the first pop-up notification is taken
            getPopUpNotificationToDisplay(popUpNotificationToDisplay);
        }
        // Gallery loading starts here unless it already did. Pop-ups recorded above are shown from
        // its location callback through checkIfShouldShowPopUpNotification.
        if (!locationForGalleriesReadyOrFailed) {
            getLocationForGalleries();
        }
    }

    private void getPopUpNotificationToDisplay(List<PopUpNotification> popUpNotificationToDisplay) {
        // A null or empty list changes nothing. Otherwise only element 0 is examined, and the
        // first non-null notification kind it holds is stored.
        if (popUpNotificationToDisplay != null && popUpNotificationToDisplay.size() != 0) {
            List<PopUpNotification> popUpNotificationsToDisplay = popUpNotificationToDisplay;
            PopUpNotification popUpNotification = popUpNotificationsToDisplay.get(0);
            if (popUpNotification.getShortReview() != null) {
                mShortReviewPopUpNotification = popUpNotification.getShortReview();
            } else if (popUpNotification.getMeetMeAgain() != null) {
                meetMeAgainPopUpNotification = popUpNotification.getMeetMeAgain();
            } else if (popUpNotification.getReferralRewardChange() != null) {
                mReferralRewardChangePopUpNotification = popUpNotification.getReferralRewardChange();
            } else if (popUpNotification.getConsent() != null) {
                mConsentNotification = popUpNotification.getConsent();
            } else if (popUpNotification.getFamilyAndFriendsInvitation() != null) {
                familyAndFriendsInvitationPopUpNotification = popUpNotification.getFamilyAndFriendsInvitation();
            } else if (popUpNotification.getFamilyAndFriendsInvitationResponse() != null) {
                familyAndFriendsInvitationResponsePopUpNotification = popUpNotification.getFamilyAndFriendsInvitationResponse();
            } else if (popUpNotification.getFamilyAndFriendsUnlinked() != null) {
                familyAndFriendsUnlinkedPopUpNotification = popUpNotification.getFamilyAndFriendsUnlinked();
            } else if (popUpNotification.getWhatIsNewFamilyAndFriends() != null) {
                whatIsNewFamilyAndFriendsPopUpNotification = popUpNotification.getWhatIsNewFamilyAndFriends();
            }
        }
    }

    private void handleMyQuamera(MyQuameraResponse myQuameraResponse) {
        // Also serves refreshes, so the spinner stops first. Categories go to the app cache and
        // subcategories to the serialized cache before the views are filled.
        binding.swipeRefresh.setRefreshing(false);
        categories = myQuameraResponse.getCategories();
        QuameraApplication.getAppCache().setCategories(categories);
        getCacheResolver().commitSerializedObject("subcategories", myQuameraResponse.getSubcategories());
        List<FavoriteVisited> list = myQuameraResponse.getFavoritesVisited();
        BookingBox bookingBox = null;
        // Guests never see a booking box, even if the response contains one.
        if (getCacheResolver().isLoggedIn()) {
            bookingBox = myQuameraResponse.getBookingBox();
        }
        if (shouldSendViewOpenedEventDuringHandlingMyQuamera) {
            HomeFragmentUtils.reportMainScreenActionEvent(
                    this,
                    "view_opened",
                    bookingBox,
                    buyQuameraGiftCardsButtonVisible,
                    quameraGiftCardsTopBannerVisible
            );
            shouldSendViewOpenedEventDuringHandlingMyQuamera = false;
        }
        List<PopUpNotification> popUpNotificationToDisplay = myQuameraResponse.getPopUpNotifications();

        // Both banner callbacks report an event and close the banner through handleTopBannerClose.
        // The click callback also opens gift-card marketing.
        binding.topBannerView.assign(
                quameraGiftCardsTopBannerVisible,
                () -> {
                    HomeFragmentUtils.reportMainScreenActionEvent(
                            this,
                            "bgc_top_banner_clicked"
                    );
                    handleTopBannerClose();
                    navigateTo(
                            new QuameraGiftCardsMarketingViewModel.EntryDataObject(
                                    QuameraGiftCardsUtils.PurchaseSource.MyQuameraTopBanner.INSTANCE,
                                    null
                            )
                    );
                    return Unit.INSTANCE;
                },
                () -> {
                    HomeFragmentUtils.reportMainScreenActionEvent(
                            this,
                            "bgc_top_banner_closed"
                    );
                    handleTopBannerClose();
                    return Unit.INSTANCE;
                }
        );
        homeFavoritesView.assign(bookingBox, list, getResourcesResolver(), getLocalizationHelperResolver());
        // The favorites header is hidden while the top banner is shown, and handleTopBannerClose
        // shows it again.
        homeFavoritesView.setHeaderVisibility(!quameraGiftCardsTopBannerVisible);
        homeFavoritesView.assignBuyQuameraGiftCardsButton(buyQuameraGiftCardsButtonVisible);

        List<Category> shownCategories = new ArrayList<>();
        // Categories marked hideOnHome are filtered out. The full list stays in the cache for
        // other screens.
        for (Category category : categories) {
            if (!category.getHideOnHome()) {
                shownCategories.add(category);
            }
        }
        homeFavoritesView.assignCategories(shownCategories.toArray(new Category[0]));

        // Without the splash, the menu, white background and adapter are set up at once and
        // gallery content may bind right away.
        if (!afterSplash) {
            getContextActivity().onMenuShowRequested();
            fadeTransitionEnded = true;
            ContextUtils.setBackgroundResource(binding.homeRecyclerView, R.color.white);
            if (binding.homeRecyclerView.getAdapter() == null) {
                binding.homeRecyclerView.setAdapter(mHomeRecyclerAdapter);
            } else {
                mHomeRecyclerAdapter.notifyDataSetChanged();
            }
        } else {
            // After the splash, setup is posted to the next frame. The header views fade in with a
            // 650 ms delay and 650 ms duration, the menu appears after 650 ms, and gallery content
            // waits for onTransitionEnd.
            binding.homeRecyclerView.post(() -> {
                postDelayedAction(650, () -> getContextActivity().onMenuShowRequested(R.anim.fade_in_slow));
                Fade fade = new Fade();
                fade.setDuration(650);
                fade.setStartDelay(650);
                fade.addTarget(R.id.categoriesRecyclerView);
                fade.addTarget(R.id.search);
                fade.addTarget(R.id.favoritesVisitedRecyclerView);
                fade.addTarget(R.id.favoritesLabel);
                fade.addTarget(R.id.bookingBox);
                fade.addTarget(R.id.divider);
                fade.addTarget(R.id.homeGradient);
                fade.addTarget(R.id.header);
                fade.addListener(new Transition.TransitionListener() {
                    @Override
                    public void onTransitionStart(Transition transition) {

                    }

                    @Override
                    public void onTransitionEnd(Transition transition) {
                        handleTransitionEnd();
                    }

                    @Override
                    public void onTransitionCancel(Transition transition) {

                    }

                    @Override
                    public void onTransitionPause(Transition transition) {

                    }

                    @Override
                    public void onTransitionResume(Transition transition) {

                    }
                });
                TransitionManager.beginDelayedTransition(binding.swipeRefresh, fade);
                if (binding.homeRecyclerView.getAdapter() == null) {
                    binding.homeRecyclerView.setAdapter(mHomeRecyclerAdapter);
                } else {
                    mHomeRecyclerAdapter.notifyDataSetChanged();
                }
            });
        }
        // 700 ms later the next step is chosen. With family and friends enabled, a stored
        // invitation key is matched first; otherwise the deep link and pop-ups are handled.
        postDelayedAction(700, () -> {
            if (config != null && config.getFamilyAndFriendsEnabled()) {
                String invitationKey = getCacheResolver().getString("family_and_friends_invitation_key");
                // The show-login flag is consumed before login is requested, so it triggers the
                // login prompt once.
                if (getCacheResolver().getBoolean("family_and_friends_invitation_show_login", false)) {
                    getCacheResolver().commitBoolean("family_and_friends_invitation_show_login", false);
                    // Captured before login, so the callback can tell an existing session from a
                    // fresh login. A fresh login reloads MyQuamera, whose handling then reaches
                    // the deep link.
                    boolean alreadyLoggedIn = getCacheResolver().isLoggedIn();
                    LoggedUserUtils.callForLoggedUserOrLoginFirst(getContextActivity(), () -> {
                        if (!StringJavaUtils.isNullOrEmpty(invitationKey)) {
                            requestFamilyAndFriendsInvitationMatch(invitationKey, popUpNotificationToDisplay);
                        } else {
                            if (alreadyLoggedIn) {
                                handleDeepLink(true, popUpNotificationToDisplay);
                            } else {
                                // User has just logged in, so the home data is requested again
                                requestMyQuamera();
                            }
                        }
                    }, true, null, null, null, null, null, null, null, () -> {
                        // The final callback given to callForLoggedUserOrLoginFirst goes straight
                        // to deep link and pop-up handling.
                        handleDeepLink(true, popUpNotificationToDisplay);
                    });
                } else {
                    if (!StringJavaUtils.isNullOrEmpty(invitationKey)) {
                        requestFamilyAndFriendsInvitationMatch(invitationKey, popUpNotificationToDisplay);
                    } else {
                        handleDeepLink(true, popUpNotificationToDisplay);
                    }
                }
            } else {
                handleDeepLink(true, popUpNotificationToDisplay);
            }
        });

        // The push pop-up id is dropped once rendered for a logged-in user, so the next refresh
        // does not resend it.
        if (getCacheResolver().isLoggedIn()) {
            getCacheResolver().setPopUpNotificationIdFromPush(null);
        }

        // More than 3 favorite or visited entries lets getUtilsResolver try to show the Google
        // Play dialog.
        if (list != null && list.size() > 3) {
            getUtilsResolver().googlePlayUtilsTryToShowGoogleReviewDialog(null);
        }
        if (deepLinkAction == null) {
            // additional views are shown here only when there is no pending deep link
            HomeFragmentUtils.showAdditionalViewsIfNeeded(this, quameraGiftCardsMyQuameraExperimentVariant);
        }

        try {
            // Any exception from reportFullyDrawn is logged as a warning and does not stop the
            // screen.
            getContextActivity().reportFullyDrawn();
        } catch (Exception e) {
            Log.w(TAG, "Exception when trying to call reportFullyDrawn", e);
        }
    }

    private void requestFamilyAndFriendsInvitationMatch(String invitationKey, List<PopUpNotification> popUpNotifications) {
        showProgressDialog();
        FamilyAndFriendsRequest request = getRequestEndpoint(FamilyAndFriendsRequest.class);
        QuameraApplication.getConnectionHandlerAsync()
                .addRequest(
                        request.postMatchInvitation(new KeyParams(invitationKey)),
                        response -> getContextActivity().runOnUiThread(() -> {
                            // Null responses are ignored and leave the progress dialog up and the
                            // invitation key stored.
                            if (response != null) {
                                if (response.hasException()) {
                                    hideProgressDialog();
                                    // If a match-failure dialog is shown, the pop-ups wait for its
                                    // result under request code 132. Otherwise a toast is shown
                                    // and handling continues at once.
                                    if ((FamilyAndFriendsUtils.showFamilyAndFriendsInvitationMatchFailureIfNeeded(
                                            getContextActivity(),
                                            response
                                    ))) {
                                        popUpNotificationsToHandle = popUpNotifications;
                                    } else {
                                        UiUtils.showToastFromException(getContextActivity(), response);
                                        handleDeepLink(true, popUpNotifications);
                                    }
                                } else {
                                    // A successful match reloads home data. Because the key is
                                    // cleared just below, the reload goes on to deep link
                                    // handling.
                                    requestMyQuamera();
                                }
                                // The key is removed after any non-null reply, so a failed match
                                // is not attempted again.
                                getCacheResolver().commitString(
                                        "family_and_friends_invitation_key",
                                        null
                                );
                            }
                        })
                );
    }

    private void handleTopBannerClose() {
        // Updates the stored banner counter first, then hides the banner. After 600 ms the inset
        // padding returns and the favorites header is shown.
        HomeFragmentUtils.updateTopBannerCounter(this);
        quameraGiftCardsTopBannerVisible = false;
        binding.topBannerView.hide();
        postDelayedAction(
                600,
                () -> {
                    handleInsetTop();
                    homeFavoritesView.setHeaderVisibility(true);
                }
        );
    }

    private void handleInsetTop() {
        // Insets can arrive before onCreateView creates the binding. In that case only insetTop is
        // stored, and handleTopBannerClose applies it later.
        if (binding != null) {
            if (quameraGiftCardsTopBannerVisible) {
                binding.swipeRefresh.setPadding(0, 0, 0, 0);
            } else {
                binding.swipeRefresh.setPadding(0, insetTop, 0, 0);
            }
        }
    }

    private void handleTransitionEnd() {
        // Gallery rows bind content only after this flag is set, so the full refresh makes waiting
        // placeholders fill in.
        fadeTransitionEnded = true;
        ContextUtils.setBackgroundResource(binding.homeRecyclerView, R.color.white);
        mHomeRecyclerAdapter.notifyDataSetChanged();
    }

    public class LocationReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            // Each change of location providers restarts gallery loading from scratch through
            // getLocationForGalleries.
            if (intent.getAction().matches("android.location.PROVIDERS_CHANGED")) {
                getLocationForGalleries();
            }
        }
    }

    private class FavoritesViewHolder extends RecyclerView.ViewHolder {

        /**
         * Wraps the shared homeFavoritesView, which is the same instance each time it is created.
         */
        public FavoritesViewHolder(HomeFavoritesView view) {
            super(view);
        }
    }

    private class GalleryViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so onBindViewHolder and onViewRecycled can reach gallery methods without casting
         * itemView.
         */
        private HomeGalleryView view;

        public GalleryViewHolder(HomeGalleryView view) {
            super(view);
            this.view = view;
        }
    }

    private class ReferralViewHolder extends RecyclerView.ViewHolder {

        /**
         * Kept so onBindViewHolder can assign the referral link and animate the view directly.
         */
        private ReferralView view;

        public ReferralViewHolder(ReferralView view) {
            super(view);
            this.view = view;
        }
    }

    /**
     * Rows are favorites, then gallery rows, then an optional referral row. With 3 galleries
     * loaded and the cap at 8, there are 1 + min(4, 8) = 5 rows: favorites, 3 galleries and one
     * placeholder.
     */
    private class HomeRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private final int TYPE_FAVORITES = 0;
        private final int TYPE_GALLERY = 1;
        private final int TYPE_REFERRAL = 2;

        /**
         * Horizontal scroll states of recycled gallery rows, keyed by layout position and restored
         * when the same row binds again with old data.
         */
        private final HashMap<Integer, Parcelable> savedLayoutManagerStates = new HashMap<>();

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Favorites always reuses the single view from confViews. Gallery and referral rows
            // get new views.
            if (viewType == TYPE_FAVORITES) {
                return new FavoritesViewHolder(homeFavoritesView);
            } else if (viewType == TYPE_GALLERY) {
                HomeGalleryView view = new HomeGalleryView(getContextActivity());
                // Tapping a gallery business opens its details with the gallery source, sharing
                // the name and rating views for the transition.
                view.setOnClick((business, source, nameView, ratingView) -> {
                    navigateTo(
                            new BusinessDetailsViewModel.EntryDataObject(
                                    business.getId(),
                                    new AnalyticsConstants.BookingSource.Gallery(source),
                                    business
                            ),
                            Arrays.asList(nameView, ratingView)
                    );
                    return Unit.INSTANCE;
                });
                return new GalleryViewHolder(view);
            } else {
                // TYPE_REFERRAL
                ReferralView view = new ReferralView(getContextActivity());
                view.setListener(() -> {
                    // The referral row requires login first. Without a link it marks the open as
                    // pending and requests one if none was requested yet; with a link it opens the
                    // flagged screen at once.
                    LoggedUserUtils.callForLoggedUserOrLoginFirst(
                            getContextActivity(),
                            () -> {
                                if (StringJavaUtils.isNullOrEmpty(referralLink)) {
                                    referralOpenPending = true;
                                    if (!referralRequested) {
                                        requestReferralData(true);
                                    }
                                } else {
                                    referralOpenPending = false;
                                    BaseEntryDataObject dataObject;
                                    if (getExternalToolsResolver().featureFlagsGet(
                                            FeatureFlags.FEATURE_REFERRAL_SCREEN,
                                            false,
                                            Collections.emptyMap()
                                    )) {
                                        dataObject = new ReferralViewModel.EntryDataObject(ReferralOpenSource.MY_QUAMERA, referralLink, referralTerms);
                                    } else {
                                        dataObject = new ShareReferralActivity.EntryDataObject(ReferralOpenSource.MY_QUAMERA, referralLink, referralTerms);
                                    }
                                    navigateTo(dataObject);
                                }
                            },
                            true,
                            null,
                            null,
                            null,
                            null,
                            null,
                            null,
                            AnalyticsConstants.RegistrationPath.Invitation.INSTANCE
                    );
                });
                return new ReferralViewHolder(view);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof GalleryViewHolder) {
                // Converts the adapter row to a gallery index by removing the favorites offset, so
                // row 1 is gallery 0.
                position -= getGalleriesInAdapterOffset();
                // A row without loaded data shows a placeholder (unless still waiting for the
                // splash fade) and starts the next request. The first bind after a reset moves
                // galleryToLoad from 0 to 1.
                if (galleryBusinessesList.size() <= position) {
                    if (!afterSplash || fadeTransitionEnded) {
                        ((GalleryViewHolder) holder).view.showPlaceholder();
                    }
                    if (galleryLoading) {
                        return;
                    }
                    galleryToLoad++;
                    if (galleryToLoad <= GALLERIES_MAX_COUNT) {
                        requestGallery();
                    }
                } else if (fadeTransitionEnded) {
                    GalleryBusinesses business = galleryBusinessesList.get(position);
                    // Only the first gallery is flagged, and its negation is what assign receives.
                    boolean isNegativePromotedLabelLayoutVisible = position == 0;
                    GalleryViewHolder viewHolder = (GalleryViewHolder) holder;
                    HomeGalleryView galleryView = viewHolder.view;
                    galleryView.setOnPromotedLabelClick(() -> {
                        BusinessBadgesUtils.handlePromotedClicked(
                                getContextActivity(),
                                business.getPromotedLabels()
                        );
                        return Unit.INSTANCE;
                    });
                    galleryView.setOnQuameraGiftCardBadgeClick(() -> {
                        BusinessBadgesUtils.handleQuameraGiftCardClicked(
                                getContextActivity(),
                                QuameraGiftCardsUtils.PurchaseSource.MyQuamera.INSTANCE
                        );
                        return Unit.INSTANCE;
                    });
                    galleryView.setOnRecommendedBadgeClick(() -> {
                        BusinessBadgesUtils.handleRecommendedClicked(
                                getContextActivity(),
                                business.getPromotedLabels(),
                                getResourcesResolver()
                        );
                        return Unit.INSTANCE;
                    });
                    // New data is assigned once and the flag cleared. Later binds restore the
                    // saved scroll state for the holder's layout position.
                    if (newGalleriesData.get(position)) {
                        viewHolder.view.assign(
                                business,
                                business.getPromotedLabels(),
                                !isNegativePromotedLabelLayoutVisible
                        );
                        newGalleriesData.set(position, false);
                    } else {
                        viewHolder.view.restoreRecyclerViewState(
                                business,
                                business.getPromotedLabels(),
                                savedLayoutManagerStates.get(viewHolder.getLayoutPosition())
                        );
                    }
                    // Reports the gallery position as 1-based, together with its type.
                    getAnalyticsResolver().reportGalleryShown(position + 1, business.getType());
                }
            } else if (holder instanceof ReferralViewHolder) {
                // A logged-in user without a link hides the row and starts one silent request. The
                // response refreshes the adapter, which rebinds the row. A guest without a link
                // leaves the row as it is.
                if (getCacheResolver().isLoggedIn() && StringJavaUtils.isNullOrEmpty(referralLink) && !referralRequested) {
                    ReferralViewHolder viewHolder = (ReferralViewHolder) holder;
                    viewHolder.view.setVisibility(View.INVISIBLE);
                    requestReferralData(false);
                } else if (!StringJavaUtils.isNullOrEmpty(referralLink)) {
                    ReferralViewHolder viewHolder = (ReferralViewHolder) holder;
                    viewHolder.view.assign(referralLink, false);
                    viewHolder.view.setVisibility(View.VISIBLE);
                    viewHolder.view.clearAnimation();
                    viewHolder.view.startAnimation(
                            AnimationUtils.loadAnimation(
                                    getContext(),
                                    R.anim.fade_in
                            )
                    );
                }
            }
        }

        @Override
        public int getItemCount() {
            // Only the favorites row exists until location is ready or has failed.
            if (!locationForGalleriesReadyOrFailed) {
                return 1;
            }
            int count = 1;
            // Loaded galleries plus one placeholder, capped by galleriesCount. With 5 of 8
            // galleries non-empty, the cap falls to 5, so there are 1 + min(6, 5) = 6 rows, plus 1
            // when referral is available.
            count += Math.min(galleryBusinessesList.size() + 1, galleriesCount);
            if (galleriesLoaded) {
                if (ReferralUtils.isReferralAvailable(getCacheResolver().getConfig(false))) {
                    count += 1;
                }
            }
            return count;
        }

        @Override
        public int getItemViewType(int position) {
            if (position == 0) {
                return TYPE_FAVORITES;
            } else if (position == getItemCount() - 1 && galleriesLoaded && ReferralUtils.isReferralAvailable(getCacheResolver()
                    .getConfig(false))) {
                return TYPE_REFERRAL;
            } else {
                return TYPE_GALLERY;
            }
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            super.onViewRecycled(holder);
            // Saves the gallery's layout manager state under its layout position, so a later bind
            // with old data restores the same scroll.
            if (holder instanceof GalleryViewHolder) {
                Integer layoutPosition = holder.getLayoutPosition();
                savedLayoutManagerStates.put(
                        layoutPosition,
                        ((GalleryViewHolder) holder).view.getLayoutManagerState()
                );
            }
        }
    }

    /**
     * Kinds of confirm dialog opened from the family-and-friends flows. A non-null eventScreenName
     * enables view_opened and proceed or cancel analytics; the two acceptance kinds have none.
     */
    private enum FamilyAndFriendsConfirmType {
        INVITATION_ACCEPTED(null),
        INVITATION_ACCEPTANCE(null),
        INVITATION_REJECTION("invitation_denied"),
        INVITATION_EXPIRED("invitation_expired"),
        UNLINKED("friend_unlinked");

        String eventScreenName;

        FamilyAndFriendsConfirmType(String eventScreenName) {
            this.eventScreenName = eventScreenName;
        }
    }

}
