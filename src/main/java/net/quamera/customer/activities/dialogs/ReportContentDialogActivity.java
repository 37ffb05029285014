/*
 * Collects a report reason from a radio group and posts a report about one piece of content.
 * initData reads the content type and id from the launching intent into a ReportLegacy.Builder
 * field, and confViews then wires the controls, so the builder exists before any click can use it.
 * Pressing report adds the reason from getReason, builds the report and queues it on the
 * application's async connection handler with reportResultListener. That listener hides the
 * progress dialog on the UI thread, then either shows an error toast, or shows a success toast and
 * leaves the screen.
 */
package net.quamera.customer.activities.dialogs;

import android.os.Bundle;
import android.view.View;

import androidx.databinding.g_2;

import net.quamera.customer.QuameraApplication;
import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogReportContentBinding;
import net.quamera.customer.lib.connection.RequestResultListener;
import net.quamera.customer.lib.connection.request.cust.ReportContentRequest;
import net.quamera.customer.lib.connection.response.BaseResponse;
import net.quamera.customer.lib.data.cust.ReportLegacy;
import net.quamera.customer.lib.data.cust.ReportObjectType;
import net.quamera.customer.lib.data.cust.ReportReason;
import net.quamera.customer.utils.UiUtils;

public class ReportContentDialogActivity extends BaseActivity {

    private DialogReportContentBinding binding;
    /**
     * Keeps the type and id from initData across clicks. Each report tap sets the reason again
     * before build, so a later tap replaces the earlier choice.
     */
    private ReportLegacy.Builder reportBuilder;
    /**
     * The body runs inside runOnUiThread, so the progress dialog, toast and navigation calls
     * happen on the main thread. A null response only hides the progress dialog: no toast is shown
     * and the screen stays open.
     */
    private RequestResultListener reportResultListener = (BaseResponse response) -> runOnUiThread(() -> {
        hideProgressDialog();
        if (response != null) {
            if (response.hasException()) {
                UiUtils.showToastFromException(this, response);
            } else {
                UiUtils.showSuccessToast(this, R.string.report_sent);
                onBackPressedAction();
            }
        }
    });

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = g_2.f(getLayoutInflater(), R.layout.dialog_report_content, null, false);
        View v = binding.getRoot();
        // The layout's root becomes the content view before initData and confViews, because
        // confViews reads views from the binding.
        setContentView(v);
        initData();
        confViews();
    }

    private void confViews() {
        // Any selection enables the report button, and nothing here disables it again.
        binding.radioGroup.setOnCheckedChangeListener((group, checkedId) ->
                binding.report.setEnabled(true));
        // A tap on the root layout leaves the screen the same way cancel does.
        binding.root.setOnClickListener(view -> onBackPressedAction());
        binding.cancel.setOnClickListener(view -> onBackPressedAction());
        binding.report.setOnClickListener(view -> {
            reportBuilder.reason(getReason());
            requestReportContent(reportBuilder.build());
        });
    }

    /**
     * Maps the checked button to a reason: the hateful button gives ABUSIVE_CONTENT and the
     * violent button gives REPULSIVE_CONTENT. An id not listed falls to the default
     * SPAM_OR_MISLEADING, and so does -1, which getCheckedRadioButtonId returns when nothing is
     * checked.
     */
    private ReportReason getReason() {
        switch (binding.radioGroup.getCheckedRadioButtonId()) {
            case R.id_2.spam:
                return ReportReason.SPAM_OR_MISLEADING;
            case R.id_2.sexual:
                return ReportReason.SEXUAL_CONTENT;
            case R.id_2.violent:
                return ReportReason.REPULSIVE_CONTENT;
            case R.id_2.hateful:
                return ReportReason.ABUSIVE_CONTENT;
            case R.id_2.harmful:
                return ReportReason.HARMFUL_DANGEROUS;
            case R.id_2.terrorism:
                return ReportReason.PROMOTES_TERRORISM;
            case R.id_2.infringes:
                return ReportReason.INFRINGES_USER_RIGHT;
            case R.id_2.child:
                return ReportReason.CHILD_ABUSE;
            default:
                return ReportReason.SPAM_OR_MISLEADING;
        }
    }

    private void initData() {
        // A missing "type" extra yields null and a missing "id" yields 0. Both go into the builder
        // as they are.
        ReportObjectType type = (ReportObjectType) getIntent().getSerializableExtra("type");
        int id = getIntent().getIntExtra("id", 0);
        reportBuilder = new ReportLegacy.Builder();
        reportBuilder.type(type).id(id);
    }

    private void requestReportContent(ReportLegacy requestBody) {
        // The progress dialog shown here is hidden only by reportResultListener once the queued
        // request reports back.
        showProgressDialog();
        ReportContentRequest request = QuameraApplication.getRetrofit().b(ReportContentRequest.class);
        QuameraApplication.getConnectionHandlerAsync().addRequest(request.postLegacy(requestBody),
                reportResultListener);
    }
}
