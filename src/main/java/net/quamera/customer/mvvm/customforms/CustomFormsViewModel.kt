/*
 * Loads custom forms page by page and exposes them as a screen state for a list UI. Each request
 * asks the CustomFormsRequest endpoint for page nextPageIndex of FORMS_ON_PAGE items, appends the
 * result to customForms and clears the loading flag; state is derived from customForms, so every
 * append or reset changes what the UI shows. Scrolling to the end asks for the next page only
 * while the server count exceeds the loaded size and no request is running. A successful return
 * from the signing screen clears the list and reloads from page 1. Tapping a row opens either the
 * signed-form screen or the signing screen.
 */
package net.quamera.customer.mvvm.customforms

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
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
import net.quamera.customer.lib.data.consentforms.CustomForm
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.utils.NavigationUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

/**
 * Page size sent with every request; a server count of 45 is loaded as pages 1, 2 and 3 with 20,
 * 20 and 5 forms.
 */
private const val FORMS_ON_PAGE = 20

class CustomFormsViewModel(
    private val data: EntryDataObject,
    resolvers: Resolvers,
) : BaseViewModel<CustomFormsViewModel.EntryDataObject>(resolvers) {

    sealed interface State {
        data object Init : State
        data object Empty : State
        data class Content(val params: List<ListingBasicParams> = emptyList()) : State
    }

    class EntryDataObject(val openSingleCustomForm: Boolean = false) :
        BaseEntryDataObject(NavigationUtils.ActivityStartParams.CUSTOM_FORMS)

    class ExitDataObject : BaseExitDataObject()

    /**
     * Returns false; the first successful response calls setInitialDataLoaded() instead.
     */
    override fun setInitialDataLoadedInInit() = false

    /**
     * Total number of forms reported by the last response, compared with the loaded list size to
     * decide whether more pages exist.
     */
    private var allCustomFormsCount = 0
    /**
     * One-based page to request next; it only advances on success, so a failed request leaves the
     * same page to be asked for again.
     */
    private var nextPageIndex = 1

    /**
     * Forms from all pages loaded so far, in arrival order; the only source that state is mapped
     * from.
     */
    private val customForms = MutableStateFlow<List<CustomForm>>(emptyList())
    /**
     * True while a request is in flight; cleared in both the success and the failure callback.
     */
    val loading = MutableStateFlow(false)
    val state: StateFlow<State>

    init {
        // Until the first mapping the state is Init; afterwards an empty list, including the one
        // set by a reset, maps to Empty.
        state = customForms.mapAsStateInViewModelScope(State.Init) {
            if (it.isNotEmpty()) State.Content(mapToListingBasicParams(it))
            else State.Empty
        }
        // The first page is requested as soon as the view model is built.
        requestCustomForms()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        // Only a successful signing result reloads. The page index is reset and the list cleared
        // before requesting, so page 1 replaces the old rows instead of being appended to them.
        if (data is CustomFormSignViewModel.ExitDataObject && data.isResultOk()) {
            nextPageIndex = 1
            customForms.update { emptyList() }
            requestCustomForms()
        }
    }

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    private fun requestCustomForms() {
        loading.update { true }
        resolve(
            (getRequestEndpoint(CustomFormsRequest::class.java)).get(nextPageIndex, FORMS_ON_PAGE),
            { response ->
                allCustomFormsCount = response.count
                nextPageIndex++
                customForms.update {
                    // A null form list is treated as an empty page, but the page index has already
                    // advanced.
                    it + (response.customForms ?: emptyList())
                }
                loading.update { false }
                // A single unsigned form is opened for signing right away when requested
                if (allCustomFormsCount == 1) {
                    // With a total of one, the only form is the first element of the accumulated
                    // list.
                    val customForm = customForms.value.first()
                    if (data.openSingleCustomForm) {
                        // A null or empty signed value counts as unsigned.
                        if (customForm.signed.isNullOrEmpty()) {
                            navigateTo(CustomFormSignViewModel.EntryDataObject.WithData(listOf(customForm)))
                        }
                    }
                }
                setInitialDataLoaded()
            },
            false,
            {
                loading.update { false }
            }
        )
    }

    fun onScrollEndReached() {
        // For example, with a count of 45 and 40 loaded while idle, page 3 is requested; with 45
        // of 45 loaded, nothing happens.
        if (allCustomFormsCount > customForms.value.size && !loading.value) {
            requestCustomForms()
        }
    }

    private fun mapToListingBasicParams(customForms: List<CustomForm>): List<ListingBasicParams> {
        // Each form becomes one row. The first line shows the business name. The second line shows
        // the formatted signing date joined with the title, or the not-signed text in the negative
        // colour.
        return customForms.map { customForm ->
            ListingBasicParams(
                verticalAlign = ListingBasicParams.VerticalAlign.Center,
                mainTextsParams = TextsParams(
                    TextParams.Basic(
                        customForm.businessName ?: "",
                        QuameraTextStyle.LabelM,
                        QuameraColor.ContentPrimary
                    ),
                    TextParams.Basic(
                        text = customForm.signed?.let { signed ->
                            StringUtils.format2Values(
                                localizationHelperResolver.formatMediumDate(
                                    DateFormatUtils.formatAsDate(
                                        signed,
                                        DateFormatUtils.FORMAT_ONLY_DATE
                                    )
                                ),
                                customForm.formTitle,
                                StringUtils.Format2Values.DOT_WITH_SPACES
                            )
                        } ?: getString(R.string.custom_form_not_signed),
                        style = QuameraTextStyle.ParagraphM,
                        color = if (customForm.signed != null) QuameraColor.ContentPrimary
                        else QuameraColor.ContentNegative
                    )
                ),
                endIcon = ClickableContent(
                    IconParams(iconId = R.drawable.control_chevron_right_small)
                ),
                onClick = {
                    if (!customForm.signed.isNullOrEmpty()) {
                        // A form with a non-empty signed value opens the signed-form screen. Any
                        // other form goes to signing as a one-item list, the same way as the
                        // single-form case above.
                        navigateTo(CustomFormSignedViewModel.EntryDataObject(customForm))
                    } else {
                        navigateTo(CustomFormSignViewModel.EntryDataObject.WithData(listOf(customForm)))
                    }
                },
            )
        }
    }
}
