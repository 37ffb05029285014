/*
 * Shows a screen asking whether the customer has used a business before, and returns the answer to
 * the activity that launched it. initData reads the business, an optional question text and a list
 * of agreements from the launching intent, and confViews fills the views and wires the listeners
 * from them. Yes finishes with RESULT_OK and No finishes with RESULT_CANCELED. Both carry the
 * state of the web-communication checkbox. Back presses are swallowed, so the book button is the
 * only way out.
 */
package net.quamera.customer.activities.dialogs;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.g_2;

import java.util.ArrayList;

import net.quamera.customer.R;
import net.quamera.customer.activities.base.BaseActivity;
import net.quamera.customer.databinding.DialogBookingUsedBeforeBinding;
import net.quamera.customer.lib.data.BusinessDetails;
import net.quamera.customer.lib.data.cust.Agreement;
import net.quamera.customer.lib.utils.StringUtils;
import net.quamera.customer.utils.NavigationUtilsOld;

public class BookingUsedBeforeDialogActivity extends BaseActivity {

    /**
     * Placeholder in the question text, replaced with the business name.
     */
    private static final String BUSINESS_NAME_TEMPLATE = "{business_name}";

    private BusinessDetails businessDetails;
    private String usedBeforeQuestion;
    private ArrayList<Agreement> bciAgreements;

    private DialogBookingUsedBeforeBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = (DialogBookingUsedBeforeBinding) g_2.f(getLayoutInflater(), R.layout.dialog_booking_used_before, null, false);
        setContentView(binding.getRoot());

        // initData must run first: confViews reads businessDetails and bciAgreements with no null
        // checks, so both extras must be present in the intent.
        initData();
        confViews();
    }

    private void initData() {
        businessDetails = (BusinessDetails) getIntent().getSerializableExtra("business");
        usedBeforeQuestion = getIntent().getStringExtra("question_used_services_before");
        // The unchecked cast trusts the launcher to put an ArrayList of Agreement under this key;
        // it is iterated directly in two places.
        bciAgreements = (ArrayList<Agreement>) getIntent().getSerializableExtra("bci_agreements");
    }

    private void confViews() {
        if (usedBeforeQuestion != null) {
            // String.replace swaps every occurrence, e.g. "Did you visit {business_name}?" with
            // name "Studio A" becomes "Did you visit Studio A?".
            binding.title.setText(usedBeforeQuestion.replace(BUSINESS_NAME_TEMPLATE, businessDetails.getName()));
        } else {
            binding.title.setText(StringUtils.formatSafe(getString(R.string.time_slot_did_you_use_business),
                    businessDetails.getName()));
        }

        // Held in a final local so the listener on privacyAgreement can capture it; null when no
        // agreement has that name.
        final Agreement webCommunicationAgreement = getWebCommunicationAgreement();
        if (webCommunicationAgreement != null) {
            // The checkbox starts from the agreement's current value, and the book button sends
            // back whatever it holds then.
            binding.privacyAgreementCheckBox.setChecked(webCommunicationAgreement.getValue());
            binding.privacyDescription.setVisibility(View.VISIBLE);
            binding.privacyAgreementLayout.setVisibility(View.VISIBLE);
        } else {
            binding.privacyDescription.setVisibility(View.GONE);
            binding.privacyAgreementLayout.setVisibility(View.GONE);
        }

        // Choosing either answer hides the error that book shows when nothing was chosen.
        binding.yes.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.error.setVisibility(View.GONE);
            }
        });

        binding.no.setOnCheckedChangeListener((buttonView, isChecked) -> {
            if (isChecked) {
                binding.error.setVisibility(View.GONE);
            }
        });

        binding.privacyDescription.setOnSpanClickedListener((view, s) -> {
            if (s.equals("more")) {
                // Only the first agreement named disclosure_obligation_agreement is shown; if
                // there is none, the tap does nothing.
                for (Agreement a : bciAgreements) {
                    if ("disclosure_obligation_agreement".equals(a.getName())) {
                        NavigationUtilsOld.ShowText.startActivity(BookingUsedBeforeDialogActivity.this, a.getTitle(), a.getDescription());
                        break;
                    }
                }
            }
        });

        binding.privacyAgreement.setSpannableText(StringUtils.formatSafe(getString(R.string.time_slot_privacy_agreement),
                businessDetails.getName()));
        binding.privacyAgreement.setOnSpanClickedListener((view, s) -> {
            if (s.equals("more")) {
                if (webCommunicationAgreement != null) {
                    NavigationUtilsOld.ShowText.startActivity(BookingUsedBeforeDialogActivity.this, webCommunicationAgreement.getTitle(), webCommunicationAgreement.getDescription());
                }
            }
        });

        binding.book.setOnClickListener(view -> {
            // With neither answer checked, the error is shown and the screen stays open.
            if (binding.yes.isChecked() || binding.no.isChecked()) {
                Intent intent = new Intent();
                // Sent with both answers; when the agreement rows are hidden the checkbox keeps
                // its unchanged initial state.
                intent.putExtra("web_communication_agreement", binding.privacyAgreementCheckBox.isChecked());
                if (binding.yes.isChecked()) {
                    NavigationUtilsOld.finishWithResult(BookingUsedBeforeDialogActivity.this, RESULT_OK, intent);
                } else {
                    NavigationUtilsOld.finishWithResult(BookingUsedBeforeDialogActivity.this, RESULT_CANCELED, intent);
                }
            } else {
                binding.error.setVisibility(View.VISIBLE);
            }
        });
    }

    private Agreement getWebCommunicationAgreement() {
        // Linear search that returns the first match, or null when the list has none.
        for (Agreement a : bciAgreements) {
            if ("web_communication_agreement".equals(a.getName())) {
                return a;
            }
        }
        return null;
    }

    /**
     * Left empty so the system back button cannot dismiss the question without an answer.
     */
    @Override
    public void onBackPressed() {
        //do nothing
    }
}
