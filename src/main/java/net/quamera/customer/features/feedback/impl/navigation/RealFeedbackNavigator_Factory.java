/*
 * Builds RealFeedbackNavigator objects for Dagger. create stores an Activity provider and a
 * Navigator provider, and each get call resolves both and passes them to newInstance, which calls
 * the constructor.
 */
package net.quamera.customer.features.feedback.impl.navigation;

import android.app.Activity;

import dagger.internal.Factory;
import dagger.internal.Provider;

import net.quamera.shared.navigation.Navigator;

public final class RealFeedbackNavigator_Factory implements Factory<RealFeedbackNavigator> {
    private final Provider<Activity> activityProvider;
    private final Provider<Navigator> navigatorProvider;

    private RealFeedbackNavigator_Factory(Provider<Activity> provider, Provider<Navigator> provider2) {
        this.activityProvider = provider;
        this.navigatorProvider = provider2;
    }

    @Override
    public RealFeedbackNavigator get() {
        // The activity is resolved before the navigator, matching the constructor's argument
        // order. The factory keeps no instance, so any sharing of navigators depends on how the
        // supplied providers are scoped.
        return newInstance(this.activityProvider.get(), this.navigatorProvider.get());
    }

    public static RealFeedbackNavigator_Factory create(Provider<Activity> provider, Provider<Navigator> provider2) {
        return new RealFeedbackNavigator_Factory(provider, provider2);
    }

    public static RealFeedbackNavigator newInstance(Activity activity, Navigator navigator) {
        return new RealFeedbackNavigator(activity, navigator);
    }
}
