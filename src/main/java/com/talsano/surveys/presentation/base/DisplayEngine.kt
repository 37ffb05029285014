/*
 * Drives one survey at a time from start to finish. startSurvey resets the per-survey state,
 * pushes the first displayable point onto the observable and launches the survey screen.
 * Activities register listeners to receive layout changes and finish requests. Each submitted page
 * is stored in SurveyStore for display logic and text recall, reported to AnswersManager on the
 * main scope, and then followed by the next point or by finishSurvey. The history stack supports
 * going back, and submittedPointIds marks answers that overwrite earlier ones.
 */
package com.talsano.surveys.presentation.base

import android.content.Context
import com.talsano.surveys.AnswersManager
import com.talsano.surveys.TextRecallingManager
import com.talsano.surveys.components.displayLogic.toQuestionSuggestion
import com.talsano.surveys.components.surveyLogic.SurveyLogic
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.logic.display.DisplayLogicController
import com.talsano.surveys.core.logic.display.models.QuestionAnswered
import com.talsano.surveys.core.providers.LocaleProvider
import com.talsano.surveys.display.DisplayStore
import com.talsano.surveys.entities.models.SurveyPointDisplayRequest
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.SurveyMessages
import com.talsano.surveys.entities.survey.questions.DisclaimerSettings
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.date.SurveyPointDateSettings
import com.talsano.surveys.entities.survey.questions.question.fileUpload.SurveyPointFileUploadSettings
import com.talsano.surveys.entities.survey.questions.question.matrix.SurveyPointMatrixSettings
import com.talsano.surveys.entities.survey.questions.question.multiple.SurveyPointMultipleSettings
import com.talsano.surveys.entities.survey.questions.question.rating.SurveyPointRatingSettings
import com.talsano.surveys.entities.survey.questions.question.single.SurveyPointSingleSettings
import com.talsano.surveys.entities.survey.questions.question.text.SurveyPointTextSettings
import com.talsano.surveys.entities.survey.theme.Theme
import com.talsano.surveys.helpers.BehaviourObservable
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.helpers.url.UrlBuilder
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRepository
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadContext
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadRepository
import com.talsano.surveys.infrastructure.storage.survey.SurveyAnswerFactory
import com.talsano.surveys.infrastructure.storage.survey.SurveyStore
import com.talsano.surveys.platform.files.FileUploadStore
import com.talsano.surveys.presentation.design.DisplayDesignEngine
import com.talsano.surveys.presentation.page.QuestionViewModelFactory
import com.talsano.surveys.presentation.page.ResolvedQuestionTexts
import com.talsano.surveys.presentation.page.SurveyPageAnswer
import com.talsano.surveys.presentation.page.SurveyPageConfiguration
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.MonotonicTimeProvider
import com.talsano.surveys.workspace.WorkspaceProvider
import java.util.UUID
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Runs the survey on screen: starts the survey screen, hands it the point to show, records the
 * answers of each submitted page and picks the next point by the survey's logic and display
 * logic. One survey runs at a time.
 */
internal class DisplayEngine(
    private val activityLauncher: TalsanoActivityLauncher,
    private val answersManager: AnswersManager,
    private val displayDesignEngine: DisplayDesignEngine,
    private val displayStore: DisplayStore,
    private val textRecallingManager: TextRecallingManager,
    private val surveyStore: SurveyStore,
    private val urlBuilder: UrlBuilder,
    val viewDependencies: ViewDependencies,
    private val surveyLogic: SurveyLogic,
    private val displayLogicController: DisplayLogicController,
    private val followUpQuestionRepository: FollowUpQuestionRepository,
    private val fileUploadStore: FileUploadStore,
    private val fileUploadRepository: FileUploadRepository,
    private val monotonicTimeProvider: MonotonicTimeProvider,
    private val appStateProvider: AppStateProvider,
    val logger: SdkLogger,
    val localeProvider: LocaleProvider,
    private val workspaceProvider: WorkspaceProvider,
) {
    /**
     * Main dispatcher, so the coroutines below touch the history, the observable and the listeners
     * on the main thread. SupervisorJob keeps one failed launch from cancelling the scope.
     */
    private val scope = CoroutineScope(Dispatchers.Main + SupervisorJob())
    /**
     * Keyed by activity uuid. A linked map keeps the listeners in registration order.
     */
    private val activityListeners = linkedMapOf<String, ActivityListener>()
    /**
     * Points shown, in order. The last entry is the point on screen.
     */
    private val history = ArrayDeque<SurveyPoint>()
    /**
     * Ids answered at least once in this survey. A later answer to the same id is reported as
     * overwritten.
     */
    private val submittedPointIds = mutableSetOf<Long>()
    /**
     * A new random value is set for each started survey, and answers and file uploads carry it.
     */
    private var responseUuid = ""
    private var startedAtMs = 0L

    /**
     * The last request stays, so a survey screen that resumes shows the current point.
     */
    val surveyPointObservable = BehaviourObservable<SurveyPointDisplayRequest>()

    /**
     * Volatile so threads other than the main one see the survey being set or cleared.
     */
    @Volatile
    var currentSurvey: Survey? = null
        private set

    /**
     * Without a running survey, default messages are returned.
     */
    val surveyMessages: SurveyMessages
        get() = currentSurvey?.messages ?: SurveyMessages()

    /**
     * False when a survey is already on screen, the survey has no point to show or the screen
     * cannot start.
     */
    fun startSurvey(survey: Survey): Boolean {
        // A second survey is refused while one is running.
        if (currentSurvey != null) return false
        // Cleared before the first point is chosen, so display logic does not see answers from an
        // earlier survey.
        surveyStore.clear()
        // Display logic is evaluated from index 0, so the first point whose logic passes is shown.
        val firstPoint = firstDisplayablePoint(survey, 0) ?: return false
        currentSurvey = survey
        responseUuid = UUID.randomUUID().toString()
        startedAtMs = System.currentTimeMillis()
        history.clear()
        submittedPointIds.clear()
        fileUploadRepository.sweepStagedFiles()
        // The point is published before the activity launches. The observable keeps it, so the new
        // screen receives it once it subscribes.
        show(firstPoint, isNavigatingBack = false)
        // On launch failure only currentSurvey is reset, so a later startSurvey is allowed again.
        if (!activityLauncher.launchSurveyActivity()) {
            currentSurvey = null
            return false
        }
        logger.info(TAG, "Survey ${survey.id} started")
        answersManager.surveySeen(survey)
        return true
    }

    fun setActivityListener(listener: ActivityListener, activityUuid: String) {
        activityListeners[activityUuid] = listener
    }

    fun clearActivityListener(activityUuid: String) {
        activityListeners.remove(activityUuid)
    }

    fun setLayoutDirection(layoutDirection: Int) {
        activityListeners.values.forEach { it.setLayoutDirection(layoutDirection) }
    }

    /**
     * The survey's theme, or the workspace's first theme when the survey names none.
     */
    fun getSurveyTheme(context: Context): Theme? {
        val workspace = workspaceProvider.provideWorkspace() ?: return null
        // A theme id missing from the workspace falls back to the first theme in the map's
        // iteration order.
        val configuration = currentSurvey?.themeId?.let { workspace.themes[it] } ?: workspace.themes.values.firstOrNull() ?: return null
        return displayStore.getCurrentTheme(configuration, context)
    }

    fun provideDesignFactory(): DisplayDesignEngine = displayDesignEngine

    /**
     * The close is reported before finishSurvey, because finishSurvey sets currentSurvey to null.
     */
    fun surveyClosed() {
        currentSurvey?.let { answersManager.surveyClosed(it) }
        finishSurvey()
    }

    /**
     * Workspace, survey and response uuid are captured at creation. The factory's lambdas keep
     * using them even after the survey ends or another starts.
     */
    fun createQuestionViewModelFactory(): QuestionViewModelFactory {
        val workspace = workspaceProvider.provideWorkspace()
        val survey = currentSurvey
        val responseUuid = responseUuid
        return QuestionViewModelFactory(
            followUpQuestionRepository = followUpQuestionRepository,
            mainDispatcher = Dispatchers.Main.immediate,
            followUpLimitProvider = { workspace?.followUpLimit ?: 0 },
            fileUploadLimitsProvider = { workspace?.fileUploadLimits ?: com.talsano.surveys.entities.survey.FileUploadLimits(null, null) },
            fileUploadStore = fileUploadStore,
            fileUploadRepository = fileUploadRepository,
            fileUploadContextProvider = { pointId -> FileUploadContext(survey?.id.orEmpty(), responseUuid, pointId) },
            monotonicTimeProvider = monotonicTimeProvider,
            appStateProvider = appStateProvider,
            logger = logger,
        )
    }

    fun resolveTexts(surveyPoint: SurveyPoint): ResolvedQuestionTexts {
        val messages = surveyMessages
        // Only question and NPS points carry a label or hint. For other points the label is empty
        // and the hint falls back to the survey's comment label.
        val questionLabel = (surveyPoint as? SurveyQuestionSurveyPoint)?.questionLabel ?: (surveyPoint as? SurveyNpsSurveyPoint)?.questionLabel
        val commentHint = (surveyPoint as? SurveyQuestionSurveyPoint)?.commentHint ?: (surveyPoint as? SurveyNpsSurveyPoint)?.commentHint
        return ResolvedQuestionTexts(
            title = textRecallingManager.recall(surveyPoint.content),
            introduction = textRecallingManager.recall(surveyPoint.introduction.orEmpty()),
            questionLabel = questionLabel.orEmpty(),
            commentHint = commentHint ?: messages.commentLabel,
            addFileLabel = messages.addFileLabel,
            uploadingLabel = messages.uploadingLabel,
            stillUploadingLabel = messages.stillUploadingLabel,
        )
    }

    fun disclaimerSettingsOf(surveyPoint: SurveyPoint): DisclaimerSettings? = when (surveyPoint) {
        is SurveyQuestionSurveyPoint -> surveyPoint.settings.disclaimerSettings
        is SurveyNpsSurveyPoint -> surveyPoint.settings.disclaimerSettings
        is SurveyFormSurveyPoint -> surveyPoint.settings.disclaimerSettings
        else -> null
    }

    /**
     * With no survey settings, the page is not full screen, shows the footer and has no navigation
     * buttons. isFirstSurveyPoint compares with the oldest history entry.
     */
    fun getPageConfiguration(surveyPoint: SurveyPoint): SurveyPageConfiguration {
        val settings = currentSurvey?.settings
        return SurveyPageConfiguration(
            isFullScreen = settings?.isFullScreen == true,
            isFooterVisible = settings?.isFooterVisible != false,
            isFirstSurveyPoint = history.firstOrNull()?.id == surveyPoint.id,
            hasNavigationButtons = settings?.hasNavigationButtons == true,
        )
    }

    fun canNavigateBack(): Boolean = history.size > 1

    fun wasQuestionSubmitted(pointId: Long): Boolean = pointId in submittedPointIds

    fun poweredByUrl(): String? = workspaceProvider.provideWorkspace()?.poweredByUrl
        ?.let { urlBuilder.build(it, mapOf("utm_source" to "android_sdk", "utm_medium" to "survey")) }

    /**
     * The current point is popped and the previous one is shown again without being pushed, so it
     * stays in history once.
     */
    fun navigateBack() {
        if (history.size <= 1) return
        history.removeLast()
        show(history.last(), isNavigatingBack = true)
    }

    /**
     * Records the page's answers in order, then shows the next point or ends the survey.
     */
    fun onPageSubmitted(answer: SurveyPageAnswer, languageCode: String?) {
        // Submissions arriving after the survey ended are ignored.
        val survey = currentSurvey ?: return
        // Answers whose point id is not in the survey are skipped.
        val answered = answer.pointAnswers.mapNotNull { pointAnswer ->
            survey.points.firstOrNull { it.id == pointAnswer.pointId }?.let { it to pointAnswer.answers }
        }
        // Computed before the ids are marked. A first answer reports false, and a resubmission
        // after going back reports true.
        val overwritten = answered.map { (point, _) -> point.id in submittedPointIds }
        // Saved before the coroutine starts, so nextPoint's logic and display logic see this
        // page's answers.
        answered.forEach { (point, answers) ->
            surveyStore.saveAnswer(SurveyAnswerFactory.create(point, answers))
            submittedPointIds += point.id
        }
        // Copied so the reports use this survey's response uuid even if a new survey starts
        // meanwhile.
        val responseUuid = responseUuid
        scope.launch {
            // Reported one by one in page order, each with its overwritten flag from the list
            // above.
            answered.forEachIndexed { index, (point, answers) ->
                answersManager.questionAnswered(
                    survey, point, responseUuid, startedAtMs, languageCode, answers, overwritten[index], answer.disclaimerCheckboxState,
                )
            }
            // A survey closed or replaced during reporting stops here without showing or finishing
            // anything.
            if (currentSurvey !== survey) return@launch
            val lastPoint = answered.lastOrNull()?.first ?: return@launch
            // Only the page's last point decides what follows. For a page of points 3 and 4, the
            // logic of point 4 applies, and a close button ends the survey.
            val nextPoint = if (lastPoint.answerType == SurveyAnswerType.BUTTON_CLOSE.value) null else nextPoint(survey, lastPoint)
            if (nextPoint == null) {
                answersManager.surveyCompleted(survey)
                finishSurvey()
            } else {
                show(nextPoint, isNavigatingBack = false)
            }
        }
    }

    /**
     * Pushing happens only when moving forward. navigateBack has already popped the stack.
     */
    private fun show(surveyPoint: SurveyPoint, isNavigatingBack: Boolean) {
        if (!isNavigatingBack) history.addLast(surveyPoint)
        surveyPointObservable.notifyObservers(SurveyPointDisplayRequest(surveyPoint, isNavigatingBack))
    }

    /**
     * The collected answers are dropped, and every registered activity is asked to finish.
     */
    private fun finishSurvey() {
        currentSurvey = null
        history.clear()
        surveyStore.clear()
        // A copy is iterated, so the map may change while the activities finish.
        activityListeners.values.toList().forEach { it.finishActivity() }
    }

    /**
     * A logic rule's target comes next; a target outside the survey ends it. Without a rule the
     * survey goes on in order. Points whose display logic fails are skipped.
     */
    private fun nextPoint(survey: Survey, surveyPoint: SurveyPoint): SurveyPoint? {
        // The point's own stored answer feeds its logic rules. A missing answer is passed to the
        // logic as null.
        val goTo = logicTargetOf(surveyPoint, surveyStore.findAnswer(surveyPoint.id)?.answered)
        val startIndex = if (goTo != null) {
            // A rule target that is not a point of this survey ends it.
            survey.points.indexOfFirst { it.id == goTo }.takeIf { it >= 0 } ?: return null
        } else {
            // Example: points 10, 20 and 30 with no rule after 10 give index 1. Point 20 is shown,
            // or point 30 if 20's display logic fails.
            survey.points.indexOfFirst { it.id == surveyPoint.id } + 1
        }
        return firstDisplayablePoint(survey, startIndex)
    }

    /**
     * Answers are read once for the whole scan. An index past the end yields null, which ends the
     * survey.
     */
    private fun firstDisplayablePoint(survey: Survey, fromIndex: Int): SurveyPoint? {
        val answers = surveyStore.provideAnswered()
        // Points that follow a hidden point are still tested, so several can be skipped in a row.
        return survey.points.drop(fromIndex).firstOrNull { displayLogicController.shouldDisplay(it.toQuestionSuggestion(), answers) }
    }

    /**
     * Each point type passes its stored answer in the shape its logic call expects. A missing or
     * differently shaped answer becomes null, an empty list or false. Types without a branch
     * return null, which continues in order.
     */
    private fun logicTargetOf(surveyPoint: SurveyPoint, answered: QuestionAnswered?): Long? = when (surveyPoint) {
        is SurveyNpsSurveyPoint ->
            surveyLogic.getRangeQuestionNextPointId((answered as? QuestionAnswered.Range)?.answerId, surveyPoint.settings.logic)
        is SurveyFormSurveyPoint -> surveyLogic.getFormQuestionNextPointId(
            (answered as? QuestionAnswered.Form)?.answers.orEmpty().mapNotNull { a -> a.value?.let { a.questionId to it } },
            surveyPoint.settings.logic,
        )
        is SurveyQuestionSurveyPoint -> when (val settings = surveyPoint.settings) {
            is SurveyPointSingleSettings ->
                surveyLogic.getSingleQuestionNextPointId((answered as? QuestionAnswered.Single)?.answerId, settings.logic)
            is SurveyPointMultipleSettings -> surveyLogic.getMultipleQuestionNextPointId(
                (answered as? QuestionAnswered.Multiple)?.answersIds.orEmpty(), settings.logic.orEmpty(),
            )
            is SurveyPointRatingSettings ->
                surveyLogic.getRangeQuestionNextPointId((answered as? QuestionAnswered.Range)?.answerId, settings.logic)
            is SurveyPointTextSettings ->
                surveyLogic.getTextQuestionNextPointId((answered as? QuestionAnswered.Text)?.answer.orEmpty(), settings.logic)
            is SurveyPointDateSettings ->
                surveyLogic.getDateQuestionNextPointId((answered as? QuestionAnswered.Date)?.answer.orEmpty(), settings.logic)
            is SurveyPointMatrixSettings -> surveyLogic.getMatrixQuestionNextPointId(
                (answered as? QuestionAnswered.Matrix)?.answers.orEmpty().associate { it.questionId to it.answerId }, settings.logic,
            )
            is SurveyPointFileUploadSettings -> surveyLogic.getFileUploadQuestionNextPointId(
                (answered as? QuestionAnswered.FileUpload)?.hasAttachedFiles == true, settings.logic,
            )
            else -> null
        }
        else -> null
    }

    private companion object {
        const val TAG = "Presentation"
    }
}
