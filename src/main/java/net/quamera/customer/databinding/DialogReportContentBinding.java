/*
 * Declares typed references to the views of the dialog_report_content layout: eight reason radio
 * buttons, their RadioGroup, the cancel and report buttons, and the content and root containers.
 * It also provides static factories that create a binding for that layout. The fields are final
 * and set once by the protected constructor in parameter order. Every factory ends in
 * ViewDataBinding.bind or inflateInternal with R.layout.dialog_report_content.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.ActionButton;

public abstract class DialogReportContentBinding extends ViewDataBinding {

    @NonNull
    public final ActionButton cancel;

    @NonNull
    public final AppCompatRadioButton child;

    @NonNull
    public final LinearLayout content;

    @NonNull
    public final AppCompatRadioButton harmful;

    @NonNull
    public final AppCompatRadioButton hateful;

    @NonNull
    public final AppCompatRadioButton infringes;

    @NonNull
    public final RadioGroup radioGroup;

    @NonNull
    public final ActionButton report;

    /**
     * This RelativeLayout field is unrelated to the ViewGroup root parameter of the static inflate
     * methods, which is the parent to inflate into.
     */
    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final AppCompatRadioButton sexual;

    @NonNull
    public final AppCompatRadioButton spam;

    @NonNull
    public final AppCompatRadioButton terrorism;

    @NonNull
    public final AppCompatRadioButton violent;

    /**
     * Parameters follow the alphabetical order of the fields, not their order in the layout. A
     * subclass must pass each view in the matching position, and since eight of them are
     * AppCompatRadioButton, a swap would still compile.
     */
    protected DialogReportContentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ActionButton cancel, AppCompatRadioButton child, LinearLayout content,
        AppCompatRadioButton harmful, AppCompatRadioButton hateful, AppCompatRadioButton infringes,
        RadioGroup radioGroup, ActionButton report, RelativeLayout root, AppCompatRadioButton sexual,
        AppCompatRadioButton spam, AppCompatRadioButton terrorism, AppCompatRadioButton violent) {
        super(_bindingComponent, _root, _localFieldCount);
        this.cancel = cancel;
        this.child = child;
        this.content = content;
        this.harmful = harmful;
        this.hateful = hateful;
        this.infringes = infringes;
        this.radioGroup = radioGroup;
        this.report = report;
        this.root = root;
        this.sexual = sexual;
        this.spam = spam;
        this.terrorism = terrorism;
        this.violent = violent;
    }

    /**
     * Uses the component returned by DataBindingUtil.getDefaultComponent(). The deprecated overload takes one explicitly.
     */
    public static DialogReportContentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static DialogReportContentBinding bind(@NonNull View view, Object component) {
        // The cast relies on ViewDataBinding.bind returning the dialog_report_content binding for
        // this view.
        return (DialogReportContentBinding)bind(component, view, R.layout.dialog_report_content);
    }

    @NonNull
    public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates to the deprecated two-argument form, which inflates without a parent.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        // Same as the four-argument form, with the component from DataBindingUtil.getDefaultComponent().
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object component) {
        // root here is the parent ViewGroup; attachToRoot true adds the inflated layout to it, and
        // false only takes layout parameters from it.
        return (DialogReportContentBinding)inflateInternal(inflater, R.layout.dialog_report_content, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static DialogReportContentBinding inflate(@NonNull LayoutInflater inflater, Object component) {
        // The returned view is not attached, so the caller must attach it, for example through
        // setContentView.
        return (DialogReportContentBinding)inflateInternal(inflater, R.layout.dialog_report_content, (ViewGroup)null, false, component);
    }
}
