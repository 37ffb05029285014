/*
 * Lets the user type a city, or, when the "is_city" extra is false, a capital-letter entry, and
 * shows matching hints in a RecyclerView. Each text change removes scheduled callbacks and cancels
 * the in-flight call before a new search is scheduled. Tapping a hint, or pressing Done when
 * exactly one hint is listed, sends a resolve request. A successful resolve finishes the screen
 * with "city" and "zip" extras, and a failure shows a toast and keeps the screen open.
 */
package net.quamera.customer.activities;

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

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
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
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.ViewUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.utils.extensions.BooleanUtils;
import net.quamera.customer.views.header.TextHeaderView;

import z00.Call;

public class AddressInputHintsActivity extends BaseActivity {

    /**
     * onActivityResult finishes this screen with RESULT_OK only when this code comes back with
     * RESULT_OK.
     */
    private static final int REQUEST_ADDRESS = 26;

    ActivityAddressInputHintsBinding binding;
    private HintsAdapter mHintsAdapter;
    /**
     * Set for each search, cleared when its response is handled, and cancelled by the next text
     * change.
     */
    Call<SearchStreetHintsResponse> mHintCall;
    private RequestResultListener hintsResultListener = result -> {
        runOnUiThread(() -> {
            if (result != null && !result.hasException()) {
                SearchStreetHintsResponse response = (SearchStreetHintsResponse) result;
                mHintsAdapter.setHints(response.getHints());
                // Counting through the adapter treats a null hint list the same as an empty one,
                // so both show the empty layout and hide the list.
                if (mHintsAdapter.getItemCount() == 0) {
                    binding.emptyLayout.setVisibility(View.VISIBLE);
                    binding.recyclerView.setVisibility(View.GONE);
                } else {
                    binding.emptyLayout.setVisibility(View.GONE);
                    binding.recyclerView.setVisibility(View.VISIBLE);
                }
            }
            // Cleared even when the request failed, so a later text change does not cancel a
            // finished call.
            mHintCall = null;
        });
    };

    private RequestResultListener mResolveStreetHintRequestResultListener = result -> runOnUiThread(() -> {
        // Closes the dialog opened by requestResolveStreetHint whether the resolve succeeded or
        // failed.
        hideProgressDialog();
        if (result != null) {
            if (result.hasException()) {
                UiUtils.showToastFromException(this, result);
            } else {
                ResolveSearchStreetHintsResponse resolveSearchStreetHintsResponse = (ResolveSearchStreetHintsResponse) result;
                Intent data = new Intent();
                data.putExtra("city", resolveSearchStreetHintsResponse.getCity());
                data.putExtra("zip", resolveSearchStreetHintsResponse.getZip());
                NavigationUtilsOld.finishWithResult(this, RESULT_OK, data);
            }
        }
    });

    private TextWatcher mTextChangeListener = new AfterTextChangedWatcher() {
        @Override
        public void afterTextChanged(Editable s) {
            // Scheduled work is removed before the live call is cancelled, so the previous phrase
            // can start no new request.
            removeCallbacksAndMessagesOnDefaultHandler();
            if (mHintCall != null) {
                mHintCall.cancel();
            }
            // Empty text schedules nothing and shows the list again, which keeps whatever hints it
            // last held.
            if (s.length() == 0) {
                binding.emptyLayout.setVisibility(View.GONE);
                binding.recyclerView.setVisibility(View.VISIBLE);
            } else {
                postDelayedAction(() -> requestStreetHints(s.toString()));
            }
        }
    };

    private void confViews() {
        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                onBackPressedAction();
            }

            @Override
            public void onRightObjClicked() {

            }
        });
        // getIsCity is set in initData, so initData must run first. City input capitalizes words
        // and turns off suggestions; otherwise every character is capitalized.
        if (binding.getIsCity()) {
            binding.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_WORDS | InputType.TYPE_TEXT_FLAG_NO_SUGGESTIONS);
        } else {
            binding.input.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_CAP_CHARACTERS);
        }
        binding.input.addTextChangedListener(mTextChangeListener);
        binding.input.setOnEditorActionListener((view, actionId, event) -> {
            switch (actionId) {
                case EditorInfo.IME_ACTION_DONE:
                    // Done is consumed only when exactly one hint is listed. With 1 hint it
                    // resolves that hint and returns true; with 0 or 2 it returns false, leaving
                    // the keyboard's default handling.
                    if (mHintsAdapter.mHints != null && mHintsAdapter.mHints.size() == 1) {
                        handleStreetHintClick(mHintsAdapter.mHints.get(0));
                        return true;
                    } else {
                        return false;
                    }
                default:
                    return false;
            }
        });
        binding.recyclerView.setLayoutManager(new WideLinearLayoutManager(this));
        binding.recyclerView.setAdapter(mHintsAdapter);

        postDelayedAction(() ->
                binding.input.performClick()
        );
    }

    private void handleStreetHintClick(StreetHint streetHint) {
        requestResolveStreetHint(streetHint);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_ADDRESS && resultCode == RESULT_OK) {
            NavigationUtilsOld.finishWithResult(this, RESULT_OK, null);
        }
    }

    private void init() {
        initData();
        confViews();
    }

    private void initData() {
        // Binds the "text" extra and "is_city" flag to the layout. The adapter is created here so
        // confViews can attach it.
        binding.setText(getIntent().getStringExtra("text"));
        binding.setIsCity(getIntent().getBooleanExtra("is_city", false));
        mHintsAdapter = new HintsAdapter();
    }

    private void requestResolveStreetHint(StreetHint hint) {
        showProgressDialog();
        ResolveSearchStreetHintsRequest req = getRequestEndpoint(ResolveSearchStreetHintsRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(req.get(StringJavaUtils.getNullIfEmpty(hint.getHint()), StringJavaUtils.getNullIfEmpty(hint.getLocationId())), mResolveStreetHintRequestResultListener);
    }

    final void requestStreetHints(String phraseString) {
        // Flags are opposites. Example: is_city true sends inCity 1 and stresNameHint 0; false
        // sends 0 and 1.
        int inCity = BooleanUtils.toInt(binding.getIsCity());
        int stresNameHint = BooleanUtils.toInt(!binding.getIsCity());
        // An empty phrase is sent as null.
        mHintCall = getRequestEndpoint(SearchStreetHintsRequest.class).get(StringJavaUtils.getNullIfEmpty(phraseString), inCity, stresNameHint);
        QuameraApplication.getConnectionHandlerAsync().addRequest(mHintCall, hintsResultListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.inflate(getLayoutInflater(), R.layout.activity_address_input_hints, null, false);
        setContentView(binding.getRoot());
        init();
    }

    private class HintsAdapter extends RecyclerView.Adapter<HintViewHolder> {

        private List<StreetHint> mHints;

        @Override
        public int getItemCount() {
            return mHints == null ? 0 : mHints.size();
        }

        @Override
        public long getItemId(int pos) {
            return pos;
        }

        public void setHints(List<StreetHint> hints) {
            mHints = hints;
            notifyDataSetChanged();
        }

        @Override
        public void onBindViewHolder(@NonNull HintViewHolder holder, int position) {
            // The hint is stored as the row's tag so the click listener, set once in
            // onCreateViewHolder, reads whichever hint is currently bound.
            holder.view.setTag(mHints.get(position));
            holder.view.setText(mHints.get(position).getHint());
        }

        @NonNull
        @Override
        public HintViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            // Inflated with no parent; the listener is attached once per view holder, not on every
            // bind.
            TextView view = (TextView) LayoutInflater.from(AddressInputHintsActivity.this).inflate(R.layout.view_region_hint_item, null);
            view.setOnClickListener(v -> {
                // Focus and keyboard are dropped before the resolve starts, so the progress dialog
                // is not covered by the keyboard.
                binding.input.clearFocus();
                ViewUtils.hideSoftKeyboard(AddressInputHintsActivity.this);
                StreetHint streetHint = (StreetHint) view.getTag();
                handleStreetHintClick(streetHint);
            });
            return new HintViewHolder(view);

        }
    }

    private class HintViewHolder extends RecyclerView.ViewHolder {

        private TextView view;

        public HintViewHolder(@NonNull TextView itemView) {
            super(itemView);
            view = itemView;
        }
    }
}
