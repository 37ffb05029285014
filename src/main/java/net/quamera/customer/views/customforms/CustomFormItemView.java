/*
 * Shows one custom form as a clickable row: the business name, then either a red "not signed"
 * notice or the signed date and form title in gray. Each constructor inflates the layout into this
 * view and wires a row click to the listener. The listener is read at click time, so it can be set
 * or replaced after construction; until assign runs, a click reports null.
 */
package net.quamera.customer.views.customforms;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.basic.android.utils.localization.LocalizationHelper;
import net.quamera.common.base.utils.DateFormatUtils;
import net.quamera.customer.databinding.ViewConsentFormItemBinding;
import net.quamera.customer.lib.data.consentforms.CustomForm;
import net.quamera.customer.lib.utils.StringJavaUtils;

public class CustomFormItemView extends LinearLayout {

    private CustomForm customForm;
    private ViewConsentFormItemBinding binding;
    private Listener listener;


    public CustomFormItemView(Context context) {
        super(context);
        init();
    }


    public CustomFormItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }


    public CustomFormItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }


    private void init() {
        // Passing true attaches the inflated layout's views directly as children of this
        // LinearLayout.
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()),
                R.layout.view_consent_form_item,
                this,
                true);

        this.setOnClickListener(v -> {
            if (listener != null) {
                listener.onConsentFormClicked(customForm);
            }
        });
    }


    /**
     * Each branch sets both text and color, so calling this again to show another form replaces
     * everything the previous call set.
     */
    public void assign(CustomForm customForm) {
        this.customForm = customForm;
        binding.businessName.setText(customForm.getBusinessName());

        // A null or empty signed value counts as unsigned.
        if (StringJavaUtils.isNullOrEmpty(customForm.getSigned())) {
            binding.consentData.setText(getResources().getString(R.string.custom_form_not_signed));
            binding.consentData.setTextColor(ContextCompat.getColor(getContext(), R.color.red_status));
        } else {
            // Signed date followed by the form title, separated by a bullet
            final String data = LocalizationHelper.formatShortDate(
                    DateFormatUtils.formatAsCalendar(customForm.getSigned()).getTime())
                    + " \u2022 " + customForm.getFormTitle();
            binding.consentData.setTextColor(ContextCompat.getColor(getContext(), R.color.gray));
            binding.consentData.setText(data);
        }
    }


    public void setListener(Listener listener) {
        this.listener = listener;
    }


    /**
     * Receives the form last passed to assign when the row is tapped.
     */
    public interface Listener {
        void onConsentFormClicked(CustomForm form);
    }
}
