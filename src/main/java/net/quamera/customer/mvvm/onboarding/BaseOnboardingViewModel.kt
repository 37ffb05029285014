/*
 * Shared base for onboarding screens, whose subclasses pass entry data naming their stage. It
 * picks the next stage, navigates there or to the main activity, and then finishes the current
 * screen. Stages are tried in enum order after the current one, and a stage is skipped when its
 * check finds nothing left to ask. Subclasses supply the exit object and may add base properties
 * that are merged into every analytics report, which is tagged with the screen name derived from
 * the stage.
 */
package net.quamera.customer.mvvm.onboarding

import kotlin.collections.plus
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.navigation.ViewModelContainerStartParams
import net.quamera.common.base.utils.PermissionGroup
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.analytics.features.onboarding.OnboardingScreenName
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.cust.Gender
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.data.MainActivityParams
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.SelectedForYouUtils
import net.quamera.customer.utils.SelectedForYouUtils.getFavouriteCategoriesFromCache

abstract class BaseOnboardingViewModel<T : BaseOnboardingViewModel.EntryDataObject>(
    protected val data: T,
    resolvers: Resolvers,
) : BaseViewModel<T>(resolvers) {

    //region BaseViewModel
    override fun backPressed() {
        // Back finishes with the subclass's exit object and reports no analytics event.
        finishWithResult(result = getExitDataObject())
    }
    //endregion


    protected open val baseEventProperties: Map<String, Any?> = emptyMap()

    /**
     * A single optional pair becomes a one-entry map, and null becomes an empty map, so only the
     * base properties are sent.
     */
    protected fun reportProceedEvent(additionalProperty: Pair<String, Any>? = null) {
        reportEvent(
            eventAction = OnboardingEventAction.PROCEED_CLICKED,
            additionalProperties = additionalProperty?.let { mapOf(it) } ?: emptyMap(),
        )
    }

    protected fun reportEvent(
        eventAction: OnboardingEventAction,
        additionalProperties: Map<String, Any> = emptyMap(),
    ) {
        // With Map.plus, an additional property overwrites a base property that has the same key.
        analyticsResolver.reportOnboardingAction(
            screenName = getAnalyticsScreenName(),
            eventAction = eventAction,
            additionalProperties = baseEventProperties + additionalProperties,
        )
    }

    protected abstract fun getExitDataObject(): BaseExitDataObject

    protected fun proceedToNextOnboardingStage() {
        // For example, from GENDER (index 2), drop(3) leaves FAVOURITE_CATEGORIES and
        // SELECTED_FOR_YOU, and the first one whose check passes is opened. A null stage gives
        // index -1 and drop(0), so the search starts at LOCATION.
        OnboardingStage.entries
            .indexOf(data.stage)
            .let { indexOfStage -> OnboardingStage.entries.drop(indexOfStage + 1) }
            .firstOrNull { onboardingStage -> onboardingStage.shouldShow() }
            ?.also { nextStage ->
                navigateToOnboardingStage(nextStage)
            } ?: run {
                // No stage is left, so the main activity opens with its history cleared and
                // receives the same response.
                goToMainActivityEvent.postEvent(
                    MainActivityParams(
                        clearHistory = true,
                        fromSplash = false,
                        myQuameraResponse = data.myQuameraResponse,
                    ),
                )
            }
        // Finishing is posted with zero delay instead of being called directly, and it happens on
        // both branches above.
        postDelayedAction(
            delay = 0,
            action = {
                finishWithResult(result = getExitDataObject())
            },
        )
    }

    private fun navigateToOnboardingStage(stage: OnboardingStage) {
        // The when is exhaustive over the enum, so a new stage also needs branches in shouldShow
        // and getAnalyticsScreenName.
        when (stage) {
            OnboardingStage.LOCATION -> {
                navigateTo(
                    LocationOnboardingViewModel.EntryDataObject(
                        myQuameraResponse = data.myQuameraResponse,
                    )
                )
            }

            OnboardingStage.NOTIFICATIONS -> {
                navigateTo(
                    NotificationsOnboardingViewModel.EntryDataObject(
                        myQuameraResponse = data.myQuameraResponse,
                    )
                )
            }

            OnboardingStage.GENDER -> {
                navigateTo(
                    GenderOnboardingViewModel.EntryDataObject(
                        myQuameraResponse = data.myQuameraResponse,
                    )
                )
            }

            OnboardingStage.FAVOURITE_CATEGORIES -> {
                navigateTo(
                    FavouriteCategoriesViewModel.EntryDataObject(
                        navigationFlow = SelectedForYouUtils.NavigationFlow.Onboarding(
                            myQuameraResponse = data.myQuameraResponse,
                        )
                    )
                )
            }

            OnboardingStage.SELECTED_FOR_YOU -> {
                navigateTo(
                    SelectedForYouViewModel.EntryDataObject(
                        navigationFlow = SelectedForYouUtils.NavigationFlow.Onboarding(
                            myQuameraResponse = data.myQuameraResponse,
                        )
                    )
                )
            }
        }
    }

    private fun OnboardingStage.shouldShow(): Boolean =
        when (this) {
            // Shown when either the permission is missing or location is turned off.
            OnboardingStage.LOCATION -> !utilsResolver.permissionUtilsIsPermissionGranted(PermissionGroup.LOCATION) ||
                    !utilsResolver.locationUtilsIsLocationEnabled()

            OnboardingStage.NOTIFICATIONS -> !utilsResolver.permissionUtilsIsPermissionGranted(PermissionGroup.NOTIFICATIONS)
            // Shown only when no Gender is cached under the "gender" key.
            OnboardingStage.GENDER -> cacheResolver.getSerializedObject(
                key = "gender",
                objectClass = Gender::class.java,
            ) == null

            // These two stages share the experiment check and split on whether categories exist:
            // null or empty opens FAVOURITE_CATEGORIES, and otherwise SELECTED_FOR_YOU opens. Each
            // check calls the experiment method, which can set its flag again.
            OnboardingStage.FAVOURITE_CATEGORIES -> checkCanStartNewOnboardingSuggestedProvidersExperiment() &&
                    getFavouriteCategories().isNullOrEmpty()

            OnboardingStage.SELECTED_FOR_YOU -> checkCanStartNewOnboardingSuggestedProvidersExperiment() &&
                    !getFavouriteCategories().isNullOrEmpty()
        }

    /**
     * A null stage is reported as the intro screen.
     */
    private fun getAnalyticsScreenName(): OnboardingScreenName = when (data.stage) {
        null -> OnboardingScreenName.INTRO
        OnboardingStage.LOCATION -> OnboardingScreenName.LOCATION
        OnboardingStage.NOTIFICATIONS -> OnboardingScreenName.NOTIFICATIONS
        OnboardingStage.GENDER -> OnboardingScreenName.GENDER
        OnboardingStage.FAVOURITE_CATEGORIES -> OnboardingScreenName.CATEGORY_SELECTED
        OnboardingStage.SELECTED_FOR_YOU -> OnboardingScreenName.SELECTION_EXPLORE
    }

    private fun checkCanStartNewOnboardingSuggestedProvidersExperiment(): Boolean {
        // experiment is skipped while a deep link action is pending
        if (cacheResolver.deepLinkAction != null) {
            // The flag is written on every call while the action is pending, and one proceed can
            // make two calls.
            cacheResolver.setFlag(
                flagName = "check_skipped_new_onboarding_suggested_providers_experiment",
                value = true,
            )
            return false
        }
        // A missing config or feature state counts as false.
        return getConfig()?.selectedForYouFeatureStates?.onboarding == true
    }

    private fun getFavouriteCategories(): Set<Int>? =
        cacheResolver.getFavouriteCategoriesFromCache()


    /**
     * The stage is null for the screen before the listed stages.
     */
    abstract class EntryDataObject(startParams: ViewModelContainerStartParams) : BaseEntryDataObject(
        startParams = startParams,
    ) {
        abstract val myQuameraResponse: MyQuameraResponse?
        abstract val stage: BaseOnboardingViewModel.OnboardingStage?
    }

    /**
     * The order of the entries sets the order of the flow, because proceedToNextOnboardingStage
     * searches the entries after the current one.
     */
    enum class OnboardingStage {
        LOCATION,
        NOTIFICATIONS,
        GENDER,
        FAVOURITE_CATEGORIES,
        SELECTED_FOR_YOU,
    }

}
