/*
 * Shows the customer's default saved card in a list header and, below it, a paged list of POS
 * transactions, with pending call-for-payment transactions grouped under their own label ahead of
 * the history. Loading is a chain of requests: onCreate fetches payment methods, whose listener
 * fetches the pending transactions when mUpdateTransactions is set, whose listener fetches page 1
 * of the history. Each step starts the next, and the progress dialog stays up until the last one
 * replies. mTransactionsWithLabels is shared by the listeners and the adapter and mixes String
 * labels with PosTransaction rows. Card add, replace and remove go through a confirmation dialog
 * and the new-card screen, with outcomes routed back through onActivityResult by the
 * mConfirmDelete and mDeleteOldCardAfterAddingNew flags.
 */
package net.quamera.customer.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import java.util.ArrayList;
import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.adapters.LabelsRecyclerAdapter;
import net.quamera.customer.constants.FeatureFlags;
import net.quamera.customer.data.BookingEventParams;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.AccountRequest;
import net.quamera.customer.lib.connection.request.cust.pos.PaymentMethodsRequest;
import net.quamera.customer.lib.connection.request.cust.pos.PosTransactionRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.AccountResponse;
import net.quamera.customer.lib.connection.response.cust.PosTransactionsResponse;
import net.quamera.customer.lib.connection.response.cust.pos.GetPaymentMethodsResponse;
import net.quamera.customer.lib.data.config.Config;
import net.quamera.customer.lib.data.cust.Customer;
import net.quamera.customer.lib.data.cust.pos.PaymentMethodDetails;
import net.quamera.customer.lib.data.cust.pos.PaymentProvider;
import net.quamera.customer.lib.data.cust.pos.PosTransaction;
import net.quamera.customer.lib.data.cust.pos.PosTransactionStatusType;
import net.quamera.customer.lib.data.cust.pos.PosTransactionType;
import net.quamera.customer.mvvm.mobilepayments.IntroduceMobilePaymentViewModel;
import net.quamera.customer.mvvm.mobilepayments.NewCreditCardViewModel;
import net.quamera.customer.utils.AvsUtils;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.PosUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.RealAnalyticsResolver;
import net.quamera.customer.views.PosTransactionInfoView;
import net.quamera.customer.views.PosTransactionsHeaderView;
import net.quamera.customer.views.UpdateOnScrollRecyclerView;
import net.quamera.customer.views.header.TextHeaderView;

public class PosTransactionsActivity extends BaseActivity {

    /**
     * Created in confViews but only attached to the recycler once the first history page arrives.
     */
    private PosTransactionsAdapter mPosTransactionsAdapter;
    private Customer customer;
    private TextHeaderView mHeaderView;
    private UpdateOnScrollRecyclerView mRecyclerView;
    private PaymentMethodDetails mPaymentMethodDetails;
    /**
     * Taken from the config's pay-by-app setting and left false when no config is loaded. It
     * decides the history label, the page size (8 or 12) and the header layout.
     */
    private boolean mPayByAppEnabled;
    /**
     * Read from the launching intent and cleared once it has opened the new-card screen, so the
     * automatic jump happens at most once per activity instance.
     */
    private boolean mGoToNewPaymentMethodIfNone;
    /**
     * True while the user is replacing the card. Once the new card is saved, the card still held
     * in mPaymentMethodDetails is deleted, and the "card removed" toast is suppressed.
     */
    private boolean mDeleteOldCardAfterAddingNew;
    /**
     * Records which of the two confirmation dialogs was opened, because onActivityResult reads it
     * to choose between deleting the card and replacing it.
     */
    private boolean mConfirmDelete;
    /**
     * Set by getPaymentMethods before its request. The payments listener uses it to choose between
     * continuing into the transaction requests and only refreshing the header.
     */
    private boolean mUpdateTransactions;
    /**
     * Ordered as: pending label, pending transactions, history label, then history pages appended
     * as they load.
     */
    private List<Object> mTransactionsWithLabels;
    /**
     * Size of the last pending fetch. A non-zero value means the pending label row is present, and
     * it is added into the totals used for paging.
     */
    private int mCallForPaymentTransactionsCount;
    /**
     * Computed from the default card and the config. When true, a card removal goes straight on to
     * the new-card screen, and a result for request code 35 triggers deleting the card.
     */
    private boolean shouldAskForCardZipCode = false;

    /**
     * Handles the delete reply on the UI thread. On success, either opens a fresh card entry or
     * reloads payment methods without refetching transactions.
     */
    private RequestResultListener mOnDeletePaymentMethodResponse = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (response == null) {
                        hideProgressDialog();
                    } else if (response.hasException()) {
                        hideProgressDialog();
                        UiUtils.showToastFromException(PosTransactionsActivity.this, response);
                    } else if (shouldAskForCardZipCode && !mDeleteOldCardAfterAddingNew) {
                        hideProgressDialog();
                        mPaymentMethodDetails = null;

                        // Rebinding position 0 is how this class refreshes the card header after
                        // mPaymentMethodDetails changes.
                        mPosTransactionsAdapter.notifyItemChanged(0);
                        navigateToNewCardScreen(null, false);
                    } else {
                        if (!mDeleteOldCardAfterAddingNew) {
                            UiUtils.showSuccessToast(PosTransactionsActivity.this, R.string.pos_card_removed);
                        }
                        // Reset here because the replace flow reaches this listener through
                        // requestDeletePaymentMethod after the new card was saved.
                        mDeleteOldCardAfterAddingNew = false;
                        // Passing false reloads only the card, and the progress dialog stays up
                        // until that reply hides it.
                        getPaymentMethods(false);
                    }
                }
            });
        }
    };

    /**
     * Data handling runs on the callback's thread; only UI calls are posted. On success, the
     * progress dialog is left showing when the chain continues into the transaction requests.
     */
    private RequestResultListener mOnPaymentMethodsResponse = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    runOnUiThread(() -> {
                        hideProgressDialog();
                        UiUtils.showToastFromException(PosTransactionsActivity.this, response);
                    });
                } else {
                    GetPaymentMethodsResponse paymentMethodsResponse = (GetPaymentMethodsResponse) response;
                    // Cleared first so that an empty or missing list of methods leaves the screen
                    // with no card.
                    mPaymentMethodDetails = null;

                    if (paymentMethodsResponse.getPaymentMethods() != null && paymentMethodsResponse.getPaymentMethods().size() > 0) {
                        mPaymentMethodDetails = PosUtils.getDefaultCardForProviderFromPaymentMethodsDetails(paymentMethodsResponse.getPaymentMethods(), PaymentProvider.ADYEN);
                        final Config config = QuameraApplication.getConfig();
                        shouldAskForCardZipCode = PosUtils.shouldAskForCardZipCode(mPaymentMethodDetails, config);
                        if (shouldAskForCardZipCode) {
                            AvsUtils.showAvsHint(PosTransactionsActivity.this);
                        }
                    }

                    if (mUpdateTransactions) {
                        getCallForPaymentTransactions();
                    } else {
                        runOnUiThread(() -> {
                            hideProgressDialog();
                            mPosTransactionsAdapter.notifyItemChanged(0);
                        });
                    }
                }
            } else {
                runOnUiThread(() -> {
                    hideProgressDialog();
                });
            }
        }
    };

    /**
     * Second link of the initial load: stores the pending call-for-payment transactions, then
     * requests history page 1.
     */
    private RequestResultListener mGetCallForPaymentTransactionsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            if (response != null) {
                if (response.hasException()) {
                    runOnUiThread(() -> {
                        hideProgressDialog();
                        UiUtils.showToastFromException(PosTransactionsActivity.this, response);
                    });
                } else {
                    final PosTransactionsResponse posTransactionsResponse = (PosTransactionsResponse) response;
                    // The only place the shared list is cleared, so every full reload starts from
                    // this listener.
                    mTransactionsWithLabels.clear();

                    mCallForPaymentTransactionsCount = 0;
                    if (posTransactionsResponse.getPosTransactionList() != null && posTransactionsResponse.getPosTransactionList().size() > 0) {
                        // The label is added only when at least one pending transaction exists,
                        // which keeps the count at 0 in step with the absence of the label row.
                        mCallForPaymentTransactionsCount = posTransactionsResponse.getPosTransactionList().size();
                        mTransactionsWithLabels.add(getString(R.string.pos_transactions_label_pending));
                        mTransactionsWithLabels.addAll(posTransactionsResponse.getPosTransactionList());
                    }

                    getTransactions(true, 1);
                }
            } else {
                runOnUiThread(() -> {
                    hideProgressDialog();
                });
            }
        }
    };

    /**
     * Final link: appends history to the shared list, configures scroll paging and hides the
     * progress dialog.
     */
    private RequestResultListener mGetPosTransactionsRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(PosTransactionsActivity.this, response);
                        } else {
                            final PosTransactionsResponse posTransactionsResponse = (PosTransactionsResponse) response;

                            // Counts label rows in the list: one when the pending label was added.
                            int annotationsCount = mCallForPaymentTransactionsCount == 0 ? 0 : 1;

                            // When the recycler can take more elements, this reply is a later page
                            // and is only appended. Otherwise the list is treated as freshly
                            // filled and paging is configured from the server's total count.
                            if (mRecyclerView.canAddMoreElements()) {
                                mTransactionsWithLabels.addAll(posTransactionsResponse.getPosTransactionList());

                                // The +1 counts the header row in the number of loaded items.
                                mRecyclerView.notifyItemsLoaded(mTransactionsWithLabels.size() + 1);
                            } else {
                                if (posTransactionsResponse.getPosTransactionList() != null && posTransactionsResponse.getPosTransactionList().size() > 0) {
                                    if (mPayByAppEnabled) {
                                        mTransactionsWithLabels.add(getString(R.string.pos_transactions_label_history));
                                        annotationsCount++;
                                    }
                                }
                                mTransactionsWithLabels.addAll(posTransactionsResponse.getPosTransactionList());

                                // Example: 3 pending, a server count of 20 and pay-by-app on give
                                // a total of 3+20+1+2 = 26. With 8 history items loaded, the list
                                // holds 13 rows, so 14 is passed as loaded.
                                mRecyclerView.configureOnScrollUpdates(true, 4, mCallForPaymentTransactionsCount + posTransactionsResponse.getCount() + 1 + annotationsCount,
                                        mTransactionsWithLabels.size() + 1,
                                        mUpdateOnScrollListener);
                            }

                            // Same total as above without the header row, so the bottom loader
                            // shows while fewer rows have loaded.
                            mPosTransactionsAdapter.setAddingLoaderToBottom(PosTransactionsActivity.this, mCallForPaymentTransactionsCount + posTransactionsResponse.getCount() + annotationsCount);
                            mPosTransactionsAdapter.setItems(mTransactionsWithLabels);
                            // Attached only on the first reply; later replies rebind the header,
                            // whose layout depends on whether the list is empty.
                            if (mRecyclerView.getAdapter() == null) {
                                mRecyclerView.setAdapter(mPosTransactionsAdapter);
                            } else {
                                mPosTransactionsAdapter.notifyItemChanged(0);
                            }

                            // Without pay-by-app there is no history label, so the header gets the
                            // bottom-line background to separate it from the rows.
                            if (!mPayByAppEnabled && mTransactionsWithLabels.size() > 0) {
                                mHeaderView.setBackgroundResource(R.drawable.bottom_line_background_with_margins);
                            }

                            // Runs after the whole chain, so mPaymentMethodDetails reflects the
                            // server state when the caller asked to jump to card entry if no card
                            // exists.
                            if (mPaymentMethodDetails == null && mGoToNewPaymentMethodIfNone) {
                                mGoToNewPaymentMethodIfNone = false;
                                mDeleteOldCardAfterAddingNew = false;
                                navigateTo(new NewCreditCardViewModel.EntryDataObject());
                            }
                        }
                    }
                }
            });
        }
    };

    /**
     * Handles the auto-accept update. It replaces both the local and the application-wide customer
     * with the server's copy, then rebinds everything because the header shows customer settings.
     */
    private RequestResultListener mUserUpdateRequestResultListener = new RequestResultListener() {
        @Override
        public void onRequestResultReady(final BaseResponse response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    hideProgressDialog();
                    if (response != null) {
                        if (response.hasException()) {
                            UiUtils.showToastFromException(PosTransactionsActivity.this, response);
                        } else {
                            AccountResponse accountResponse = (AccountResponse) response;
                            customer = accountResponse.getCustomer();
                            QuameraApplication.setLoggedInAccount(customer);

                            mPosTransactionsAdapter.notifyDataSetChanged();

                            UiUtils.showSuccessToast(PosTransactionsActivity.this, R.string.saved);
                        }
                    }
                }
            });
        }
    };

    /**
     * Called by the recycler when scrolling nears the end; later pages load without the progress
     * dialog.
     */
    private UpdateOnScrollRecyclerView.UpdateOnScrollListener mUpdateOnScrollListener = new UpdateOnScrollRecyclerView.UpdateOnScrollListener() {
        @Override
        public void updateRequest(int page) {
            getTransactions(false, page);
        }
    };

    private TextHeaderView.OnHeaderStatusListener mOnHeaderStatusListener = new TextHeaderView.OnHeaderStatusListener() {
        @Override
        public void onLeftObjClicked() {
            onBackPressed();
        }

        @Override
        public void onRightObjClicked() {
        }
    };

    /**
     * Only call-for-payment transactions report the payment-finish analytics event. Every tap
     * opens the receipt tagged with the "Transactions_List" source.
     */
    private PosTransactionInfoView.OnTransactionInfoClickListener mOnTransactionInfoClickListener =
            (posTransactionId, posTransactionStatusType) -> {
                if (PosTransactionStatusType.CALL_FOR_PAYMENT.equals(posTransactionStatusType)) {
                    RealAnalyticsResolver.getInstance().reportPBASettingsPaymentFinish(posTransactionId);
                }

                NavigationUtilsOld.PosTransactionReceipt.startActivity(this,
                        posTransactionId, BookingEventParams.create(posTransactionId, "Transactions_List"));
            };

    /**
     * Adapter over the shared list: String entries become label rows, PosTransaction entries
     * become transaction rows, and a header view sits on top.
     */
    private class PosTransactionsAdapter extends LabelsRecyclerAdapter<String, PosTransaction, TextView, PosTransactionInfoView> {

        private PosTransactionsAdapter() {
            super(String.class, true, false);
        }

        @Override
        public View createHeaderView() {
            final PosTransactionsHeaderView headerView = new PosTransactionsHeaderView(PosTransactionsActivity.this);
            headerView.setPosTransactionsHeaderListener(mPosTransactionsHeaderListener);
            return headerView;
        }

        /**
         * The header receives the pay-by-app flag, current card, customer and whether any rows
         * exist. With no pay-by-app and no rows, it is stretched to fill the parent so it occupies
         * the empty screen.
         */
        @Override
        public void onBindHeaderView(View headerView) {
            ((PosTransactionsHeaderView) headerView)
                    .assign(mPayByAppEnabled, mPaymentMethodDetails, customer, mTransactionsWithLabels.size() > 0);
            if (!mPayByAppEnabled && mTransactionsWithLabels.size() == 0) {
                headerView.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            }
        }

        @Override
        public PosTransactionInfoView createItem() {
            PosTransactionInfoView transactionsView = new PosTransactionInfoView(PosTransactionsActivity.this);
            transactionsView.setOnTransactionsItemClickListener(mOnTransactionInfoClickListener);
            return transactionsView;
        }

        @Override
        public TextView createLabelItem() {
            // Label rows get black label text, 24dp padding on three sides with 16dp at the
            // bottom, and the same bottom-line background as the header.
            final TextView labelView = new AppCompatTextView(PosTransactionsActivity.this);
            ContextUtils.setTextAppearance(labelView, PosTransactionsActivity.this, R.style.BlackLabel);
            labelView.setPadding(getResources().getDimensionPixelSize(R.dimen.offset_24dp), getResources().getDimensionPixelSize(R.dimen.offset_24dp),
                    getResources().getDimensionPixelSize(R.dimen.offset_24dp), getResources().getDimensionPixelSize(R.dimen.offset_16dp));
            labelView.setGravity(Gravity.CENTER_VERTICAL);
            ContextUtils.setBackgroundResource(labelView, R.drawable.bottom_line_background_with_margins);
            return labelView;
        }

        @Override
        public void onBindItem(PosTransactionInfoView transactionsView, int position, PosTransaction posTransaction) {
            transactionsView.assignData(posTransaction);
        }

        @Override
        public void onBindLabelItem(TextView labelView, int position, String label) {
            labelView.setText(label);
        }

    }

    /**
     * Header actions. Edit and remove both open a confirmation dialog whose result arrives in
     * onActivityResult. Add card goes directly to the new-card screen.
     */
    private PosTransactionsHeaderView.PosTransactionsHeaderListener mPosTransactionsHeaderListener = new PosTransactionsHeaderView.PosTransactionsHeaderListener() {
        @Override
        public void onAddCardClicked() {
            // Cleared so that saving a new card only reloads payment methods rather than deleting
            // the existing card.
            mDeleteOldCardAfterAddingNew = false;
            navigateToNewCardScreen("settings_new_card", true);
        }

        @Override
        public void onEditCardClicked() {
            // False marks the edit dialog, so confirming starts a replacement rather than a
            // deletion.
            mConfirmDelete = false;
            NavigationUtilsOld.ConfirmDialog.startActivity(
                    PosTransactionsActivity.this, getString(R.string.pos_card_edit),
                    getString(R.string.pos_card_edit_are_you_sure), getString(R.string.oops_no),
                    getString(R.string.continue_label));
        }

        @Override
        public void onRemoveCardClicked() {
            // True marks the remove dialog, so confirming deletes the current card.
            mConfirmDelete = true;
            NavigationUtilsOld.ConfirmDialog.startActivity(PosTransactionsActivity.this, true,
                    getString(R.string.are_you_sure), getString(R.string.pos_card_remove_description), getString(R.string.yes_remove),
                    getString(R.string.oops_no), Integer.valueOf(androidx.core.content.a_2.c(PosTransactionsActivity.this, R.color.red_status)));
        }

        @Override
        public void onAutoAcceptCheckChanged(boolean isChecked) {
            showProgressDialog();
            // A fresh Customer carrying only the auto-accept flag, distinct from the customer
            // field. The server reply, not this object, becomes the stored account.
            Customer customer = new Customer();
            customer.setPaymentAutoAccept(isChecked);
            AccountRequest accountRequest = QuameraApplication.getRetrofit().b(AccountRequest.class);
            QuameraApplication.getConnectionHandlerAsync().addRequest(accountRequest.putUpdateAccount(customer), mUserUpdateRequestResultListener);
        }

        @Override
        public void onAutoAcceptHintClicked() {
            NavigationUtilsOld.HintDialogOld.startActivity(PosTransactionsActivity.this, getString(R.string.pos_auto_accept), getString(R.string.pos_auto_accept_hint));
        }
    };

    /**
     * init must run before the first request, because its listeners use the adapter, recycler and
     * shared list created there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pos_transactions);

        init();

        getPaymentMethods(true);
    }

    private void getPaymentMethods(boolean callForPaymentTransactions) {
        // Stored before the request is queued so the payments listener sees the right mode when it
        // replies.
        mUpdateTransactions = callForPaymentTransactions;
        runOnUiThread(() -> showProgressDialog());
        final PaymentMethodsRequest paymentMethodsRequest = QuameraApplication.getRetrofit().b(PaymentMethodsRequest.class);

        QuameraApplication.getConnectionHandlerAsync().addRequest(paymentMethodsRequest.get(1, 20),
                mOnPaymentMethodsResponse);
    }

    /**
     * findViews must come before confViews, which configures the views it finds. initData comes
     * first because the adapter reads its fields when binding.
     */
    private void init() {
        initData();
        findViews();
        confViews();
    }

    private void initData() {
        // Defaults to false when the intent has no such extra.
        mGoToNewPaymentMethodIfNone = getIntent().getBooleanExtra("go_to_new_payment_method_if_none", false);
        customer = QuameraApplication.getLoggedInAccount();
        mTransactionsWithLabels = new ArrayList<>();
        Config config = QuameraApplication.getConfig();
        if (config != null) {
            mPayByAppEnabled = config.getPosPayByApp();
        }
    }

    private void confViews() {
        mHeaderView.setOnHeaderStatusListener(mOnHeaderStatusListener);
        mRecyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        mPosTransactionsAdapter = new PosTransactionsAdapter();

        mHeaderView.hideRightButton();
    }

    private void findViews() {
        mHeaderView = (TextHeaderView) findViewById(R.id.header);
        mRecyclerView = (UpdateOnScrollRecyclerView) findViewById(R.id.posTransactionsRecyclerView);
    }

    /**
     * Fetches the pending transactions as a single page of up to 100, so they are not paged like
     * the history.
     */
    private void getCallForPaymentTransactions() {
        runOnUiThread(this::showProgressDialog);
        PosTransactionRequest posTransactionRequest = QuameraApplication.getRetrofit().b(PosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(posTransactionRequest.getPosTransactions(null, PosTransactionType.ALL,
                PosTransactionStatusType.CALL_FOR_PAYMENT,
                null, 1,
                100),
                mGetCallForPaymentTransactionsRequestResultListener);
    }

    /**
     * Loads one history page. showProgress is true for page 1 in the load chain and false for
     * pages requested by scrolling.
     */
    private void getTransactions(boolean showProgress, int page) {
        if (showProgress) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    showProgressDialog();
                }
            });
        }

        // Page 1 resets the recycler's paging state so the history listener configures paging
        // afresh.
        if (page == 1) {
            mRecyclerView.resetState();
        }

        // Pay-by-app screens load 8 rows per page; others load 12.
        int itemsToLoad = mPayByAppEnabled ? 8 : 12;

        PosTransactionRequest posTransactionRequest = QuameraApplication.getRetrofit().b(PosTransactionRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(posTransactionRequest.getPosTransactions(null, PosTransactionType.ALL,
                PosTransactionStatusType.NAV_PAYMENT_HISTORY,
                null, page, itemsToLoad),
                mGetPosTransactionsRequestResultListener);
    }

    /**
     * from tags where the request came from (null after a zip-code removal). The last argument is
     * computed from the current card by PaymentMethodDetails.
     */
    private void navigateToNewCardScreen(String from, boolean addingNewCard) {
        navigateTo(new NewCreditCardViewModel.EntryDataObject(null, addingNewCard, from, PaymentMethodDetails.isStripe(mPaymentMethodDetails)));
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // 18: confirmation dialog for editing or removing the card
        if (requestCode == 18 && resultCode == RESULT_OK) {
            if (mConfirmDelete) {
                mDeleteOldCardAfterAddingNew = false;
                requestDeletePaymentMethod();
            } else {
                mDeleteOldCardAfterAddingNew = true;
                navigateToNewCardScreen("card_replace", false);
            }
        } else if (requestCode == NavigationUtils.ActivityStartParams.NEW_CREDIT_CARD.requestCode) {
            // Read without checking data or the result code, so the new-card screen is expected to
            // return an exit object in every case.
            NewCreditCardViewModel.ExitDataObject exitDataObject = (NewCreditCardViewModel.ExitDataObject) data.getSerializableExtra("exit_data_object");
            if (exitDataObject.isResultOk()) {
                customer = QuameraApplication.getLoggedInAccount();
                mPosTransactionsAdapter.notifyDataSetChanged();
                // mPaymentMethodDetails still holds the old card here because payment methods have
                // not been reloaded, so the old card is the one deleted. Its listener then reloads
                // the list.
                if (mDeleteOldCardAfterAddingNew) {
                    requestDeletePaymentMethod();
                    if (!FeatureFlags.get("Feature_HideCollectingCardAttentionGetters")) {
                        navigateTo(new IntroduceMobilePaymentViewModel.EntryDataObject(IntroduceMobilePaymentViewModel.ScreenVariant.CARD_REPLACEMENT, false));
                    }
                } else {
                    getPaymentMethods(false);
                }
            }
        } else if (requestCode == 22 && resultCode == RESULT_OK) {
            // A status change closes this screen; a card added elsewhere only reloads the card
            // header.
            if (data.getBooleanExtra("data_status_changed", false)) {
                NavigationUtilsOld.cancel(PosTransactionsActivity.this);
            } else if (data.getBooleanExtra("data_card_added", false)) {
                getPaymentMethods(false);
            }
        } else if (requestCode == 35) {
            if (shouldAskForCardZipCode) {
                requestDeletePaymentMethod();
            }
        }
    }

    /**
     * Precondition: mPaymentMethodDetails is non-null. Called from the UI thread, so the dialog is
     * shown directly, and the reply goes to mOnDeletePaymentMethodResponse.
     */
    private void requestDeletePaymentMethod() {
        showProgressDialog();

        final PaymentMethodsRequest paymentMethodsRequest = QuameraApplication.getRetrofit().b(PaymentMethodsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(paymentMethodsRequest.delete(mPaymentMethodDetails.getPaymentMethodId()),
                mOnDeletePaymentMethodResponse);
    }
}
