/*
 * Turns survey lifecycle steps into stored respondent events, contact interactions and listener
 * callbacks. Each of the four public methods records a survey interaction with contactsRepository
 * and then notifies eventManager. surveySeen and questionAnswered also add a RespondentEvent
 * through respondentRepository. questionAnswered is a suspend function because it may first await
 * setUserTraits for form points. It then reads the stored traits back from persistenceManager to
 * fill the event's visitor data.
 */
package com.talsano.surveys

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.questions.SurveyPoint
import com.talsano.surveys.entities.survey.questions.form.SurveyFormSurveyPoint
import com.talsano.surveys.helpers.findUserIdTrait
import com.talsano.surveys.infrastructure.network.SurveyAnswer
import com.talsano.surveys.infrastructure.network.VisitData
import com.talsano.surveys.infrastructure.network.VisitorData
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import com.talsano.surveys.respondent.RespondentRepository
import com.talsano.surveys.respondent.ResponseAttributeProvider
import com.talsano.surveys.utils.DateUtils
import com.talsano.surveys.utils.TimestampProvider
import java.util.Date

/**
 * Records what the respondent does in a survey: seen, answers, completion and closing. Answers
 * to form fields also become user traits, keyed by the field type.
 */
internal class AnswersManager(
    private val persistenceManager: PersistenceManager,
    private val responseAttributeProvider: ResponseAttributeProvider,
    private val eventManager: EventManager,
    private val respondentRepository: RespondentRepository,
    private val contactsRepository: ContactsRepository,
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    private val setUserTraits: suspend (Map<String, String>) -> Unit,
) {
    /**
     * Adds a seen event, marks the survey seen, records the SEEN interaction and notifies the
     * listener, in that order.
     */
    fun surveySeen(survey: Survey) {
        // Computed before saveSeenSurvey runs below. Reversing the two would make firstSeen always
        // false.
        val firstSeen = survey.id !in persistenceManager.provideSeenSurveyIds()
        val respondent = persistenceManager.provideRespondent()
        respondentRepository.addRespondentEvent(RespondentEvent.SurveySeen(respondent.uuid, survey.id, firstSeen))
        // A seen-set, so repeated displays of one survey keep a single entry.
        persistenceManager.saveSeenSurvey(survey.id)
        contactsRepository.addSurveyInteraction(survey.id, ContactAction.SurveyInteraction.InteractionType.SEEN)
        eventManager.onSurveyDisplayed(survey.id)
    }

    /**
     * Expects answers whose questionAnswerId matches form field ids when surveyPoint is a form.
     */
    suspend fun questionAnswered(
        survey: Survey,
        surveyPoint: SurveyPoint,
        responseUuid: String,
        startedAtMs: Long,
        languageCode: String?,
        answers: List<SurveyAnswer>,
        overwrite: Boolean,
        disclaimerAccepted: Boolean?,
    ) {
        // Only form points turn answers into traits; every other point type goes straight to
        // building the event.
        if (surveyPoint is SurveyFormSurveyPoint) {
            val traits = surveyPoint.allFields.mapNotNull { field ->
                answers.firstOrNull { it.questionAnswerId == field.id }?.content?.takeIf { it.isNotBlank() }?.let { field.type to it }
            }.toMap()
            // Set before the answer is recorded, so the answer carries the new traits.
            if (traits.isNotEmpty()) setUserTraits(traits)
        }
        // The stored list may hold several traits with one key; associate keeps the last of them.
        val traits = persistenceManager.provideUserTraits()
        // userId is null when findUserIdTrait finds no matching trait.
        val event = RespondentEvent.QuestionAnswered(
            surveyId = survey.id,
            responseUuid = responseUuid,
            surveyPointId = surveyPoint.id,
            visitorData = VisitorData(
                uuid = persistenceManager.provideRespondent().uuid,
                userId = findUserIdTrait(traits)?.value,
                traits = traits.associate { it.key to it.value },
            ),
            visitData = VisitData(language = languageCode, startedAt = DateUtils.toIsoString(Date(startedAtMs))),
            responses = answers,
            overwrite = overwrite,
            integrations = emptyMap(),
            disclaimerAccepted = disclaimerAccepted,
            responseAttributes = responseAttributeProvider.provideResponseAttributes().ifEmpty { null },
        )
        // The event is queued before the interaction and the listener callback.
        respondentRepository.addRespondentEvent(event)
        contactsRepository.addSurveyInteraction(survey.id, ContactAction.SurveyInteraction.InteractionType.ANSWERED)
        eventManager.onQuestionAnswered(survey.id, surveyPoint.id)
        // The logged time comes from timestampProvider, not from startedAtMs.
        logger.info(TAG, "Point ${surveyPoint.id} of survey ${survey.id} answered at ${timestampProvider.currentTimeMillis()}")
    }

    /**
     * Completion records no respondent event, only the interaction and the callback.
     */
    fun surveyCompleted(survey: Survey) {
        contactsRepository.addSurveyInteraction(survey.id, ContactAction.SurveyInteraction.InteractionType.COMPLETED)
        eventManager.onSurveyCompleted(survey.id)
    }

    /**
     * Closing likewise records only the CLOSED interaction and the callback.
     */
    fun surveyClosed(survey: Survey) {
        contactsRepository.addSurveyInteraction(survey.id, ContactAction.SurveyInteraction.InteractionType.CLOSED)
        eventManager.onSurveyClosed(survey.id)
    }

    private companion object {
        /**
         * Tag passed to the SDK logger for every line from this class.
         */
        const val TAG = "Answers"
    }
}
