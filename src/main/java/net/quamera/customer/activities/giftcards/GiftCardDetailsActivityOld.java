/*
 * Shows the full details of one gift card, fetched from the server by the "gift_card_id" extra, as
 * a RecyclerView list described by a list of view-type ints. The request runs behind a progress
 * dialog. When its response is handled on the UI thread, the Voucher is stored and setupAdapter
 * rebuilds the rows to add services, a redeem-history header and one row per redemption. An error
 * response shows a toast and finishes as cancelled. The card row's listener opens business details
 * for booking and a hint dialog with the description.
 */
package net.quamera.customer.activities.giftcards;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.view.ViewCompat;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.ActivityGiftCardDetailsBinding;
import net.quamera.customer.lib.connection.request.cust.giftcards.GetCustomerGiftCardDetailsRequest;
import net.quamera.customer.lib.connection.response.cust.giftcards.GetCustomerGiftCardDetailsResponse;
import net.quamera.customer.lib.data.business.giftcards.Voucher;
import net.quamera.customer.lib.data.business.giftcards.VoucherRedeem;
import net.quamera.customer.lib.data.config.DecimalFormatSpecs;
import net.quamera.customer.mvvm.businessdetails.BusinessDetailsViewModel;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.analytics.AnalyticsConstants;
import net.quamera.customer.views.GiftCardItemView;
import net.quamera.customer.views.GiftCardRedeemItemView;
import net.quamera.customer.views.GiftCardServicesView;
import net.quamera.customer.views.header.TextHeaderView;

public class GiftCardDetailsActivityOld extends BaseActivity {

    /**
     * Defaults to 0 when the extra is absent; the request is still sent with that id.
     */
    private int giftCardId;

    /**
     * Null until the details response arrives. setupAdapter and onBindViewHolder check it before
     * adding or filling the rows that depend on it.
     */
    private Voucher giftCard;

    private ActivityGiftCardDetailsBinding binding;

    private GiftCardAdapter adapter = new GiftCardAdapter();

    /**
     * Read once when the activity object is constructed, then passed to every card and redeem row
     * for amount formatting.
     */
    private DecimalFormatSpecs currency = QuameraApplication.getConfig().getDefaultCurrency();

    private GiftCardItemView.Listener giftCardListener = new GiftCardItemView.Listener() {

        @Override
        public void onScanCardClicked(int giftCardId) {
        }

        @Override
        public void onBookClicked(int businessId) {
            // Booking opens the business details screen, tagged with the gift-card booking source
            // for analytics.
            GiftCardDetailsActivityOld.this.navigateTo(new BusinessDetailsViewModel.EntryDataObject(businessId, AnalyticsConstants.BookingSource.GiftCard.INSTANCE));
        }

        @Override
        public void onCardDetailsClicked(int giftCardId) {
        }

        @Override
        public void onCardDescriptionClicked() {
            NavigationUtilsOld.HintDialogOld.startActivity(GiftCardDetailsActivityOld.this, getString(R.string.description), giftCard.getDescription());
        }
    };

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_gift_card_details, null, false);
        setContentView(binding.getRoot());

        initData();

        confViews();

        requestGiftCard();

        // While giftCard is still null this yields a single card row. The response callback calls
        // it again once the voucher is stored.
        adapter.setupAdapter();

    }

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() { }
        });

        binding.giftCardDetails.setAdapter(adapter);
        binding.giftCardDetails.setLayoutManager(new WideLinearLayoutManager(this));
    }

    private void initData() {
        giftCardId = getIntent().getIntExtra("gift_card_id", 0);
    }

    private void requestGiftCard() {
        showProgressDialog();

        GetCustomerGiftCardDetailsRequest request = QuameraApplication.getRetrofit().create(GetCustomerGiftCardDetailsRequest.class);
        // View and adapter work is wrapped in runOnUiThread, so it runs on the main thread
        // whichever thread delivers the response.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(giftCardId), (response) -> {
            runOnUiThread(() -> {
                hideProgressDialog();

                // A null response only hides the progress dialog and leaves the list as it was.
                if (response != null) {
                    if (response.hasException()) {
                        UiUtils.showToastFromException(this, response);
                        // After the toast there is no card to show, so the screen closes as
                        // cancelled.
                        NavigationUtilsOld.cancel(this);
                    } else {
                        GetCustomerGiftCardDetailsResponse getCustomerGiftCardDetailsResponse = (GetCustomerGiftCardDetailsResponse) response;
                        giftCard = getCustomerGiftCardDetailsResponse.getVoucher();

                        adapter.setupAdapter();
                    }
                }
            });
        });
    }

    /**
     * Drives the list from viewTypes. The item count is its size and each position's type is the
     * stored int, so the order in which setupAdapter appends types is the on-screen order.
     */
    private class GiftCardAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public static final int VIEW_TYPE_GIFT_CARD = 0;
        public static final int VIEW_TYPE_SERVICES = 1;
        public static final int VIEW_TYPE_REDEEM_HEADER = 2;
        public static final int VIEW_TYPE_REDEEM = 3;

        /**
         * One entry per row, in order: the card, an optional services row, then an optional redeem
         * header followed by one VIEW_TYPE_REDEEM per history item.
         */
        private ArrayList<Integer> viewTypes = new ArrayList<>();

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }

        @Override
        public int getItemCount() {
            return viewTypes.size();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_GIFT_CARD) {
                GiftCardItemView giftCardItemView = new GiftCardItemView(GiftCardDetailsActivityOld.this);
                giftCardItemView.hideFooterSpace();
                giftCardItemView.setListener(giftCardListener);
                ViewCompat.setTransitionName(giftCardItemView, getString(R.string.gift_card_transition));
                return new GiftCardViewHolder(giftCardItemView);
            } else if (viewType == VIEW_TYPE_SERVICES) {
                GiftCardServicesView servicesView = new GiftCardServicesView(GiftCardDetailsActivityOld.this);
                // The services view is filled once at creation, from a new list copied from the
                // voucher, rather than in onBindViewHolder.
                servicesView.assign(new ArrayList<>(giftCard.getServices()));
                return new ServicesViewHolder(servicesView);
            } else if (viewType == VIEW_TYPE_REDEEM_HEADER) {
                View view = LayoutInflater.from(GiftCardDetailsActivityOld.this).inflate(R.layout.view_redeem_history_header, null, false);
                return new RedeemHeaderViewHolder(view);
            } else if (viewType == VIEW_TYPE_REDEEM) {
                GiftCardRedeemItemView redeemItemView = new GiftCardRedeemItemView(GiftCardDetailsActivityOld.this);
                return new RedeemViewHolder(redeemItemView);
            }

            return null;
        }

        @Override
        public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
            // The card row is left unbound until the voucher loads; header and services rows need
            // no binding here.
            if (holder instanceof GiftCardViewHolder && giftCard != null) {
                ((GiftCardItemView) holder.itemView).assignVoucher(giftCard, currency);
            } else if (holder instanceof RedeemViewHolder) {
                // Redeem rows are contiguous, so subtracting the first redeem position gives the
                // history index. With types [card, services, header, redeem, redeem], position 4
                // minus indexOf(3) = 3 gives history item 1.
                int redeemPosition = position - viewTypes.indexOf(VIEW_TYPE_REDEEM);
                ((GiftCardRedeemItemView) holder.itemView).assign((VoucherRedeem) giftCard.getRedeemHistory().get(redeemPosition), currency);
            }
        }

        /**
         * Clears and rebuilds viewTypes from the current giftCard, then refreshes the whole list.
         * Services are added only for a non-empty service list, and the redeem header only when
         * the history is non-empty.
         */
        public void setupAdapter() {
            viewTypes.clear();

            viewTypes.add(VIEW_TYPE_GIFT_CARD);
            if (giftCard != null && giftCard.getServices() != null && !giftCard.getServices().isEmpty()) {
                viewTypes.add(VIEW_TYPE_SERVICES);
            }
            if (giftCard != null && giftCard.getRedeemHistory() != null && !giftCard.getRedeemHistory().isEmpty()){
                viewTypes.add(VIEW_TYPE_REDEEM_HEADER);
                for (int i = 0; i < giftCard.getRedeemHistory().size(); ++i) {
                    viewTypes.add(VIEW_TYPE_REDEEM);
                }
            }

            notifyDataSetChanged();
        }
    }

    private class GiftCardViewHolder extends RecyclerView.ViewHolder {

        public GiftCardViewHolder(GiftCardItemView itemView) {
            super(itemView);
        }
    }

    private class ServicesViewHolder extends RecyclerView.ViewHolder {

        public ServicesViewHolder(GiftCardServicesView itemView) {
            super(itemView);
        }
    }

    private class RedeemViewHolder extends RecyclerView.ViewHolder {

        public RedeemViewHolder(GiftCardRedeemItemView itemView) {
            super(itemView);
        }
    }

    private class RedeemHeaderViewHolder extends RecyclerView.ViewHolder {

        public RedeemHeaderViewHolder(View itemView) {
            super(itemView);
        }
    }
}
