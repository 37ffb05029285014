/*
 * Loads a paged list of custom forms, shows each form as a listing row, and routes a tap to the
 * signing or signed screen. requestCustomForms fetches one page of 20 at nextPageIndex, appends
 * the results to customForms and stores the server's total count. state combines customForms with
 * the loading flag. onScrollEndReached fetches the next page only while fewer forms are held than
 * the total and no request is running. A successful result from the form screen clears the list
 * and reloads from page 1.
 */
package net.quamera.customer.mvvm.customforms

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.DateFormatUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.common.ui.listings.ListingBasicParams
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.listings.TextsParams
import net.quamera.common.ui.utils.QuameraColor
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.common.ui.utils.ClickableContent
import net.quamera.common.ui.utils.IconParams
import net.quamera.customer.R
import net.quamera.customer.lib.connection.request.cust.customforms.CustomFormsRequest
import net.quamera.customer.lib.connection.response.cust.CustomFormsResponse
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.LegacyResultResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.customer.utils.featuremanagement.FeatureFlags

class CustomFormsNewViewModel(
    private val data: CustomFormsNewViewModel.EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CustomFormsNewViewModel.EntryDataObject>(resolvers) {

    /**
     * Total reported by the latest response; onScrollEndReached compares it with the loaded size
     * to tell whether more pages remain.
     */
    private var allCustomFormsCount = 0
    /**
     * One-based page for the next request, advanced only on success, so after the first page it is
     * 2.
     */
    private var nextPageIndex = 1

    /**
     * Accumulates every page loaded so far; each response is appended rather than replacing
     * earlier pages.
     */
    private val customForms = MutableStateFlow<List<CustomForm>>(emptyList())

    private val loading = MutableStateFlow(false)

    /**
     * Any empty list maps to Empty whatever the loading flag is, so the flag reaches the screen
     * only through Content.
     */
    val state: StateFlow<State> = flowCombineAsStateInViewModelScope(
        customForms,
        loading,
        State.Init,
    ) { customForm, loading ->
        if (customForm.isNotEmpty()) {
            State.Content(customForm.mapToListingBasicParams(), loading = loading)
        } else {
            State.Empty
        }
    }

    init {
        // Starts loading the first page as soon as the view model is created.
        requestCustomForms()
    }

    override fun legacyBeBackWithData(
        requestCode: Int,
        resultCode: Int,
        result: Any?,
        legacyResultResolver: LegacyResultResolver
    ) {
        // 112: custom form request code, -1: result OK
        if (requestCode == 112 && resultCode == -1) {
            // The page and list must both be reset, otherwise the reloaded first page would be
            // appended after the stale forms.
            nextPageIndex = 1
            customForms.value = emptyList()
            requestCustomForms()
        }
    }

    override fun backPressed() {
        // Back always closes the screen with an empty exit object.
        finishWithResult(ExitDataObject())
    }

    private fun requestCustomForms() {
        // Set before the request so that onScrollEndReached will not start a second, overlapping
        // load.
        loading.value = true
        // On success the total is stored, the page advances, and the forms are appended, with a
        // null list treated as empty. On error only the loading flag is cleared, so the same page
        // is requested again next time.
        resolve(
            getRequestEndpoint(CustomFormsRequest::class.java).get(
                nextPageIndex,
                // page size
                20,
            ),
            callback = { response: CustomFormsResponse ->
                allCustomFormsCount = response.count
                nextPageIndex++
                customForms.value += response.customForms.orEmpty()
                loading.value = false
                if (allCustomFormsCount == 1) {
                    // A total of one means the only form arrived on the first page, so first()
                    // picks it.
                    customForms.value.first().run {
                        if (data.openSingleCustomForm) {
                            // A form that is already signed stays in the list; this return leaves
                            // only the callback.
                            if (!signed.isNullOrEmpty()) return@resolve
                            // The flag chooses between the new form screen, which receives no form
                            // data, and the legacy signing event that carries this form.
                            if (externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_CUSTOM_FORM)) {
                                navigateTo(CustomFormNewViewModel.EntryDataObject())
                            } else {
                                goToCustomFormSigningModeEvent.sendInViewModelScope(this)
                            }
                        }
                    }
                }
            },
            showLoader = false,
            errorCallback = { loading.value = false },
        )
    }

    fun onScrollEndReached() {
        // With a total of 45 and 40 loaded, page 3 is requested; once all 45 are loaded, no
        // further request is made.
        if (allCustomFormsCount > customForms.value.size && !loading.value) {
            requestCustomForms()
        }
    }

    private fun List<CustomForm>.mapToListingBasicParams(): List<ListingBasicParams> =
        map { customForm ->
            ListingBasicParams(
                mainTextsParams = TextsParams(
                    mainText = TextParams.Basic(
                        text = customForm.businessName.orEmpty(),
                        style = QuameraTextStyle.LabelM,
                        color = QuameraColor.ContentPrimary,
                    ),
                    secondaryText = TextParams.Basic(
                        text = customForm.signed?.let {
                            // A signed form shows its signing date followed by the form title,
                            // while an unsigned form shows a fixed "not signed" string in the
                            // negative colour.
                            StringUtils.format2Values(
                                first = localizationHelperResolver.formatMediumDate(
                                    DateFormatUtils.formatAsDate(
                                        date = it,
                                        dateFormat = DateFormatUtils.FORMAT_ONLY_DATE,
                                    ),
                                ),
                                second = customForm.formTitle,
                                format = StringUtils.Format2Values.DOT_WITH_SPACES,
                            )
                        } ?: getString(R.string.custom_form_not_signed),
                        style = QuameraTextStyle.ParagraphM,
                        color = if (customForm.signed != null) {
                            QuameraColor.ContentPrimary
                        } else {
                            QuameraColor.ContentNegative
                        },
                    ),
                ),
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                contentSectionParams = ClickableContent(
                    icon = IconParams(R.drawable.control_chevron_right_small),
                ),
                onClick = {
                    if (externalToolsResolver.featureFlagsGet(FeatureFlags.REFACTOR_CUSTOM_FORM)) {
                        navigateTo(CustomFormNewViewModel.EntryDataObject())
                    } else {
                        // The legacy path uses signing mode when signed is null or empty, and
                        // signed mode otherwise.
                        if (customForm.signed.isNullOrEmpty()) {
                            goToCustomFormSigningModeEvent.sendInViewModelScope(customForm)
                        } else {
                            goToCustomFormSignedModeEvent.sendInViewModelScope(customForm)
                        }
                    }
                },
            )
        }

    sealed interface State {
        data object Init : State
        data object Empty : State
        data class Content(
            val params: List<ListingBasicParams> = emptyList(),
            val loading: Boolean = false
        ) : State
    }

    /**
     * When openSingleCustomForm is true, the list opens a lone unsigned form straight away.
     */
    class EntryDataObject(
        val openSingleCustomForm: Boolean = false,
    ) : BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORMS_NEW)

    class ExitDataObject : BaseExitDataObject()
}
