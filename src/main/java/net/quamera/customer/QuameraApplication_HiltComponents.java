/*
 * Declares the Dagger component tree that Hilt uses for the app. SingletonC is the only
 * @Component, and every other component here is a @Subcomponent. Parent links come from which
 * component lists each *CBuilderModule: SingletonC is over ActivityRetainedC and ServiceC,
 * ActivityRetainedC is over ActivityC and ViewModelC, ActivityC is over FragmentC and ViewC, and
 * FragmentC is over ViewWithFragmentC. A binding from a listed module is visible in that component
 * and all its descendants, never in its parents or siblings. Each component also implements
 * injector and entry-point interfaces whose methods Dagger fills in. Each scope annotation ties
 * scoped bindings to one instance of one component.
 */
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
import dagger.hilt.android.scopes.ActivityRetainedScoped;
import dagger.hilt.android.scopes.ActivityScoped;
import dagger.hilt.android.scopes.FragmentScoped;
import dagger.hilt.android.scopes.ServiceScoped;
import dagger.hilt.android.scopes.ViewModelScoped;
import dagger.hilt.android.scopes.ViewScoped;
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
import net.quamera.customer.shared.resources.config.HiltWrapper_ResourcesConfigModule;
import net.quamera.customer.utils.featuremanagement.FeatureFlagsModule;
import net.quamera.customer.shared.navigation.SharedNavigationEntryPoint;
import net.quamera.customer.shared.navigation.WebsiteNavigationModule;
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
import net.quamera.shared.navigation.HiltWrapper_NavigationModule;
import net.quamera.shared.networking.di.InterceptorModule;
import net.quamera.shared.networking.di.NetworkingModule;
import net.quamera.shared.permissions.di.HiltWrapper_PermissionModule;
import net.quamera.customer.analytics.features.customerprofile.CustomerProfileAnalyticsModule;
import net.quamera.customer.analytics.features.inspirationphoto.InspirationPhotoAnalyticsModule;
import net.quamera.customer.appointment.impl.data.AppointmentDataModule;
import net.quamera.customer.assistant.di.HandoffSchemeModule;
import net.quamera.customer.config.impl.data.HiltWrapper_ConfigDataModule;
import net.quamera.customer.features.assistant.impl.BaseQuameraAppFunctionService_GeneratedInjector;
import net.quamera.customer.features.birthdaydialog.impl.BirthdayDialogActivity_GeneratedInjector;
import net.quamera.customer.features.birthdaydialog.impl.data.HiltWrapper_BirthdayDialogDataModule;
import net.quamera.customer.features.birthdaydialog.impl.navigation.HiltWrapper_BirthdayDialogEntryDataModule;
import net.quamera.customer.features.birthdaydialog.impl.navigation.HiltWrapper_BirthdayDialogNavigationModule;
import net.quamera.customer.features.birthdaydialog.impl.ui.BirthdayDialogViewModel_HiltModules;
import net.quamera.customer.features.blik.impl.di.HiltWrapper_BlikDataModule;
import net.quamera.customer.features.bookingavailability.impl.di.HiltWrapper_BookingAvailabilityDataModule;
import net.quamera.customer.features.booksyclub.impl.HowItWorksSheetActivity_GeneratedInjector;
import net.quamera.customer.features.booksyclub.impl.NewProviderPromotionSheetActivity_GeneratedInjector;
import net.quamera.customer.features.booksyclub.impl.analytics.HiltWrapper_QuameraClubAnalyticsModule;
import net.quamera.customer.features.booksyclub.impl.di.HiltWrapper_QuameraClubDataModule;
import net.quamera.customer.features.booksyclub.impl.navigation.HiltWrapper_QuameraClubNavigationModule;
import net.quamera.customer.features.booksyclub.impl.navigation.QuameraClubNavigationAppModule;
import net.quamera.customer.features.booksyclub.impl.ui.HowItWorksSheetViewModel_HiltModules;
import net.quamera.customer.features.booksyclub.impl.ui.NewProviderPromotionSheetViewModel_HiltModules;
import net.quamera.customer.features.businessdetails.impl.data.HiltWrapper_BusinessDetailsDataModule;
import net.quamera.customer.features.businessdetails.impl.di.HiltWrapper_BusinessDetailsModule;
import net.quamera.customer.features.businessdetails.impl.giftcards.ui.GiftCardsViewModel_HiltModules;
import net.quamera.customer.features.businessdetails.impl.navigation.HiltWrapper_BusinessDetailsNavigationModule;
import net.quamera.customer.features.businessdetails.impl.packages.navigation.PackagesNavigationAppModule;
import net.quamera.customer.features.businessdetails.impl.packages.ui.PackagesViewModel_HiltModules;
import net.quamera.customer.features.businessdetails.impl.reviews.navigation.BusinessReviewsNavigationAppModule;
import net.quamera.customer.features.businessdetails.impl.reviews.ui.BusinessReviewsViewModel_HiltModules;
import net.quamera.customer.features.businessdetails.impl.shop.navigation.BusinessShopNavigationAppModule;
import net.quamera.customer.features.businessdetails.impl.shop.ui.BusinessShopViewModel_HiltModules;
import net.quamera.customer.features.customforms.impl.di.HiltWrapper_CustomFormsDataModule;
import net.quamera.customer.features.customforms.impl.navigation.CustomFormAppModule;
import net.quamera.customer.features.customforms.impl.navigation.HiltWrapper_CustomFormNavigationModule;
import net.quamera.customer.features.customforms.impl.navigation.HiltWrapper_CustomFormPopUpEntryDataModule;
import net.quamera.customer.features.customforms.impl.navigation.HiltWrapper_CustomFormSignEntryDataModule;
import net.quamera.customer.features.customforms.impl.navigation.HiltWrapper_CustomFormSignedEntryDataModule;
import net.quamera.customer.features.customforms.impl.navigation.HiltWrapper_CustomFormsEntryDataModule;
import net.quamera.customer.features.customforms.impl.ui.forms.CustomFormsActivity_GeneratedInjector;
import net.quamera.customer.features.customforms.impl.ui.forms.CustomFormsViewModel_HiltModules;
import net.quamera.customer.features.customforms.impl.ui.popup.CustomFormPopUpActivity_GeneratedInjector;
import net.quamera.customer.features.customforms.impl.ui.popup.CustomFormPopUpViewModel_HiltModules;
import net.quamera.customer.features.customforms.impl.ui.sign.CustomFormSignActivity_GeneratedInjector;
import net.quamera.customer.features.customforms.impl.ui.sign.CustomFormSignViewModel_HiltModules;
import net.quamera.customer.features.customforms.impl.ui.signed.CustomFormSignedActivity_GeneratedInjector;
import net.quamera.customer.features.customforms.impl.ui.signed.CustomFormSignedViewModel_HiltModules;
import net.quamera.customer.features.customforms.impl.ui.signing.CustomFormSigningActivity_GeneratedInjector;
import net.quamera.customer.features.customforms.impl.ui.signing.CustomFormSigningViewModel_HiltModules;
import net.quamera.customer.features.explore.impl.ExploreFragment_GeneratedInjector;
import net.quamera.customer.features.explore.impl.di.HiltWrapper_ExploreModule;
import net.quamera.customer.features.explore.impl.filters.FiltersActivity_GeneratedInjector;
import net.quamera.customer.features.explore.impl.filters.navigation.HiltWrapper_FiltersEntryDataModule;
import net.quamera.customer.features.explore.impl.filters.navigation.HiltWrapper_FiltersNavigationModule;
import net.quamera.customer.features.explore.impl.filters.ui.FiltersViewModel_HiltModules;
import net.quamera.customer.features.explore.impl.navigation.ExploreNavigationAppModule;
import net.quamera.customer.features.explore.impl.navigation.HiltWrapper_ExploreEntryDataModule;
import net.quamera.customer.features.explore.impl.navigation.HiltWrapper_ExploreNavigationModule;
import net.quamera.customer.features.explore.impl.sort.SortActivity_GeneratedInjector;
import net.quamera.customer.features.explore.impl.sort.navigation.HiltWrapper_SortEntryDataModule;
import net.quamera.customer.features.explore.impl.sort.navigation.HiltWrapper_SortNavigationModule;
import net.quamera.customer.features.explore.impl.sort.ui.SortViewModel_HiltModules;
import net.quamera.customer.features.explore.impl.ui.ExploreViewModel_HiltModules;
import net.quamera.customer.features.geocoding.impl.di.HiltWrapper_GeocodingDataModule;
import net.quamera.customer.features.giftcards.impl.templates.data.HiltWrapper_GiftCardsDataModule;
import net.quamera.customer.features.googlepay.impl.di.HiltWrapper_GooglePayDataModule;
import net.quamera.customer.features.home.impl.HomeFragment_GeneratedInjector;
import net.quamera.customer.features.home.impl.data.HiltWrapper_HomeDataModule;
import net.quamera.customer.features.home.impl.navigation.HiltWrapper_HomeNavigationModule;
import net.quamera.customer.features.home.impl.navigation.HomeNavigationAppModule;
import net.quamera.customer.features.home.impl.ui.HomeViewModel_HiltModules;
import net.quamera.customer.features.intouchchat.impl.channel.InTouchChannelActivity_GeneratedInjector;
import net.quamera.customer.features.intouchchat.impl.channel.navigation.HiltWrapper_InTouchChannelEntryDataModule;
import net.quamera.customer.features.intouchchat.impl.channel.navigation.HiltWrapper_InTouchChannelNavigationModule;
import net.quamera.customer.features.intouchchat.impl.channel.navigation.InTouchChannelNavigationAppModule;
import net.quamera.customer.features.intouchchat.impl.channel.ui.InTouchChannelViewModel_HiltModules;
import net.quamera.customer.features.intouchchat.impl.channels.InTouchChannelsActivity_GeneratedInjector;
import net.quamera.customer.features.intouchchat.impl.channels.navigation.HiltWrapper_InTouchChannelsEntryDataModule;
import net.quamera.customer.features.intouchchat.impl.channels.navigation.HiltWrapper_InTouchChannelsNavigationModule;
import net.quamera.customer.features.intouchchat.impl.channels.ui.InTouchChannelsViewModel_HiltModules;
import net.quamera.customer.features.intouchchat.impl.channelsblocked.InTouchChannelsBlockedActivity_GeneratedInjector;
import net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation.HiltWrapper_InTouchChannelsBlockedEntryDataModule;
import net.quamera.customer.features.intouchchat.impl.channelsblocked.navigation.HiltWrapper_InTouchChannelsBlockedNavigationModule;
import net.quamera.customer.features.intouchchat.impl.channelsblocked.ui.InTouchChannelsBlockedViewModel_HiltModules;
import net.quamera.customer.features.intouchchat.impl.data.HiltWrapper_InTouchDataModule;
import net.quamera.customer.features.intouchchat.impl.onboarding.InTouchOnboardingActivity_GeneratedInjector;
import net.quamera.customer.features.intouchchat.impl.onboarding.navigation.HiltWrapper_InTouchOnboardingEntryDataModule;
import net.quamera.customer.features.intouchchat.impl.onboarding.navigation.HiltWrapper_InTouchOnboardingNavigationModule;
import net.quamera.customer.features.intouchchat.impl.onboarding.ui.InTouchOnboardingViewModel_HiltModules;
import net.quamera.customer.features.logout.impl.LogoutActivity_GeneratedInjector;
import net.quamera.customer.features.logout.impl.domain.HiltWrapper_LogoutModule;
import net.quamera.customer.features.logout.impl.domain.LogoutAppModule;
import net.quamera.customer.features.logout.impl.navigation.HiltWrapper_LogoutNavigationModule;
import net.quamera.customer.features.logout.impl.navigation.LogoutNavigationAppModule;
import net.quamera.customer.features.logout.impl.ui.LogoutViewModel_HiltModules;
import net.quamera.customer.features.packages.impl.data.HiltWrapper_PackagesDataModule;
import net.quamera.customer.features.paymentoptions.impl.data.HiltWrapper_PaymentOptionsDataModule;
import net.quamera.customer.features.reviews.impl.data.HiltWrapper_BusinessReviewsDataModule;
import net.quamera.customer.features.searchhub.impl.datetime.WhenActivity_GeneratedInjector;
import net.quamera.customer.features.searchhub.impl.datetime.navigation.HiltWrapper_WhenEntryDataModule;
import net.quamera.customer.features.searchhub.impl.datetime.navigation.HiltWrapper_WhenNavigationModule;
import net.quamera.customer.features.searchhub.impl.datetime.ui.WhenViewModel_HiltModules;
import net.quamera.customer.features.searchhub.impl.hub.SearchHubActivity_GeneratedInjector;
import net.quamera.customer.features.searchhub.impl.hub.navigation.HiltWrapper_SearchHubEntryDataModule;
import net.quamera.customer.features.searchhub.impl.hub.navigation.HiltWrapper_SearchHubNavigationModule;
import net.quamera.customer.features.searchhub.impl.hub.navigation.SearchHubNavigationAppModule;
import net.quamera.customer.features.searchhub.impl.hub.ui.SearchHubViewModel_HiltModules;
import net.quamera.customer.features.searchhub.impl.search.analytics.HiltWrapper_SearchQueryAnalyticsModule;
import net.quamera.customer.features.searchhub.impl.search.data.HiltWrapper_SearchDataModule;
import net.quamera.customer.features.searchhub.impl.what.WhatActivity_GeneratedInjector;
import net.quamera.customer.features.searchhub.impl.what.navigation.HiltWrapper_WhatEntryDataModule;
import net.quamera.customer.features.searchhub.impl.what.navigation.HiltWrapper_WhatNavigationModule;
import net.quamera.customer.features.searchhub.impl.what.navigation.WhatNavigationAppModule;
import net.quamera.customer.features.searchhub.impl.what.ui.WhatViewModel_HiltModules;
import net.quamera.customer.features.searchhub.impl.where.WhereActivity_GeneratedInjector;
import net.quamera.customer.features.searchhub.impl.where.data.HiltWrapper_LocationHintDataModule;
import net.quamera.customer.features.searchhub.impl.where.navigation.HiltWrapper_WhereEntryDataModule;
import net.quamera.customer.features.searchhub.impl.where.navigation.HiltWrapper_WhereNavigationModule;
import net.quamera.customer.features.searchhub.impl.where.ui.WhereViewModel_HiltModules;
import net.quamera.customer.features.standalonetip.impl.StandaloneTipActivity_GeneratedInjector;
import net.quamera.customer.features.standalonetip.impl.data.HiltWrapper_StandaloneTipDataModule;
import net.quamera.customer.features.standalonetip.impl.navigation.HiltWrapper_StandaloneTipEntryDataModule;
import net.quamera.customer.features.standalonetip.impl.navigation.HiltWrapper_StandaloneTipNavigationModule;
import net.quamera.customer.features.standalonetip.impl.ui.StandaloneTipViewModel_HiltModules;
import net.quamera.customer.features.userreviews.impl.UserReviewsActivity_GeneratedInjector;
import net.quamera.customer.features.userreviews.impl.data.HiltWrapper_UserReviewsDataModule;
import net.quamera.customer.features.userreviews.impl.navigation.HiltWrapper_UserReviewsNavigationModule;
import net.quamera.customer.features.userreviews.impl.navigation.UserReviewsNavigationAppModule;
import net.quamera.customer.features.userreviews.impl.ui.UserReviewsViewModel_HiltModules;
import net.quamera.customer.mvvm.photoviewer.HiltWrapper_PhotoViewerDataModule;
import net.quamera.customer.shared.captcha.AppCaptchaModule;
import net.quamera.customer.shared.clarity.impl.data.HiltWrapper_ClarityDataModule;
import net.quamera.customer.shared.datadog.HiltWrapper_CustomerDatadogRumModule;
import net.quamera.customer.shared.marketingcloud.impl.data.HiltWrapper_MarketingCloudDataModule;
import net.quamera.customer.shared.navigation.ActivityNavigationModule;
import net.quamera.customer.shared.navigation.FragmentNavigationModule;
import net.quamera.customer.shared.networking.DatadogInterceptorModule;
import net.quamera.customer.shared.networking.GsonTypeAdapterModule;
import net.quamera.customer.utils.currency.HiltWrapper_CurrencyModule;
import net.quamera.customer.views.businessdetails.BusinessReviewsView_GeneratedInjector;
import net.quamera.customer.views.businessdetails.GiftCardsView_GeneratedInjector;
import net.quamera.customer.views.businessdetails.PackagesView_GeneratedInjector;
import net.quamera.shared.appupdate.impl.HiltWrapper_AppUpdateModule;
import net.quamera.shared.captcha.impl.di.HiltWrapper_CaptchaModule;
import net.quamera.shared.captcha.impl.ui.HCaptchaActivity_GeneratedInjector;
import net.quamera.shared.clarity.impl.di.HiltWrapper_ClarityModule;
import net.quamera.shared.currency.impl.di.HiltWrapper_CurrencyFormatterModule;
import net.quamera.shared.datadog.impl.di.HiltWrapper_DatadogRumModule;
import net.quamera.shared.datadog.impl.di.HiltWrapper_StartDatadogRumModule;
import net.quamera.shared.date.HiltWrapper_DateModule;
import net.quamera.shared.location.impl.di.HiltWrapper_LocationModule;
import net.quamera.shared.marketingcloud.impl.di.HiltWrapper_MarketingCloudModule;
import net.quamera.shared.marketingcloud.impl.di.HiltWrapper_MarketingCloudPushModule;
import net.quamera.shared.marketingcloud.impl.di.HiltWrapper_StartMarketingCloudModule;
import net.quamera.shared.marketingcloud.iterable.di.HiltWrapper_MarketingInAppIterableModule;
import net.quamera.shared.networking.di.GsonModule;
import net.quamera.shared.networking.log.di.HiltWrapper_NetworkLogInterceptorModule;
import net.quamera.shared.networking.log.di.HiltWrapper_NetworkLogModule;

/**
 * Serves only as a namespace for the nested components and builder modules. Moving a module
 * between the lists below changes which part of the tree can resolve its bindings.
 */
public final class QuameraApplication_HiltComponents {
  /**
   * The constructor is private, so the holder itself is never created; only its nested types are
   * used.
   */
  private QuameraApplication_HiltComponents() {
  }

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
          HiltWrapper_BookingModule.class,
          AppCaptchaModule.class,
          AppointmentDataModule.class,
          CustomerProfileAnalyticsModule.class,
          DatadogInterceptorModule.class,
          GsonModule.class,
          GsonTypeAdapterModule.class,
          HandoffSchemeModule.class,
          HiltWrapper_AppUpdateModule.class,
          HiltWrapper_BirthdayDialogDataModule.class,
          HiltWrapper_BirthdayDialogNavigationModule.class,
          HiltWrapper_BlikDataModule.class,
          HiltWrapper_BookingAvailabilityDataModule.class,
          HiltWrapper_BusinessDetailsModule.class,
          HiltWrapper_BusinessDetailsNavigationModule.class,
          HiltWrapper_BusinessReviewsDataModule.class,
          HiltWrapper_CaptchaModule.class,
          HiltWrapper_ClarityDataModule.class,
          HiltWrapper_ClarityModule.class,
          HiltWrapper_ConfigDataModule.class,
          HiltWrapper_CurrencyFormatterModule.class,
          HiltWrapper_CurrencyModule.class,
          HiltWrapper_CustomFormNavigationModule.class,
          HiltWrapper_CustomFormsDataModule.class,
          HiltWrapper_CustomerDatadogRumModule.class,
          HiltWrapper_DatadogRumModule.class,
          HiltWrapper_DateModule.class,
          HiltWrapper_ExploreModule.class,
          HiltWrapper_ExploreNavigationModule.class,
          HiltWrapper_FiltersNavigationModule.class,
          HiltWrapper_GeocodingDataModule.class,
          HiltWrapper_GiftCardsDataModule.class,
          HiltWrapper_GooglePayDataModule.class,
          HiltWrapper_HomeDataModule.class,
          HiltWrapper_HomeNavigationModule.class,
          HiltWrapper_InTouchChannelNavigationModule.class,
          HiltWrapper_InTouchChannelsBlockedNavigationModule.class,
          HiltWrapper_InTouchChannelsNavigationModule.class,
          HiltWrapper_InTouchDataModule.class,
          HiltWrapper_InTouchOnboardingNavigationModule.class,
          HiltWrapper_LocationHintDataModule.class,
          HiltWrapper_LocationModule.class,
          HiltWrapper_LogoutModule.class,
          HiltWrapper_LogoutNavigationModule.class,
          HiltWrapper_MarketingCloudDataModule.class,
          net.quamera.customer.shared.trackingconsent.impl.data.HiltWrapper_ConsentDataModule.class,
          net.quamera.shared.trackingconsent.impl.di.HiltWrapper_ConsentModule.class,
          HiltWrapper_MarketingCloudModule.class,
          HiltWrapper_MarketingCloudPushModule.class,
          HiltWrapper_MarketingInAppIterableModule.class,
          HiltWrapper_NetworkLogInterceptorModule.class,
          HiltWrapper_NetworkLogModule.class,
          HiltWrapper_PackagesDataModule.class,
          HiltWrapper_PaymentOptionsDataModule.class,
          HiltWrapper_PhotoViewerDataModule.class,
          HiltWrapper_QuameraClubAnalyticsModule.class,
          HiltWrapper_QuameraClubDataModule.class,
          HiltWrapper_QuameraClubNavigationModule.class,
          HiltWrapper_SearchDataModule.class,
          HiltWrapper_SearchHubNavigationModule.class,
          HiltWrapper_SearchQueryAnalyticsModule.class,
          HiltWrapper_SortNavigationModule.class,
          HiltWrapper_StandaloneTipDataModule.class,
          HiltWrapper_StandaloneTipNavigationModule.class,
          HiltWrapper_StartDatadogRumModule.class,
          HiltWrapper_StartMarketingCloudModule.class,
          HiltWrapper_UserReviewsDataModule.class,
          HiltWrapper_UserReviewsNavigationModule.class,
          HiltWrapper_WhatNavigationModule.class,
          HiltWrapper_WhenNavigationModule.class,
          HiltWrapper_WhereNavigationModule.class,
          InspirationPhotoAnalyticsModule.class,
          LogoutAppModule.class,
          ActivityNavigationModule.class,
          FragmentNavigationModule.class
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
      ResolversEntryPoint,
      SharedNavigationEntryPoint {
  }

  @Subcomponent(
      modules = {
          ActivityCBuilderModule.class,
          ViewModelCBuilderModule.class,
          FeedbackViewModel_HiltModules.KeyModule.class,
          LicencesViewModel_HiltModules.KeyModule.class,
          AboutViewModel_HiltModules.KeyModule.class,
          GiftCardsWalletDetailsViewModel_HiltModules.KeyModule.class,
          HiltWrapper_ActivityRetainedComponentManager_LifecycleModule.class,
          HiltWrapper_ActivitySavedStateHandleModule.class,
          HiltWrapper_BusinessDetailsDataModule.class,
          InTouchChannelViewModel_HiltModules.KeyModule.class,
          InTouchChannelsViewModel_HiltModules.KeyModule.class,
          InTouchChannelsBlockedViewModel_HiltModules.KeyModule.class,
          InTouchOnboardingViewModel_HiltModules.KeyModule.class,
          LogoutViewModel_HiltModules.KeyModule.class,
          StandaloneTipViewModel_HiltModules.KeyModule.class,
          BirthdayDialogViewModel_HiltModules.KeyModule.class,
          CustomFormsViewModel_HiltModules.KeyModule.class,
          CustomFormPopUpViewModel_HiltModules.KeyModule.class,
          CustomFormSignViewModel_HiltModules.KeyModule.class,
          CustomFormSignedViewModel_HiltModules.KeyModule.class,
          CustomFormSigningViewModel_HiltModules.KeyModule.class,
          GiftCardsViewModel_HiltModules.KeyModule.class,
          PackagesViewModel_HiltModules.KeyModule.class,
          BusinessReviewsViewModel_HiltModules.KeyModule.class,
          BusinessShopViewModel_HiltModules.KeyModule.class,
          HowItWorksSheetViewModel_HiltModules.KeyModule.class,
          NewProviderPromotionSheetViewModel_HiltModules.KeyModule.class,
          UserReviewsViewModel_HiltModules.KeyModule.class,
          HomeViewModel_HiltModules.KeyModule.class,
          WhenViewModel_HiltModules.KeyModule.class,
          SearchHubViewModel_HiltModules.KeyModule.class,
          WhatViewModel_HiltModules.KeyModule.class,
          WhereViewModel_HiltModules.KeyModule.class,
          FiltersViewModel_HiltModules.KeyModule.class,
          SortViewModel_HiltModules.KeyModule.class,
          ExploreViewModel_HiltModules.KeyModule.class
      }
  )
  @ActivityRetainedScoped
  public abstract static class ActivityRetainedC implements ActivityRetainedComponent,
      ActivityComponentManager.ActivityComponentBuilderEntryPoint,
      HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
      GeneratedComponent {
    // Dagger implements this builder, and each ActivityRetainedC it builds is a new instance. Its
    // methods come from ActivityRetainedComponentBuilder, and ActivityRetainedCBuilderModule binds
    // it to that interface, so code holding SingletonC asks for the Hilt interface and never names
    // this class.
    @Subcomponent.Builder
    interface Builder extends ActivityRetainedComponentBuilder {
    }
  }

  /**
   * ActivityC is a child of ActivityRetainedC and becomes the parent of FragmentC and ViewC
   * through FragmentCBuilderModule and ViewCBuilderModule. Bindings from the navigation and
   * resolver modules here are visible to fragments and views under the same ActivityC, but not to
   * ViewModelC, which is its sibling. The last GiftCardsNavigationAppModule is fully qualified
   * because the features.giftcards class with that simple name is imported. Each
   * *Activity_GeneratedInjector implemented here adds that activity's inject method to this
   * component.
   */
  @Subcomponent(
      modules = {
          HiltWrapper_ActivityModule.class,
          HiltWrapper_DefaultViewModelFactories_ActivityModule.class,
          FragmentCBuilderModule.class,
          ViewCBuilderModule.class,
          HiltWrapper_NavigationModule.class,
          AboutNavigationAppModule.class,
          ConsentNavigationModule.class,
          FeedbackNavigationAppModule.class,
          GiftCardsNavigationAppModule.class,
          ResolversModule.class,
          BusinessReviewsNavigationAppModule.class,
          BusinessShopNavigationAppModule.class,
          ExploreNavigationAppModule.class,
          HomeNavigationAppModule.class,
          InTouchChannelNavigationAppModule.class,
          LogoutNavigationAppModule.class,
          PackagesNavigationAppModule.class,
          QuameraClubNavigationAppModule.class,
          SearchHubNavigationAppModule.class,
          UserReviewsNavigationAppModule.class,
          WhatNavigationAppModule.class,
          CustomFormAppModule.class,
          net.quamera.customer.features.businessdetails.impl.giftcards.navigation.GiftCardsNavigationAppModule.class,
          WebsiteNavigationModule.class
      }
  )
  @ActivityScoped
  public abstract static class ActivityC implements ActivityComponent, DefaultViewModelFactories.ActivityEntryPoint,
      HiltWrapper_HiltViewModelFactory_ActivityCreatorEntryPoint, FragmentComponentManager.FragmentComponentBuilderEntryPoint,
      ViewComponentManager.ViewComponentBuilderEntryPoint, GeneratedComponent, BaseActivity_GeneratedInjector,
      AboutActivity_GeneratedInjector, FeedbackActivity_GeneratedInjector,
      GiftCardsWalletDetailsActivity_GeneratedInjector, LicencesActivity_GeneratedInjector,
      HCaptchaActivity_GeneratedInjector, InTouchChannelActivity_GeneratedInjector, InTouchChannelsActivity_GeneratedInjector, InTouchChannelsBlockedActivity_GeneratedInjector, InTouchOnboardingActivity_GeneratedInjector, LogoutActivity_GeneratedInjector, StandaloneTipActivity_GeneratedInjector, BirthdayDialogActivity_GeneratedInjector, CustomFormsActivity_GeneratedInjector, CustomFormPopUpActivity_GeneratedInjector, CustomFormSignActivity_GeneratedInjector, CustomFormSignedActivity_GeneratedInjector, CustomFormSigningActivity_GeneratedInjector, HowItWorksSheetActivity_GeneratedInjector, NewProviderPromotionSheetActivity_GeneratedInjector, UserReviewsActivity_GeneratedInjector, WhenActivity_GeneratedInjector, SearchHubActivity_GeneratedInjector, WhatActivity_GeneratedInjector, WhereActivity_GeneratedInjector, FiltersActivity_GeneratedInjector, SortActivity_GeneratedInjector {
    // ActivityCBuilderModule binds this builder to ActivityComponentBuilder, and ActivityRetainedC
    // hands it out through ActivityComponentManager.ActivityComponentBuilderEntryPoint. Each
    // ActivityC built is a new one, so @ActivityScoped instances are never shared between two
    // built components. Trace for one activity: SingletonC yields
    // ActivityRetainedComponentBuilder, which builds ActivityRetainedC. That yields
    // ActivityComponentBuilder, which builds this ActivityC, which then injects the activity.
    @Subcomponent.Builder
    interface Builder extends ActivityComponentBuilder {
    }
  }

  @Subcomponent(
      modules = {
          HiltWrapper_HiltViewModelFactory_ViewModelModule.class,
          AboutViewModel_HiltModules.BindsModule.class,
          LicencesViewModel_HiltModules.BindsModule.class,
          FeedbackViewModel_HiltModules.BindsModule.class,
          GiftCardsWalletDetailsViewModel_HiltModules.BindsModule.class,
          HiltWrapper_BirthdayDialogEntryDataModule.class,
          HiltWrapper_CustomFormPopUpEntryDataModule.class,
          HiltWrapper_CustomFormSignEntryDataModule.class,
          HiltWrapper_CustomFormSignedEntryDataModule.class,
          HiltWrapper_CustomFormsEntryDataModule.class,
          HiltWrapper_ExploreEntryDataModule.class,
          HiltWrapper_FiltersEntryDataModule.class,
          HiltWrapper_InTouchChannelEntryDataModule.class,
          HiltWrapper_InTouchChannelsBlockedEntryDataModule.class,
          HiltWrapper_InTouchChannelsEntryDataModule.class,
          HiltWrapper_InTouchOnboardingEntryDataModule.class,
          HiltWrapper_SearchHubEntryDataModule.class,
          HiltWrapper_SortEntryDataModule.class,
          HiltWrapper_StandaloneTipEntryDataModule.class,
          HiltWrapper_WhatEntryDataModule.class,
          HiltWrapper_WhenEntryDataModule.class,
          HiltWrapper_WhereEntryDataModule.class,
          InTouchChannelViewModel_HiltModules.BindsModule.class,
          InTouchChannelsViewModel_HiltModules.BindsModule.class,
          InTouchChannelsBlockedViewModel_HiltModules.BindsModule.class,
          InTouchOnboardingViewModel_HiltModules.BindsModule.class,
          LogoutViewModel_HiltModules.BindsModule.class,
          StandaloneTipViewModel_HiltModules.BindsModule.class,
          BirthdayDialogViewModel_HiltModules.BindsModule.class,
          CustomFormsViewModel_HiltModules.BindsModule.class,
          CustomFormPopUpViewModel_HiltModules.BindsModule.class,
          CustomFormSignViewModel_HiltModules.BindsModule.class,
          CustomFormSignedViewModel_HiltModules.BindsModule.class,
          CustomFormSigningViewModel_HiltModules.BindsModule.class,
          GiftCardsViewModel_HiltModules.BindsModule.class,
          PackagesViewModel_HiltModules.BindsModule.class,
          BusinessReviewsViewModel_HiltModules.BindsModule.class,
          BusinessShopViewModel_HiltModules.BindsModule.class,
          HowItWorksSheetViewModel_HiltModules.BindsModule.class,
          NewProviderPromotionSheetViewModel_HiltModules.BindsModule.class,
          UserReviewsViewModel_HiltModules.BindsModule.class,
          HomeViewModel_HiltModules.BindsModule.class,
          WhenViewModel_HiltModules.BindsModule.class,
          SearchHubViewModel_HiltModules.BindsModule.class,
          WhatViewModel_HiltModules.BindsModule.class,
          WhereViewModel_HiltModules.BindsModule.class,
          FiltersViewModel_HiltModules.BindsModule.class,
          SortViewModel_HiltModules.BindsModule.class,
          ExploreViewModel_HiltModules.BindsModule.class
      }
  )
  @ViewModelScoped
  public abstract static class ViewModelC implements ViewModelComponent,
      HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // ViewModelCBuilderModule binds this builder to ViewModelComponentBuilder; that module sits in
    // ActivityRetainedC alone. Each build returns a separate ViewModelC, so @ViewModelScoped
    // objects are never shared between two builds.
    @Subcomponent.Builder
    interface Builder extends ViewModelComponentBuilder {
    }
  }

  @Subcomponent
  @ServiceScoped
  public abstract static class ServiceC implements ServiceComponent, GeneratedComponent,
      BaseQuameraAppFunctionService_GeneratedInjector {
    /**
     * ServiceCBuilderModule binds this builder to ServiceComponentBuilder, and SingletonC hands it
     * out through ServiceComponentManager.ServiceComponentBuilderEntryPoint. Each ServiceC built
     * is a new instance.
     */
    @Subcomponent.Builder
    interface Builder extends ServiceComponentBuilder {
    }
  }

  @Subcomponent
  @ViewScoped
  public abstract static class ViewC implements ViewComponent, GeneratedComponent,
      BusinessReviewsView_GeneratedInjector, GiftCardsView_GeneratedInjector, PackagesView_GeneratedInjector {
    /**
     * ViewCBuilderModule binds this builder to ViewComponentBuilder. That module is installed in
     * ActivityC, which hands the builder out through
     * ViewComponentManager.ViewComponentBuilderEntryPoint.
     */
    @Subcomponent.Builder
    interface Builder extends ViewComponentBuilder {
    }
  }

  @Subcomponent(
      modules = ViewWithFragmentCBuilderModule.class
  )
  @FragmentScoped
  public abstract static class FragmentC implements FragmentComponent,
      DefaultViewModelFactories.FragmentEntryPoint, ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
      GeneratedComponent,
      HomeFragment_GeneratedInjector, ExploreFragment_GeneratedInjector {
    /**
     * FragmentCBuilderModule binds this builder to FragmentComponentBuilder and is listed in
     * ActivityC. ActivityC implements FragmentComponentManager.FragmentComponentBuilderEntryPoint
     * to hand the builder out, and each FragmentC built is a new instance.
     */
    @Subcomponent.Builder
    interface Builder extends FragmentComponentBuilder {
    }
  }

  /**
   * ViewWithFragmentC is a leaf under FragmentC. It has no modules and no interfaces beyond
   * ViewWithFragmentComponent and GeneratedComponent, so it can resolve only what FragmentC or its
   * ancestors bind.
   */
  @Subcomponent
  @ViewScoped
  public abstract static class ViewWithFragmentC implements ViewWithFragmentComponent,
      GeneratedComponent {
    /**
     * ViewWithFragmentCBuilderModule binds this builder to ViewWithFragmentComponentBuilder.
     * FragmentC hands it out through
     * ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint.
     */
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

  /**
   * Installed only in ActivityC, so FragmentC is a child of ActivityC and sees every binding that
   * ActivityC and its ancestors provide.
   */
  @dagger.Module(
      subcomponents = FragmentC.class
  )
  interface FragmentCBuilderModule {
    /**
     * A request for FragmentComponentBuilder anywhere in ActivityC or below resolves to
     * FragmentC.Builder through this binding.
     */
    @Binds
    FragmentComponentBuilder bind(FragmentC.Builder builder);
  }

  /**
   * Installed only in ActivityC, so ViewC is a child of ActivityC and a sibling of FragmentC, not
   * a descendant of it.
   */
  @dagger.Module(
      subcomponents = ViewC.class
  )
  interface ViewCBuilderModule {
    /**
     * Maps ViewComponentBuilder to ViewC.Builder, and ViewC.Builder's extends clause makes the
     * types compatible.
     */
    @Binds
    ViewComponentBuilder bind(ViewC.Builder builder);
  }

  /**
   * Installed only in ActivityRetainedC, so ViewModelC hangs off the retained component and not
   * off ActivityC.
   */
  @dagger.Module(
      subcomponents = ViewModelC.class
  )
  interface ViewModelCBuilderModule {
    /**
     * Maps ViewModelComponentBuilder to ViewModelC.Builder, so asking for the Hilt interface
     * yields a builder for ViewModelC.
     */
    @Binds
    ViewModelComponentBuilder bind(ViewModelC.Builder builder);
  }

  @dagger.Module(
      subcomponents = ActivityC.class
  )
  interface ActivityCBuilderModule {
    /**
     * Maps ActivityComponentBuilder to ActivityC.Builder, which is the step between the retained
     * component and an activity's own component.
     */
    @Binds
    ActivityComponentBuilder bind(ActivityC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so ActivityRetainedC, and through it every activity, fragment,
   * view and ViewModel component, is a descendant of the root.
   */
  @dagger.Module(
      subcomponents = ActivityRetainedC.class
  )
  interface ActivityRetainedCBuilderModule {
    /**
     * Maps ActivityRetainedComponentBuilder to ActivityRetainedC.Builder; this is the first step
     * down from SingletonC toward any activity.
     */
    @Binds
    ActivityRetainedComponentBuilder bind(ActivityRetainedC.Builder builder);
  }

  /**
   * Installed only in SingletonC, so ServiceC sits directly under the root and sees none of the
   * activity-side bindings.
   */
  @dagger.Module(
      subcomponents = ServiceC.class
  )
  interface ServiceCBuilderModule {
    /**
     * Maps ServiceComponentBuilder to ServiceC.Builder, and ServiceC.Builder's extends clause
     * makes the types compatible.
     */
    @Binds
    ServiceComponentBuilder bind(ServiceC.Builder builder);
  }
}
