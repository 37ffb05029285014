package net.quamera.customer;

import dagger.Binds;
import dagger.Component;
import dagger.Subcomponent;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.flags.FragmentGetContextFix;
import dagger.hilt.android.flags.HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_DefaultViewModelFactories_ActivityModule;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint;
import dagger.hilt.android.internal.lifecycle.HiltWrapper_HiltViewModelFactory_ViewModelModule;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_LifecycleModule;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivitySavedStateHandleModule;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.android.internal.modules.HiltWrapper_ActivityModule;
import dagger.hilt.components.SingletonComponent;
import dagger.hilt.internal.GeneratedComponent;

import jakarta.inject.Singleton;

import net.quamera.customer.activities.base.BaseActivity_GeneratedInjector;
import net.quamera.customer.booking.api.di.HiltWrapper_BookingModule;
import net.quamera.customer.customer.impl.data.HiltWrapper_CustomerDataModule;
import net.quamera.customer.data.HiltWrapper_DataModule;
import net.quamera.customer.di.TokenModule;
import net.quamera.customer.di.UrlFormatterModule;
import net.quamera.customer.features.about.impl.AboutActivity_GeneratedInjector;
import net.quamera.customer.features.about.impl.data.AboutDataModule;
import net.quamera.customer.features.about.impl.data.FcmTokenProviderModule;
import net.quamera.customer.features.about.impl.navigation.AboutNavigationAppModule;
import net.quamera.customer.features.about.impl.navigation.AboutNavigationModule;
import net.quamera.customer.features.about.impl.ui.AboutViewModel_HiltModules;
import net.quamera.customer.features.feedback.impl.FeedbackActivity_GeneratedInjector;
import net.quamera.customer.features.feedback.impl.navigation.FeedbackNavigationAppModule;
import net.quamera.customer.features.feedback.impl.navigation.FeedbackNavigationModule;
import net.quamera.customer.features.feedback.impl.ui.FeedbackViewModel_HiltModules;
import net.quamera.customer.features.giftcards.impl.navigation.GiftCardsNavigationAppModule;
import net.quamera.customer.features.giftcards.impl.shared.di.HiltWrapper_GiftCardsNavigationModule;
import net.quamera.customer.features.giftcards.impl.walletdetails.GiftCardsWalletDetailsActivity_GeneratedInjector;
import net.quamera.customer.features.giftcards.impl.walletdetails.ui.GiftCardsWalletDetailsViewModel_HiltModules;
import net.quamera.customer.features.licences.impl.LicencesActivity_GeneratedInjector;
import net.quamera.customer.features.licences.impl.data.HiltWrapper_LicencesDataModule;
import net.quamera.customer.features.licences.impl.navigation.HiltWrapper_LicencesNavigationModule;
import net.quamera.customer.features.licences.impl.ui.LicencesViewModel_HiltModules;
import net.quamera.customer.mvvm.base.resolvers.AppResolversModule;
import net.quamera.customer.mvvm.base.resolvers.ResolversModule;
import net.quamera.customer.session.impl.data.HiltWrapper_SessionDataModule;
import net.quamera.customer.shared.analytics.impl.consent.data.HiltWrapper_ConsentDataModule;
import net.quamera.customer.shared.analytics.impl.filter.AnalyticsFilterModule;
import net.quamera.customer.shared.analytics.impl.interceptor.AnalyticsInterceptorModule;
import net.quamera.customer.shared.analytics.impl.provider.segment.HiltWrapper_SegmentModule;
import net.quamera.customer.shared.navigation.NavigationModule;
import net.quamera.customer.shared.resources.config.HiltWrapper_ResourcesConfigModule;
import net.quamera.customer.utils.featuremanagement.FeatureFlagsModule;
import net.quamera.customer.utils.mvvm.ResolversEntryPoint;
import net.quamera.shared.analytics.impl.consent.di.ConsentModule;
import net.quamera.shared.analytics.impl.consent.navigation.ConsentNavigationModule;
import net.quamera.shared.analytics.impl.di.AnalyticsModule;
import net.quamera.shared.analytics.impl.provider.appsflyer.AppsflyerAnalyticsClientModule;
import net.quamera.shared.analytics.impl.provider.branch.BranchAnalyticsClientModule;
import net.quamera.shared.analytics.impl.provider.facebook.FacebookAnalyticsClientModule;
import net.quamera.shared.analytics.impl.provider.firebase.FirebaseAnalyticsClientModule;
import net.quamera.shared.analytics.impl.provider.segment.HiltWrapper_SegmentAnalyticsClientModule;
import net.quamera.shared.coroutines.dispatchers.HiltWrapper_DispatchersModule;
import net.quamera.shared.coroutines.scope.HiltWrapper_ScopeModule;
import net.quamera.shared.exceptions.impl.ExceptionsModule;
import net.quamera.shared.featuremanagement.impl.di.HiltWrapper_FeatureManagementModule;
import net.quamera.shared.networking.di.InterceptorModule;
import net.quamera.shared.networking.di.NetworkingModule;
import net.quamera.shared.permissions.di.HiltWrapper_PermissionModule;

/**
 * Holds the whole component tree as nested types. SingletonC is the root. ActivityRetainedC and
 * ServiceC hang off it, and ActivityC and ViewModelC hang off ActivityRetainedC. FragmentC and
 * ViewC hang off ActivityC, and ViewWithFragmentC hangs off FragmentC. Each link is made by a
 * builder module named in the parent's modules list.
 */
public final class QuameraApplication_HiltComponents {
  /**
   * Only a holder for nested types and never instantiated.
   */
  private QuameraApplication_HiltComponents() {
  }

  /**
   * Bindings from these modules are visible to every subcomponent below. The two builder modules
   * at the top attach ActivityRetainedC and ServiceC, and dropping either leaves that subcomponent
   * unreachable. Both the jakarta and the javax Singleton annotations are declared so that
   * bindings scoped with either one can be held here. The implemented interfaces make their
   * methods, including application injection and ResolversEntryPoint, callable on the root
   * instance.
   */
  @Component(
      modules = {
          ApplicationContextModule.class,
          ActivityRetainedCBuilderModule.class,
          ServiceCBuilderModule.class,
          NetworkingModule.class,
          InterceptorModule.class,
          TokenModule.class,
          UrlFormatterModule.class,
          HiltWrapper_DispatchersModule.class,
          HiltWrapper_ScopeModule.class,
          BranchAnalyticsClientModule.class,
          AppsflyerAnalyticsClientModule.class,
          FacebookAnalyticsClientModule.class,
          FirebaseAnalyticsClientModule.class,
          HiltWrapper_SegmentAnalyticsClientModule.class,
          HiltWrapper_ConsentDataModule.class,
          HiltWrapper_ResourcesConfigModule.class,
          HiltWrapper_LicencesDataModule.class,
          HiltWrapper_FeatureManagementModule.class,
          FeatureFlagsModule.class,
          FcmTokenProviderModule.class,
          AppResolversModule.class,
          HiltWrapper_PermissionModule.class,
          HiltWrapper_SegmentModule.class,
          ExceptionsModule.class,
          AnalyticsFilterModule.class,
          AnalyticsInterceptorModule.class,
          AnalyticsModule.class,
          HiltWrapper_GiftCardsNavigationModule.class,
          AboutNavigationModule.class,
          HiltWrapper_LicencesNavigationModule.class,
          FeedbackNavigationModule.class,
          ConsentModule.class,
          AboutDataModule.class,
          HiltWrapper_CustomerDataModule.class,
          HiltWrapper_DataModule.class,
          HiltWrapper_SessionDataModule.class,
          HiltWrapper_FragmentGetContextFix_FragmentGetContextFixModule.class,
          HiltWrapper_BookingModule.class
      }
  )
  @Singleton
  @javax.inject.Singleton
  public abstract static class SingletonC implements QuameraApplication_GeneratedInjector,
      FragmentGetContextFix.FragmentGetContextFixEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
      ServiceComponentManager.ServiceComponentBuilderEntryPoint,
      SingletonComponent,
      GeneratedComponent,
      ResolversEntryPoint {
  }

  /**
   * Lives as long as the retained activity scope and survives configuration changes. Each
   * ViewModel's KeyModule is installed here while its BindsModule goes into ViewModelC, so the two
   * lists of four must stay in step.
   */
  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          LicencesViewModel_HiltModules.KeyModule.class,
          AboutViewModel_HiltModules.KeyModule.class,
          GiftCardsWalletDetailsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class
      }
  )
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Exposed as ActivityRetainedComponentBuilder by ActivityRetainedCBuilderModule, the type
    // SingletonC's builder entry point hands out.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * Modules here can depend on the Activity instance, which SingletonC bindings cannot.
   * FragmentCBuilderModule and ViewCBuilderModule attach the fragment and view subcomponents. The
   * activity injector interfaces, BaseActivity's included, give this component the inject methods
   * for those activities.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          NavigationModule.class,
          AboutNavigationAppModule.class,
          ConsentNavigationModule.class,
          FeedbackNavigationAppModule.class,
          GiftCardsNavigationAppModule.class,
          ResolversModule.class
      }
  )
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, BaseActivity_GeneratedInjector,
      AboutActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector,
      GiftCardsWalletDetailsActivity_GeneratedInjector, LicencesActivity_GeneratedInjector {
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  /**
   * Hilt's ViewModel factory builds one of these per ViewModel. The BindsModules here supply the
   * instances, matched against the keys installed in ActivityRetainedC, so a new Hilt ViewModel
   * needs an entry in both places.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AboutViewModel_HiltModules.BindsModule.class,
          LicencesViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          GiftCardsWalletDetailsViewModel_HiltModules.BindsModule.class
      }
  )
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  /**
   * Has no modules, so a service sees only bindings inherited from SingletonC.
   */
  @Subcomponent
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  /**
   * Has no modules, so views see only bindings from ActivityC and its ancestors.
   */
  @Subcomponent
  public abstract static class ViewC implements ViewComponent, GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  /**
   * Its only child is ViewWithFragmentC, and fragments otherwise inherit ActivityC bindings. The
   * two entry points let Hilt fetch default ViewModel factories and view builders from a fragment.
   */
  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * Has no modules, but it sits under FragmentC, so views created with a fragment also see
   * fragment bindings.
   */
  @Subcomponent
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    @Subcomponent.Builder
    interface Builder extends ViewWithFragmentComponentBuilder {
    }
  }

  @dagger.Module(
      subcomponents = ViewWithFragmentC.class
  )
  interface ViewWithFragmentCBuilderModule {
    @Binds
    ViewWithFragmentComponentBuilder bind(ViewWithFragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
