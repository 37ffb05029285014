/*
 * A view model for a screen where the user picks up to five favourite categories. On creation it
 * reports an open event, sets up the header for the navigation flow, then loads every category for
 * the cached gender and, after that, the current favourites. Favourites come from the server when
 * logged in and from the cache otherwise. The list shown is built from allCategories and
 * selectedCategoryIds together, and Continue is enabled by comparing the selection with the first
 * loaded set. Continue, back and failed loads all end in finish, which picks the next screen or
 * result.
 */
package net.quamera.customer.mvvm.onboarding

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.ListUtils
import net.quamera.common.ui.buttons.ActionButtonParams
import net.quamera.common.ui.headers.HeaderParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.analytics.features.onboarding.OnboardingEventAction
import net.quamera.customer.lib.connection.request.cust.CategoriesRequest
import net.quamera.customer.lib.connection.response.cust.MyQuameraResponse
import net.quamera.customer.lib.data.FavouriteCategories
import net.quamera.customer.lib.data.cust.CategorySimplified
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.SelectedForYouUtils
import net.quamera.customer.utils.SelectedForYouUtils.NavigationFlow
import net.quamera.customer.utils.SelectedForYouUtils.getFavouriteCategoriesFromCache
import net.quamera.customer.utils.SelectedForYouUtils.saveFavouriteCategoriesToCache
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class FavouriteCategoriesViewModel(
    data: EntryDataObject,
    resolvers: Resolvers
) : BaseOnboardingViewModel<FavouriteCategoriesViewModel.EntryDataObject>(
    data = data,
    resolvers = resolvers
) {
    /**
     * Baseline for continueEnabled; it stays empty when no favourites are found, so any single
     * pick enables Continue.
     */
    private var initialSelectedCategories = setOf<Int>()

    /**
     * Stays empty until the categories response arrives, so the screen first shows no items.
     */
    internal val allCategories = MutableStateFlow(listOf<CategorySimplified>())
    private val selectedCategoryIds = MutableStateFlow(setOf<Int>())

    val headerParams = MutableStateFlow(HeaderParams.createComplex(null))
    /**
     * Rebuilt whenever either flow changes; for categories with ids 1 and 2 and selection {2},
     * only the second item is marked selected.
     */
    val categories: StateFlow<List<CategoryParams>> = combineAsStateInViewModelScope(
        allCategories,
        selectedCategoryIds,
        emptyList()
    ) { categories, selectedIds ->
        categories.map {
            CategoryParams(
                image = it.icon,
                name = it.name.orEmpty(),
                isSelected = selectedIds.contains(it.id),
                onClick = { onCategoryClicked(it.id) }
            )
        }
    }

    // Continue is enabled only once the selection differs from the initially loaded one
    val continueEnabled: StateFlow<Boolean> = selectedCategoryIds.mapAsStateInViewModelScope(initialValue = false) { it != initialSelectedCategories }

    /**
     * The open event is reported before anything loads, and the header is set up before the
     * network request starts.
     */
    init {
        reportEvent(OnboardingEventAction.VIEW_OPENED)
        headerParams.update {
            // Onboarding gets a skip button, while other flows get a left icon: a back arrow in
            // edit mode, otherwise a close icon. Both buttons call backPressed, which ends the
            // screen as a failure.
            if (data.navigationFlow is NavigationFlow.Onboarding) {
                it.copy(
                    button = ClickableContent(
                        content = ActionButtonParams.Content.Text(getString(R.string.skip)),
                        onClick = { backPressed() },
                    )
                )
            } else {
                it.copy(
                    leftIcon = ClickableContent(
                        content = IconParams(
                            iconId = if (data.editMode) R.drawable.control_back else R.drawable.control_close_large,
                            iconTint = QuameraColor.ContentPrimary,
                        ),
                        onClick = { backPressed() },
                    )
                )
            }
        }
        requestCategories()
    }

    /**
     * Returning from the SelectedForYou screen closes this screen with an empty result; other
     * returned data is ignored.
     */
    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectedForYouViewModel.ExitDataObject -> {
                finishWithResult(ExitDataObject())
            }
        }
    }

    override fun backPressed() {
        finish(false)
    }

    override fun getExitDataObject() = ExitDataObject()

    override val baseEventProperties: Map<String, String>
        get() = mapOf(
            "previous_screen" to data.navigationFlow.analyticsPreviousScreen
        )

    /**
     * Logged-in users have the selection sent to the server and the screen finishes only in the
     * success callback; guests finish at once, and finish stores the selection in the cache.
     */
    fun onContinueClicked() {
        if (cacheResolver.isLoggedIn) {
            resolve(
                requestCall = getRequestEndpoint(CategoriesRequest::class.java)
                    .putFavouriteCategories(FavouriteCategories(categoryIds = selectedCategoryIds.value.toList())),
                callback = {
                    finish(true)
                }
            )
        } else {
            finish(true)
        }
    }

    /**
     * A null category list or a request error closes the screen as a failure.
     */
    private fun requestCategories() {
        resolve(
            requestCall = getRequestEndpoint(CategoriesRequest::class.java)
                .getCategories(gender = cacheResolver.gender),
            callback = { response ->
                response.categories?.let { categories ->
                    ListUtils.letNotEmpty(categories) {
                        allCategories.value = it
                        // Favourites are requested only after the full list is stored, so a
                        // restored selection always has items to mark.
                        requestFavouriteCategoriesIfNeeded()
                    }
                } ?: finish(false)
            },
            errorCallback = { finish(false) }
        )
    }

    /**
     * An empty or missing favourites result leaves both the baseline and the selection unchanged.
     */
    internal fun requestFavouriteCategoriesIfNeeded() {
        if (cacheResolver.isLoggedIn) {
            resolve(
                requestCall = getRequestEndpoint(CategoriesRequest::class.java).getFavouriteCategories(),
                callback = { response ->
                    response.favoriteCategories?.toSet()?.takeIf { it.isNotEmpty() }?.let {
                        cacheResolver.saveFavouriteCategoriesToCache(it)
                        // The baseline is set before the selection, so the continueEnabled mapping
                        // compares the new selection with the new baseline and stays false.
                        initialSelectedCategories = it
                        selectedCategoryIds.value = it
                    }
                }
            )
        } else {
            cacheResolver.getFavouriteCategoriesFromCache()?.takeIf { it.isNotEmpty() }?.run {
                initialSelectedCategories = this
                selectedCategoryIds.value = this
            }
        }
    }

    /**
     * A click on a selected id always removes it, even at the limit; with five selected, a click
     * on a sixth shows a warning instead.
     */
    internal fun onCategoryClicked(categoryId: Int) {
        if (selectedCategoryIds.value.contains(categoryId)) {
            selectedCategoryIds.value = selectedCategoryIds.value - categoryId
        } else if (selectedCategoryIds.value.size < MAX_SELECTED_CATEGORIES) {
            selectedCategoryIds.value = selectedCategoryIds.value + categoryId
        } else {
            showWarningToast(R.string.favourite_categories_max_categories_warning)
        }
    }

    /**
     * On success the selection is cached and reported as a comma-joined list, e.g. {3, 7} gives
     * "3,7"; on failure a cancel event is reported.
     */
    private fun finish(success: Boolean = false) {
        if (success) {
            cacheResolver.saveFavouriteCategoriesToCache(selectedCategoryIds.value)
            reportProceedEvent(
                "selected_categories" to selectedCategoryIds.value.joinToString(separator = ",")
            )
        } else {
            reportEvent(OnboardingEventAction.CANCEL_CLICKED)
        }

        when {
            // Branch order matters: onboarding always moves to the next stage whatever the
            // outcome, edit mode returns the selection count, a success elsewhere opens
            // SelectedForYou, and anything else closes with an empty result.
            data.navigationFlow is NavigationFlow.Onboarding -> proceedToNextOnboardingStage()
            data.editMode -> finishWithResult(ExitDataObject(favouriteCategoriesAmount = selectedCategoryIds.value.size).applyResult(success))
            success -> navigateTo(SelectedForYouViewModel.EntryDataObject(navigationFlow = data.navigationFlow))
            else -> finishWithResult(ExitDataObject())
        }
    }

    data class CategoryParams(
        val image: String?,
        val name: String,
        val isSelected: Boolean,
        val onClick: () -> Unit
    )

    /**
     * Fixes the start params and onboarding stage for this screen; editMode only changes the
     * header icon and how finish exits.
     */
    data class EntryDataObject(
        val navigationFlow: NavigationFlow,
        val editMode: Boolean = false
    ) : BaseOnboardingViewModel.EntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.FAVOURITE_CATEGORIES
    ) {
        override val stage: BaseOnboardingViewModel.OnboardingStage =
            BaseOnboardingViewModel.OnboardingStage.FAVOURITE_CATEGORIES
        /**
         * Only the onboarding flow carries a MyQuameraResponse; in every other flow this is null.
         */
        override val myQuameraResponse: MyQuameraResponse? =
            (navigationFlow as? NavigationFlow.Onboarding)?.myQuameraResponse
    }

    data class ExitDataObject(
        val favouriteCategoriesAmount: Int? = null
    ) : BaseExitDataObject()

    companion object {
        /**
         * Cap enforced in onCategoryClicked; no other code checks the selection size.
         */
        const val MAX_SELECTED_CATEGORIES = 5
    }
}
