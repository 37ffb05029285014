/*
 * Shows one survey page. It reads the SurveyPoint from its arguments, asks the activity's
 * SurveyViewModel for a page view model, and uses it to inject and bind SurveyPageView. The page
 * view model must exist before the view is injected, because the theme and dependencies come from
 * it. The date and file pickers report back through onActivityResult. The date picker sends its
 * point id in the result intent. The file picker's point id is stored on the activity's
 * SurveyViewModel before the picker starts. Choosing a language throws away the page view model
 * and builds a new one.
 */
package com.talsano.surveys.presentation.page

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.talsano.surveys.R
import com.talsano.surveys.SurveyActivity
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.theme.ColorScheme
import com.talsano.surveys.presentation.base.SurveyViewModel
import com.talsano.surveys.presentation.cta.CallToActionUtil
import com.talsano.surveys.presentation.date.DateQuestionViewModel
import com.talsano.surveys.presentation.date.micro.MicroDatePickerFragment
import com.talsano.surveys.presentation.fileupload.FilePickerIntentFactory
import com.talsano.surveys.presentation.fileupload.FilePickerRequest
import com.talsano.surveys.presentation.fileupload.FileUploadQuestionViewModel
import com.talsano.surveys.presentation.fileupload.PickedFile
import com.talsano.surveys.presentation.fileupload.PickedFileResolver
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

private const val DATE_REQUEST_CODE = 100
private const val FILE_PICKER_REQUEST_CODE = 101
private const val DATE_PICKER_TAG = "datePicker"
private const val INVALID_POINT_ID = -1L

class SurveyPageFragment : Fragment(R.layout.fragment_micro_survey_page) {

    /**
     * Looked up again on every access through requireView, so using it before onViewCreated or
     * after onDestroyView throws.
     */
    private val pageView: SurveyPageView
        get() = requireView().findViewById(R.id.fragment_micro_survey_page_view)

    /**
     * Throws if the host activity is not a SurveyActivity or its surveyViewModel is null.
     */
    private val surveyViewModel: SurveyViewModel
        get() = checkNotNull((requireActivity() as SurveyActivity).surveyViewModel)

    /**
     * Computed once per fragment instance, so rebuildPage reuses the same point. On API 33 and
     * above the typed getParcelable is used.
     */
    private val surveyPoint: SurveyPoint by lazy {
        requireArguments().let { bundle ->
            if (Build.VERSION.SDK_INT >= 33) {
                bundle.getParcelable(SURVEY_POINT_ARG, SurveyPoint::class.java)
            } else {
                @Suppress("DEPRECATION")
                bundle.getParcelable<SurveyPoint>(SURVEY_POINT_ARG)
            }
        } ?: throw IllegalStateException("SurveyPoint argument is missing.")
    }

    private lateinit var pageViewModel: SurveyPageViewModel

    /**
     * createPageViewModel has to run first, because the theme, the view dependencies and the bound
     * data all come from pageViewModel.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        createPageViewModel()
        val theme = checkNotNull(pageViewModel.getSurveyTheme(requireContext()))
        pageView.inject(
            pageViewModel.viewDependencies,
            theme.colorScheme
        )
        bindPage()
        drawStatusBarColor(theme.colorScheme)
        setupListeners()
    }

    private fun createPageViewModel() {
        // The validation and open-link callbacks are set before pageViewModel is assigned. The
        // picker wiring comes after it, because that wiring reads
        // pageViewModel.questionViewModels.
        val viewModel = surveyViewModel.enterPage(surveyPoint).also {
            it.onValidationChanged = {
                pageView.updateValidationState(it.validationState)
            }
            it.onOpenLinkRequested = { link ->
                CallToActionUtil.openCtaLink(
                    ctaLink = link,
                    context = requireContext(),
                    logger = it.logger
                )
            }
        }
        pageViewModel = viewModel
        wireDatePickerRequests()
        wireFilePickerRequests()
    }

    private fun wireDatePickerRequests() {
        pageViewModel.questionViewModels.forEach { vm ->
            if (vm is DateQuestionViewModel) {
                vm.onShowDatePickerRequested = { currentDate ->
                    showDatePicker(vm.pointId, currentDate)
                }
            }
        }
    }

    private fun showDatePicker(pointId: Long, currentDate: com.talsano.surveys.utils.TalsanoLocalDate?) {
        val datePicker = MicroDatePickerFragment.newInstance(currentDate, pointId)
        // The target fragment and request code send the picker's result to this fragment's
        // onActivityResult, where the request code is used to route it.
        datePicker.setTargetFragment(this@SurveyPageFragment, REQUEST_CODE_DATE_PICKER)
        datePicker.show(parentFragmentManager, "datePicker")
    }

    private fun wireFilePickerRequests() {
        pageViewModel.questionViewModels.forEach { vm ->
            if (vm is FileUploadQuestionViewModel) {
                vm.onShowFilePickerRequested = { request ->
                    showFilePicker(vm.pointId, request)
                }
            }
        }
    }

    /**
     * The pending point id is saved only when a picker activity actually started. Otherwise the
     * failure is logged and there is no pending pick.
     */
    private fun showFilePicker(pointId: Long, request: FilePickerRequest) {
        val started = startFilePicker(FilePickerIntentFactory.create(request))
        if (started) {
            surveyViewModel.pendingFilePickerPointId = pointId
        }
    }

    private fun startFilePicker(intent: Intent): Boolean = try {
        startActivityForResult(intent, REQUEST_CODE_FILE_PICKER)
        true
    } catch (e: ActivityNotFoundException) {
        pageViewModel.logger.error(
            tag = "Presentation",
            message = "No system file picker available",
            throwable = e
        )
        false
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both handlers depend on the view. The file path launches in viewLifecycleOwner's scope,
        // which throws when there is no view, so results that arrive without a view are ignored.
        if (view == null) {
            return
        }

        when (requestCode) {
            REQUEST_CODE_DATE_PICKER -> handleDatePickerResult(resultCode, data)
            REQUEST_CODE_FILE_PICKER -> handleFilePickerResult(resultCode, data)
        }
    }

    /**
     * A cancelled pick, a missing date, or a point id that matches no date question leaves the
     * answer unchanged. A missing point id becomes -1.
     */
    private fun handleDatePickerResult(resultCode: Int, data: Intent?) {
        if (resultCode != Activity.RESULT_OK || data == null) return

        val selectedLocalDate = if (Build.VERSION.SDK_INT >= 33) {
            data.getParcelableExtra("selected_date", com.talsano.surveys.utils.TalsanoLocalDate::class.java)
        } else {
            @Suppress("DEPRECATION")
            data.getParcelableExtra<com.talsano.surveys.utils.TalsanoLocalDate>("selected_date")
        }

        val pointId = data.getLongExtra("point_id", -1L)

        if (selectedLocalDate != null) {
            findQuestionViewModel<DateQuestionViewModel>(pointId)
                ?.onDateSelected(selectedLocalDate)
        }
    }

    private fun handleFilePickerResult(resultCode: Int, data: Intent?) {
        // Reuse the pointId stored before starting the picker
        val pointId = surveyViewModel.pendingFilePickerPointId ?: return
        // The id is cleared before resultCode is checked, so a cancelled pick does not leave an
        // old id behind for a later result to match.
        surveyViewModel.pendingFilePickerPointId = null

        if (resultCode != Activity.RESULT_OK) {
            return
        }

        val uri: Uri = data?.data ?: return

        val resolver = PickedFileResolver(requireContext(), pageViewModel.logger)
        // The URI is resolved on the IO dispatcher and the result is delivered back on the scope's
        // main dispatcher. The coroutine is cancelled if the view is destroyed first.
        viewLifecycleOwner.lifecycleScope.launch {
            val picked = withContext(Dispatchers.IO) { resolver.resolve(uri) }
            deliverPickResult(pointId, picked)
        }
    }

    /**
     * Returns the first question view model of type T whose pointId matches, or null if none does.
     */
    private inline fun <reified T : QuestionViewModel> findQuestionViewModel(pointId: Long): T? =
        pageViewModel.questionViewModels.filterIsInstance<T>().firstOrNull { it.pointId == pointId }

    private fun deliverPickResult(pointId: Long, picked: PickedFile?) {
        val vm = findQuestionViewModel<FileUploadQuestionViewModel>(pointId) ?: return
        // A null result from the resolver is reported to the question as a failed pick.
        if (picked != null) vm.onFilePicked(picked) else vm.onFilePickFailed()
    }

    /**
     * Binds the data, then the current validation state, then saves the page state, and only then
     * tells the view model it is attached.
     */
    private fun bindPage() {
        pageView.bindData(pageViewModel.getBindingData(requireContext()))
        pageView.updateValidationState(pageViewModel.validationState)
        pageViewModel.savePageState()
        pageViewModel.onAttachedToPage()
    }

    private fun drawStatusBarColor(colorScheme: ColorScheme) {
        // A full-screen page uses the scheme's answer color and any other page uses transparent.
        // The flag is needed for the window to draw the status bar color. The change stays on the
        // activity's window.
        val statusBarColor = if (pageViewModel.isFullScreen()) colorScheme.answer else Color.TRANSPARENT
        requireActivity().window.apply {
            @Suppress("DEPRECATION")
            addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            @Suppress("DEPRECATION")
            this.statusBarColor = statusBarColor
        }
    }

    /**
     * These lambdas read pageViewModel each time they run, so after rebuildPage they reach the new
     * view model without being set again.
     */
    private fun setupListeners() {
        pageView.onCloseSurveyClick = { pageViewModel.onSurveyClosed() }
        pageView.onSubmitClick = { pageViewModel.onSubmit() }
        pageView.onBackClick = { pageViewModel.onBack() }
        pageView.onPoweredByClick = { pageViewModel.onPoweredByClick(requireActivity()) }
        pageView.onDisclaimerToggle = { enabled -> pageViewModel.onDisclaimerToggle(enabled) }
        pageView.onLanguageSelected = { languageCode ->
            pageViewModel.onLanguageSelected(languageCode)
            rebuildPage()
        }
    }

    /**
     * The old view model is disposed and its state saved before a new one is built. That rebuild
     * sets the callbacks and picker wiring again, and the page is then rebound. The theme
     * injection and the view listeners are kept.
     */
    private fun rebuildPage() {
        pageViewModel.dispose()
        pageViewModel.savePageState()
        createPageViewModel()
        bindPage()
    }

    override fun onStop() {
        super.onStop()
        pageViewModel.savePageState()
    }

    override fun onDestroyView() {
        // Dispose runs before super, while the view and its callbacks still exist.
        pageViewModel.dispose()
        super.onDestroyView()
    }

    companion object {
        /**
         * Key for the page's SurveyPoint in the fragment arguments, read by surveyPoint.
         */
        const val SURVEY_POINT_ARG = "SURVEY_POINT"

        /**
         * These codes tell the date and file results apart in onActivityResult.
         */
        private const val REQUEST_CODE_DATE_PICKER = 100
        private const val REQUEST_CODE_FILE_PICKER = 101

    }
}
