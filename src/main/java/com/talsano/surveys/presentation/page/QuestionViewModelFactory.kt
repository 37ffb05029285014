/*
 * Turns a survey point into the view model for its answer type. create parses the point's
 * answerType string, casts the point to the subtype that view model expects, and forwards the
 * texts and saved state. The constructor holds shared dependencies that only some types use, such
 * as the follow-up repository for text questions and the upload store, repository and limits for
 * file uploads. The rating-style types share one class that is told its type explicitly, and the
 * button types share the CTA view model.
 */
package com.talsano.surveys.presentation.page

import android.os.Bundle
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.survey.FileUploadLimits
import com.talsano.surveys.entities.survey.SurveyAnswerType
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.cta.SurveyCtaSurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.entities.survey.questions.nps.SurveyNpsSurveyPoint
import com.talsano.surveys.entities.survey.questions.question.SurveyQuestionSurveyPoint
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRepository
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadContext
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadRepository
import com.talsano.surveys.platform.files.FileUploadStore
import com.talsano.surveys.presentation.cta.CtaQuestionViewModel
import com.talsano.surveys.presentation.date.DateQuestionViewModel
import com.talsano.surveys.presentation.fileupload.FileUploadQuestionViewModel
import com.talsano.surveys.presentation.fileupload.FileUploadRules
import com.talsano.surveys.presentation.form.FormQuestionViewModel
import com.talsano.surveys.presentation.matrix.MatrixQuestionViewModel
import com.talsano.surveys.presentation.multiple.MultipleChoiceQuestionViewModel
import com.talsano.surveys.presentation.nps.NpsQuestionViewModel
import com.talsano.surveys.presentation.rating.RatingQuestionViewModel
import com.talsano.surveys.presentation.single.SingleChoiceQuestionViewModel
import com.talsano.surveys.presentation.smileyscale.SmileyScaleQuestionViewModel
import com.talsano.surveys.presentation.text.TextQuestionViewModel
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.MonotonicTimeProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The provider lambdas are called inside create, not here, so each new view model gets the limits
 * and upload context that are current when it is built.
 */
internal class QuestionViewModelFactory(
    private val followUpQuestionRepository: FollowUpQuestionRepository,
    private val mainDispatcher: CoroutineDispatcher,
    private val followUpLimitProvider: () -> Int,
    private val fileUploadLimitsProvider: () -> FileUploadLimits,
    private val fileUploadStore: FileUploadStore,
    private val fileUploadRepository: FileUploadRepository,
    private val fileUploadContextProvider: (Long) -> FileUploadContext,
    private val monotonicTimeProvider: MonotonicTimeProvider,
    private val appStateProvider: AppStateProvider,
    private val logger: SdkLogger,
) {

    /**
     * Each branch uses a hard cast, so a point whose class does not match its declared answer type
     * throws ClassCastException. An answer type with no branch below ends in the else branch and
     * throws IllegalArgumentException naming the raw string.
     */
    fun create(
        surveyPoint: SurveyPoint,
        resolvedTexts: ResolvedQuestionTexts,
        languageCode: String?,
        savedState: Bundle?,
        isRebuild: Boolean,
    ): QuestionViewModel = when (SurveyAnswerType.fromString(surveyPoint.answerType)) {
        SurveyAnswerType.SINGLE -> SingleChoiceQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        SurveyAnswerType.MULTIPLE -> MultipleChoiceQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        // NPS points must be SurveyNpsSurveyPoint, while most other types here expect
        // SurveyQuestionSurveyPoint.
        SurveyAnswerType.NPS -> NpsQuestionViewModel(
            surveyPoint = surveyPoint as SurveyNpsSurveyPoint,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        SurveyAnswerType.SMILEY_SCALE -> SmileyScaleQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        // CSAT, NUMERICAL and SHAPE all build RatingQuestionViewModel. The answerType argument is
        // the only thing that tells them apart, so it must match its branch.
        SurveyAnswerType.CSAT -> RatingQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            answerType = SurveyAnswerType.CSAT,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        SurveyAnswerType.NUMERICAL -> RatingQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            answerType = SurveyAnswerType.NUMERICAL,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        SurveyAnswerType.SHAPE -> RatingQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            answerType = SurveyAnswerType.SHAPE,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        SurveyAnswerType.DATE -> DateQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        // Only text questions get the language code and the follow-up repository.
        // followUpLimitProvider is called once here and passed as a plain Int, so the limit stays
        // fixed for this view model.
        SurveyAnswerType.TEXT -> TextQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            resolvedTexts = resolvedTexts,
            followUpQuestionRepository = followUpQuestionRepository,
            languageCode = languageCode,
            followUpLimit = followUpLimitProvider(),
            dispatcher = mainDispatcher,
            savedState = savedState,
        )

        SurveyAnswerType.MATRIX -> MatrixQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        // Form points use their own subtype, SurveyFormSurveyPoint.
        SurveyAnswerType.FORM -> FormQuestionViewModel(
            surveyPoint = surveyPoint as SurveyFormSurveyPoint,
            resolvedTexts = resolvedTexts,
            savedState = savedState,
        )

        // The limits are read once into FileUploadRules. The upload context is wrapped in a lambda
        // instead, so it is looked up by this point's id each time the view model asks for it.
        // isRebuild is passed only in this branch.
        SurveyAnswerType.FILE_UPLOAD -> FileUploadQuestionViewModel(
            surveyPoint = surveyPoint as SurveyQuestionSurveyPoint,
            resolvedTexts = resolvedTexts,
            rules = FileUploadRules(fileUploadLimitsProvider(), logger),
            fileUploadStore = fileUploadStore,
            fileUploadRepository = fileUploadRepository,
            fileUploadContextProvider = { fileUploadContextProvider((surveyPoint as SurveyQuestionSurveyPoint).id) },
            monotonicTimeProvider = monotonicTimeProvider,
            appStateProvider = appStateProvider,
            logger = logger,
            mainDispatcher = mainDispatcher,
            savedState = savedState,
            isRebuild = isRebuild,
        )

        // All three button types share CtaQuestionViewModel, and unlike every other branch they
        // get no savedState.
        SurveyAnswerType.BUTTON_NEXT,
        SurveyAnswerType.BUTTON_LINK,
        SurveyAnswerType.BUTTON_CLOSE -> CtaQuestionViewModel(
            surveyPoint = surveyPoint as SurveyCtaSurveyPoint,
            resolvedTexts = resolvedTexts,
        )

        else -> throw IllegalArgumentException("Unsupported answer type: ${surveyPoint.answerType}")
    }
}
