/*
 * Concrete binding for the new credit card layout. It maps the tree into a twelve-slot array,
 * casts slots 1 to 11 to the eleven named views of the base, and keeps the root RelativeLayout
 * from slot 0. With no variables or observed fields, a rebind only resets the dirty flag.
 * invalidateAll sets it and calls requestRebind, and executeBindings clears it.
 */
package net.quamera.customer.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;

public class ActivityNewCreditCardBindingImpl extends ActivityNewCreditCardBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // Slots follow the order of these entries, from header at 1 to save at 11; the constructor
        // below depends on these exact numbers.
        sViewsWithIds.put(R.id.header, 1);
        sViewsWithIds.put(R.id.name, 2);
        sViewsWithIds.put(R.id.cardNumber, 3);
        sViewsWithIds.put(R.id.bottomLayout, 4);
        sViewsWithIds.put(R.id.expirationDate, 5);
        sViewsWithIds.put(R.id.cvc, 6);
        sViewsWithIds.put(R.id.cvcHelp, 7);
        sViewsWithIds.put(R.id.zipCode, 8);
        sViewsWithIds.put(R.id.autopaySeparator, 9);
        sViewsWithIds.put(R.id.checkBox, 10);
        sViewsWithIds.put(R.id.save, 11);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;

    public ActivityNewCreditCardBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: eleven views with ids plus the root in slot 0.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private ActivityNewCreditCardBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast turns a slot into a base field; for example bindings[7], filled for
        // R.id.cvcHelp, becomes the AppCompatImageView cvcHelp. If a slot held a view of another
        // type, the cast would throw ClassCastException while the binding is built.
        super(bindingComponent, root, 0
            , (android.view.View) bindings[9]
            , (android.widget.LinearLayout) bindings[4]
            , (net.quamera.customer.views.InputWithLabelView) bindings[3]
            , (net.quamera.customer.views.CheckboxWithDescriptionView) bindings[10]
            , (net.quamera.customer.views.InputWithLabelView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (net.quamera.customer.views.InputWithLabelView) bindings[5]
            , (net.quamera.customer.views.header.ComplexHeaderView) bindings[1]
            , (net.quamera.customer.views.InputWithLabelView) bindings[2]
            , (net.quamera.customer.views.ActionButton) bindings[11]
            , (net.quamera.customer.views.InputWithLabelView) bindings[8]
            );
        // The layout's top element is a RelativeLayout, so slot 0 is cast to that type.
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // Marks the binding dirty right away so a first rebind is scheduled as soon as it is
        // built.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound from expressions, so clearing the flag is all that runs.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
