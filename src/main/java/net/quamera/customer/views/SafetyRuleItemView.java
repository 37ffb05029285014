/*
 * A LinearLayout that inflates the safety-rule item layout into itself through data binding and
 * shows one rule's text through assign.
 */
package net.quamera.customer.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;

import net.quamera.customer.R;
import net.quamera.customer.databinding.ViewSafetyRuleItemBinding;

public class SafetyRuleItemView extends LinearLayout {

    private ViewSafetyRuleItemBinding binding;

    public SafetyRuleItemView(Context context) {
        super(context);
        init();
    }

    /**
     * Every constructor calls this after super, so binding is set before assign can use it;
     * passing this with attach set to true makes the inflated layout a child of this view.
     */
    private void init() {
        binding = DataBindingUtil.inflate(LayoutInflater.from(getContext()), R.layout.view_safety_rule_item, this, true);
    }

    public void assign(String rule) {
        binding.rule.setText(rule);
    }

    public SafetyRuleItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public SafetyRuleItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

}
