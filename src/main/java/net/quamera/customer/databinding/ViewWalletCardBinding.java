/*
 * Gives typed access to the view_wallet_card layout through fourteen final fields set once by the
 * constructor. Eight are text views: business name, card type, status badge, reward name, reward
 * description, stamp header, additional info and its description. The rest are a background image,
 * a RoundImageView business logo, a ComposeView for stamps, a details LinearLayout, and two
 * RelativeLayouts: the root and a basic section. No bindable variable is declared, so the handle
 * only exposes views. The static inflate and bind overloads resolve to ViewDataBinding's
 * inflateInternal or bind with this layout's id.
 */
package net.quamera.customer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.quamera.customer.R;
import net.quamera.customer.views.RoundImageView;

public abstract class ViewWalletCardBinding extends ViewDataBinding {

    @NonNull
    public final TextView additionalInfo;

    @NonNull
    public final TextView additionalInfoDescription;

    @NonNull
    public final ImageView backgroundImage;

    @NonNull
    public final RelativeLayout basicLayout;

    /**
     * Typed as the app's RoundImageView, so callers can use its own members without a cast.
     */
    @NonNull
    public final RoundImageView businessLogo;

    @NonNull
    public final TextView businessName;

    @NonNull
    public final TextView cardType;

    @NonNull
    public final LinearLayout detailsLayout;

    @NonNull
    public final TextView rewardDescription;

    @NonNull
    public final TextView rewardName;

    @NonNull
    public final RelativeLayout root;

    @NonNull
    public final TextView stampHeader;

    /**
     * Nothing in this class sets the ComposeView's content.
     */
    @NonNull
    public final ComposeView stampsView;

    @NonNull
    public final TextView statusBadge;

    /**
     * Eight parameters are TextView and two are RelativeLayout, so arguments must arrive in
     * exactly this order; a swapped pair of the same type compiles but binds the wrong view to the
     * field.
     */
    protected ViewWalletCardBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TextView additionalInfo, TextView additionalInfoDescription,
            ImageView backgroundImage, RelativeLayout basicLayout, RoundImageView businessLogo,
            TextView businessName, TextView cardType, LinearLayout detailsLayout,
            TextView rewardDescription, TextView rewardName, RelativeLayout root,
            TextView stampHeader, ComposeView stampsView, TextView statusBadge) {
        super(_bindingComponent, _root, _localFieldCount);
        this.additionalInfo = additionalInfo;
        this.additionalInfoDescription = additionalInfoDescription;
        this.backgroundImage = backgroundImage;
        this.basicLayout = basicLayout;
        this.businessLogo = businessLogo;
        this.businessName = businessName;
        this.cardType = cardType;
        this.detailsLayout = detailsLayout;
        this.rewardDescription = rewardDescription;
        this.rewardName = rewardName;
        this.root = root;
        this.stampHeader = stampHeader;
        this.stampsView = stampsView;
        this.statusBadge = statusBadge;
    }

    @NonNull
    public static ViewWalletCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWalletCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<ViewWalletCardBinding>inflateInternal(inflater, R.layout.view_wallet_card, root, attachToRoot, component);
    }

    @NonNull
    public static ViewWalletCardBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static ViewWalletCardBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates with no parent and without attaching, so the caller must add the returned root
        // to a hierarchy.
        return ViewDataBinding.<ViewWalletCardBinding>inflateInternal(inflater, R.layout.view_wallet_card, null, false, component);
    }

    public static ViewWalletCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewWalletCardBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast relies on the library choosing the binding class by the view_wallet_card layout
        // id.
        return (ViewWalletCardBinding)bind(component, view, R.layout.view_wallet_card);
    }
}
