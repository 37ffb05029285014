/*
 * Fetches the safety rules of one business and lists them, followed by an optional note row.
 * onCreate reads the business id, attaches the adapter and header, then sends the request. The
 * response callback stores rules and additionalNote on the activity, and
 * SafetyRulesAdapter.setupAdapter rebuilds its row list from those shared fields. A failed request
 * shows a toast and closes the screen.
 */
package net.quamera.customer.activities;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.f_2;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.databinding.ActivitySafetyRulesBinding;
import net.quamera.customer.lib.connection.request.cust.GetSafetyRulesRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.connection.response.cust.GetSafetyRulesResponse;
import net.quamera.customer.lib.data.business.SafetyRule;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.ContextUtils;
import net.quamera.customer.utils.NavigationUtils;
import net.quamera.customer.utils.UiUtils;
import net.quamera.customer.utils.WideLinearLayoutManager;
import net.quamera.customer.views.SafetyRuleItemView;
import net.quamera.customer.views.header.TextHeaderView;

public class SafetyRulesActivity extends BaseActivity {

    private ActivitySafetyRulesBinding binding;

    /**
     * Defaults to 0 when the "id" extra is missing, and that value is still sent in the request.
     */
    private int businessId;
    private ArrayList<SafetyRule> rules;
    private String additionalNote;

    /**
     * Created at field initialization so confViews can attach it. It reports zero rows until
     * setupAdapter runs.
     */
    private SafetyRulesAdapter adapter = new SafetyRulesAdapter();

    private void confViews() {
        binding.rules.setAdapter(adapter);
        binding.rules.setLayoutManager(new WideLinearLayoutManager(this));

        binding.header.setOnHeaderStatusListener(new TextHeaderView.OnHeaderStatusListener() {
            @Override
            public void onLeftObjClicked() {
                // The left header button closes the screen through NavigationUtils.cancel; the
                // right button does nothing.
                NavigationUtils.cancel(SafetyRulesActivity.this);
            }

            @Override
            public void onRightObjClicked() {

            }
        });
    }

    private void initData() {
        businessId = getIntent().getIntExtra("id", 0);
    }

    private void requestSafetyRules() {
        showProgressDialog();
        GetSafetyRulesRequest request = QuameraApplication.getRetrofit().b(GetSafetyRulesRequest.class);
        // The callback runs its body on the UI thread and does nothing for a null response.
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.get(businessId), response -> runOnUiThread(() -> {
            if (response != null) {
                hideProgressDialog();
                if (response.hasException()) {
                    hideProgressDialog();
                    UiUtils.showToastFromException(this, response);
                    NavigationUtils.cancel(SafetyRulesActivity.this);
                } else {
                    GetSafetyRulesResponse rulesResponse = (GetSafetyRulesResponse) response;
                    rules = rulesResponse.getRules();
                    additionalNote = rulesResponse.getSafetyNoteText();

                    // Must follow the two assignments above, because setupAdapter and
                    // onCreateViewHolder read rules and additionalNote.
                    adapter.setupAdapter();
                }
            }
        }));
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        binding = f_2.f(getLayoutInflater(), R.layout.activity_safety_rules, null, false);
        setContentView(binding.getRoot());

        initData();

        confViews();

        requestSafetyRules();
    }

    private static class RuleViewHolder extends RecyclerView.d0 {
        RuleViewHolder(SafetyRuleItemView view) {
            super(view);
        }
    }

    private static class AdditionalNoteViewHolder extends RecyclerView.d0 {
        AdditionalNoteViewHolder(TextView view) {
            super(view);
        }
    }

    private class SafetyRulesAdapter extends RecyclerView.h_2<RecyclerView.d0> {

        /**
         * These values are stored in viewTypes and returned by getItemViewType, so
         * onCreateViewHolder receives them as viewType.
         */
        final int VIEW_TYPE_RULE = 0;
        final int VIEW_TYPE_ADDITIONAL_NOTE = 1;

        /**
         * Holds one entry per row: all rule rows first, then at most one note row. Three rules
         * plus a note give [0, 0, 0, 1] and a count of 4.
         */
        private ArrayList<Integer> viewTypes = new ArrayList<>();

        @Override
        public int getItemCount() {
            return viewTypes.size();
        }

        @Override
        public int getItemViewType(int position) {
            return viewTypes.get(position);
        }

        @Override
        public void onBindViewHolder(RecyclerView.d0 holder, int position) {
            // Using position as an index into rules works because rule rows occupy the first
            // positions. The note row needs no binding, since its text is set when it is created.
            if (holder instanceof RuleViewHolder) {
                ((SafetyRuleItemView) holder.itemView).assign(rules.get(position).getText());
            }
        }

        @Override
        public RecyclerView.d0 onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType == VIEW_TYPE_RULE) {
                return new RuleViewHolder(new SafetyRuleItemView(SafetyRulesActivity.this));
            } else {
                // The note text and background are fixed when the holder is created, not on bind.
                // The background is plain white when there are no rules, and the top-line drawable
                // separates it from rules above.
                TextView additionalNoteView = (TextView) LayoutInflater.from(SafetyRulesActivity.this).inflate(R.layout.view_safety_rule_additional_note, null, false);
                additionalNoteView.setText(additionalNote);

                if (rules == null || rules.isEmpty()) {
                    ContextUtils.setBackgroundResource(additionalNoteView, R.color.white);
                } else {
                    ContextUtils.setBackgroundResource(additionalNoteView, R.drawable.top_line_background_with_margins);
                }
                return new AdditionalNoteViewHolder(additionalNoteView);
            }
        }

        /**
         * Rebuilt from scratch on each call. The loop only counts rules, adding one rule row per
         * element, and a note row is appended only for a non-empty note.
         */
        public void setupAdapter() {
            viewTypes.clear();

            if (rules != null) {
                for (SafetyRule rule : rules) {
                    viewTypes.add(VIEW_TYPE_RULE);
                }
            }

            if (!StringUtils.isNullOrEmpty(additionalNote)) {
                viewTypes.add(VIEW_TYPE_ADDITIONAL_NOTE);
            }

            notifyDataSetChanged();
        }
    }
}
