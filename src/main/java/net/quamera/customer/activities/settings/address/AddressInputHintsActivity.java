/*
 * Lets the user type a city or a street and pick from server hints, then returns the chosen hint's
 * city and zip to the caller with RESULT_OK. The "is_city" extra sets the mode, and the "text"
 * extra sets the starting text. Each text change drops pending posted requests and cancels the
 * call in flight before queuing a new request through postDelayedAction. Tapping a hint, or
 * pressing Done while exactly one hint is listed, resolves that hint on the server.
 */
package net.quamera.customer.activities.settings.address;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.basic.android.utils.ui.UiUtils;
import net.quamera.customer.basic.android.utils.ui.ViewUtils;
import net.quamera.customer.databinding.ActivityAddressInputHintsBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.ResolveSearchStreetHintsRequest;
import net.quamera.customer.lib.connection.request.cust.SearchStreetHintsRequest;
import net.quamera.customer.lib.connection.response.cust.ResolveSearchStreetHintsResponse;
import net.quamera.customer.lib.connection.response.cust.SearchStreetHintsResponse;
import net.quamera.customer.lib.data.cust.StreetHint;
import net.quamera.customer.lib.utils.StringJavaUtils;
import net.quamera.customer.utils.AfterTextChangedWatcher;
import net.quamera.customer.utils.NavigationUtilsOld;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.extensions.BooleanUtils;
import net.quamera.customer.views.header.TextHeaderView;

import retrofit2.Call;

public class AddressInputHintsActivity extends BaseActivity {

    ActivityAddressInputHintsBinding binding;

    private HintsAdapter mHintsAdapter;

    /**
     * Empty text sends no request; it shows the list and hides the empty layout. The list keeps
     * the hints it already had, because setHints is not called.
     */
    private TextWatcher mTextChangeListener = new AfterTextChangedWatcher() {

        @Override
        public void afterTextChanged(final Editable s) {
            // Drop pending hint requests posted on the default handler.
            removeCallbacksAndMessagesOnDefaultHandler();

            if (mHintCall != null) {
                mHintCall.cancel();
            }

            if (s.length() == 0) {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                // The request is queued rather than sent at once, so a further text change removes
                // it through the call above before it runs.
                postDelayedAction(() -> requestStreetHints(s.toString()));
            }
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only an OK result for request code 26 closes this screen, also with OK. Every other
        // result is ignored.
        if ((requestCode == 26) && (resultCode == Activity.RESULT_OK)) {
            NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, null);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address_input_hints, null, false);
        setContentView(binding.getRoot());

        init();
    }

    // region INITS
    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // When "is_city" is missing the screen uses address mode.
        binding.setText(getIntent().getStringExtra("text"));
        binding.setIsCity(getIntent().getBooleanExtra("is_city", false));

        mHintsAdapter = new HintsAdapter();
    }

    private void confViews() {
        // Header
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {

            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {
            }
        });

        // Input
        if (binding.getIsCity()) {
            // City mode capitalises each word and turns off suggestions, while address mode
            // capitalises every character.
            binding.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            binding.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }

        binding.input.addTextChangedListener(mTextChangeListener);

        binding.input.setOnEditorActionListener((v, actionId, event) -> {
            // Pressing Done resolves the only hint when exactly one is listed. Otherwise the
            // listener returns false and the editor keeps its default handling.
            if ((actionId == EditorInfo.IME_ACTION_DONE) && (mHintsAdapter.mHints != null) && (mHintsAdapter.mHints.size() == 1)) {
                handleStreetHintClick(mHintsAdapter.mHints.get(0));
                return true;
            }

            return false;
        });

        // Hints
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(AddressInputHintsActivity.this));
        binding.recyclerView.setAdapter(mHintsAdapter);

        postDelayedAction(() -> binding.input.performClick());
    }
    // endregion
    // region HINTS_ITEM_CLICK
    private void handleStreetHintClick(StreetHint hint) {
        requestResolveStreetHint(hint);
    }
    // endregion
    // region ADAPTER
    private class HintsAdapter extends RecyclerView.Adapter<HintViewHolder> {
        /**
         * The editor-action listener also reads this list directly. It is null until the first
         * successful response.
         */
        private List<StreetHint> mHints;

        public void setHints(List<StreetHint> hints) {
            mHints = hints;
            notifyDataSetChanged();
        }

        @Override
        public HintViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            // The click listener is set once per view and reads the hint from the tag at click
            // time. This way a recycled holder resolves the hint it currently shows, after focus
            // has been cleared and the keyboard hidden.
            final TextView v = (TextView) LayoutInflater.from(AddressInputHintsActivity.this).inflate(R.layout.view_region_hint_item, null);
            v.setOnClickListener((View clicked) -> {
                binding.input.clearFocus();
                ViewUtils.hideSoftKeyboard(AddressInputHintsActivity.this);

                final StreetHint hint = (StreetHint) v.getTag();
                handleStreetHintClick(hint);
            });
            return new HintViewHolder(v);
        }

        @Override
        public void onBindViewHolder(final HintViewHolder holder, int position) {
            holder.view.setTag(mHints.get(position));
            holder.view.setText(mHints.get(position).getHint());
        }

        @Override
        public int getItemCount() {
            return mHints == null ? 0 : mHints.size();
        }

        @Override
        public long getItemId(int i) {
            return i;
        }
    }

    private class HintViewHolder extends RecyclerView.ViewHolder {
        private TextView view;

        public HintViewHolder(final TextView itemView) {
            super(itemView);
            this.view = itemView;
        }
    }
    // endregion

    private Call<SearchStreetHintsResponse> mHintCall;

    private void requestStreetHints(String input) {
        // Exactly one of the two flags is set, depending on the mode: city search or address
        // search.
        int isCity = BooleanUtils.toInt(binding.getIsCity());
        int isAddress = BooleanUtils.toInt(!binding.getIsCity());

        // Empty input would be sent as null, although afterTextChanged queues requests only for
        // non-empty text.
        mHintCall = getRequestEndpoint(SearchStreetHintsRequest.class).get(StringJavaUtils.getNullIfEmpty(input), isCity, isAddress);
        QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, hintsResultListener);
    }

    private RequestResultListener hintsResultListener = (response) -> runOnUiThread(() -> {
        // A null or failed response leaves the list and both layouts as they were.
        if (response != null && !response.hasException()) {
            SearchStreetHintsResponse hintResponse = (SearchStreetHintsResponse) response;
            mHintsAdapter.setHints(hintResponse.getHints());
            if (mHintsAdapter.getItemCount() == 0) {
                binding.emptyLayout.setVisibility(View.VISIBLE);
                binding.recyclerView.setVisibility(View.GONE);
            } else {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            }
        }

        // Cleared after every response, so the next text change does not cancel a call that has
        // already finished.
        mHintCall = null;
    });

    private void requestResolveStreetHint(StreetHint hint) {
        showProgressDialog();

        ResolveSearchStreetHintsRequest r = getRequestEndpoint(ResolveSearchStreetHintsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(r.get(StringJavaUtils.getNullIfEmpty(hint.getHint()), StringJavaUtils.getNullIfEmpty(hint.getLocationId())), mResolveStreetHintRequestResultListener);
    }

    /**
     * Hides the progress dialog and shows errors as a toast. On success only the city and zip go
     * back in the result intent, and the street is not included.
     */
    private RequestResultListener mResolveStreetHintRequestResultListener = (response) -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(AddressInputHintsActivity.this, response);
            } else {
                ResolveSearchStreetHintsResponse resolveSearchStreetHintsResponse = (ResolveSearchStreetHintsResponse) response;

                Intent data = new Intent();
                data.putExtra("city", resolveSearchStreetHintsResponse.getCity());
                data.putExtra("zip", resolveSearchStreetHintsResponse.getZip());

                NavigationUtilsOld.finishWithResult(this, Activity.RESULT_OK, data);
            }
        }
    });
}
