/*
 * Sends an identified user's events, survey interactions, verification requests and attributes to
 * the contacts API, and asks it for backend targeting results. Each action is appended to the
 * persisted contact store and also scheduled as a QueueTask. A task that settles removes its
 * action from the store, and init reschedules whatever remains. Events pass through the throttle
 * first and become one queued InvokeEvent per batch. Store access is serialized on the
 * ContactStore object, which the throttle locks as well. Anonymous users, those without a
 * non-empty user id trait, send nothing.
 */
package com.talsano.surveys.infrastructure.storage.contacts

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.queue.QueueTask
import com.talsano.surveys.core.queue.TaskScheduler
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.helpers.findUserIdTrait
import com.talsano.surveys.helpers.findUserKeyTrait
import com.talsano.surveys.helpers.isCredential
import com.talsano.surveys.infrastructure.network.HttpException
import com.talsano.surveys.infrastructure.network.canRetry
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingRequestBody
import com.talsano.surveys.infrastructure.network.contacts.BackendTargetingResult
import com.talsano.surveys.infrastructure.network.contacts.ContactsApi
import com.talsano.surveys.infrastructure.network.contacts.ContactsApiModels
import com.talsano.surveys.infrastructure.network.contacts.SurveyInteractionsRequestBody
import com.talsano.surveys.infrastructure.network.contacts.UserAttributesRequestBody
import com.talsano.surveys.infrastructure.network.contacts.UserEventsRequestBody
import com.talsano.surveys.infrastructure.network.contacts.UserVerificationRequestBody
import com.talsano.surveys.respondent.RespondentProvider
import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.targeting.provider.UserTraitsProvider
import com.talsano.surveys.traits.UserTrait
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.TimestampProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

/**
 * What the SDK tells the contacts API about an identified user (one with a user id trait).
 */
internal interface ContactsRepository {
    fun init()
    fun addEvent(event: ActiveEvent)
    fun addSurveyInteraction(surveyId: String, type: ContactAction.SurveyInteraction.InteractionType)
    fun updateUserTraits(traitsToSend: List<UserTrait>, savedTraits: List<UserTrait>)

    /**
     * Asks the backend which of the surveys and audiences apply to the user; null on failure or
     * for an anonymous user.
     */
    suspend fun loadTargetingResult(surveyIds: List<String>, audiences: List<Long>): BackendTargetingResult?
    fun clear()
}

/**
 * Used while backend targeting is off: nothing is sent.
 */
internal class EmptyContactsRepository : ContactsRepository {
    override fun init() {}
    override fun addEvent(event: ActiveEvent) {}
    override fun addSurveyInteraction(surveyId: String, type: ContactAction.SurveyInteraction.InteractionType) {}
    override fun updateUserTraits(traitsToSend: List<UserTrait>, savedTraits: List<UserTrait>) {}
    override suspend fun loadTargetingResult(surveyIds: List<String>, audiences: List<Long>): BackendTargetingResult? = null
    override fun clear() {}
}

/**
 * Queued actions are kept in the contact store until sent, so they survive a restart; they leave
 * it after success or a non-retryable HTTP error.
 */
internal class TalsanoContactsRepository(
    private val contactsApi: ContactsApi,
    private val contactStore: ContactStore,
    private val backendTargetingResultStore: BackendTargetingResultStore,
    private val taskScheduler: TaskScheduler,
    private val contactEventsThrottle: ContactEventsThrottle,
    private val respondentProvider: RespondentProvider,
    private val userTraitsProvider: UserTraitsProvider,
    private val appStateProvider: AppStateProvider,
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    private val ioDispatcher: CoroutineDispatcher,
) : ContactsRepository {

    /**
     * Uploads follow the app state: the scheduler starts enabled or disabled by the current state
     * and is toggled on each change.
     */
    override fun init() {
        taskScheduler.onLogMessage = { logger.info(TAG, it) }
        taskScheduler.isEnabled = appStateProvider.currentState.allowsUpload()
        appStateProvider.observeAppStateChanges().addObserver { taskScheduler.isEnabled = it.allowsUpload() }
        // Credentials are read when the batch is ready, not when each event arrived. A batch that
        // finds no user id at that moment is not queued.
        contactEventsThrottle.onEventsReady = { events -> credentials()?.let { enqueue(ContactAction.InvokeEvent(it.first, it.second, it.third, events)) } }
        // Stored actions from the previous run are scheduled without being saved again, since they
        // are already in the store.
        taskScheduler.schedule(withStoreLock { loadContactActions() }.map { it.toTask() })
    }

    override fun addEvent(event: ActiveEvent) {
        // Checked up front so events of an anonymous user are never buffered.
        if (credentials() == null) return
        contactEventsThrottle.addEvent(ContactAction.InvokeEvent.Event(event.name, event.invokeTimeMs))
    }

    override fun addSurveyInteraction(surveyId: String, type: ContactAction.SurveyInteraction.InteractionType) {
        val (userId, userKey, respondentUuid) = credentials() ?: return
        val interaction = ContactAction.SurveyInteraction.Interaction(surveyId, timestampProvider.currentTimeMillis(), type)
        enqueue(ContactAction.SurveyInteraction(userId, userKey, respondentUuid, listOf(interaction)))
    }

    /**
     * A changed user id or key is verified first; the other traits go out as attributes.
     */
    override fun updateUserTraits(traitsToSend: List<UserTrait>, savedTraits: List<UserTrait>) {
        // A user id trait with an empty value counts as anonymous, so nothing is sent.
        val (userId, userKey, respondentUuid) = credentials() ?: return
        // The VerifyUser action is enqueued before the attributes task is scheduled, using the
        // credentials as they are now.
        if (traitsToSend.any { it.isCredential() }) {
            enqueue(ContactAction.VerifyUser(userId, userKey, respondentUuid))
        }
        val attributes = traitsToSend.filterNot { it.isCredential() }
            .map { ContactsApiModels.Attribute(it.key, it.value, it.timestampMs) }
        if (attributes.isEmpty()) return
        val body = UserAttributesRequestBody(
            ContactsApiModels.User(userId, userKey),
            ContactsApiModels.Respondent(respondentUuid),
            attributes,
        )
        // Unlike enqueued actions, this task is not written to the contact store, so it does not
        // outlive the process.
        taskScheduler.schedule(object : QueueTask {
            override suspend fun run(): Boolean = send { contactsApi.sendAttributes(body) }
        })
    }

    override suspend fun loadTargetingResult(surveyIds: List<String>, audiences: List<Long>): BackendTargetingResult? {
        val (userId, userKey, respondentUuid) = credentials() ?: return null
        val body = BackendTargetingRequestBody(
            ContactsApiModels.User(userId, userKey),
            ContactsApiModels.Respondent(respondentUuid),
            surveyIds,
            audiences,
        )
        // The result is saved only on success. Any exception, including a failed save, is logged
        // and yields null.
        return withContext(ioDispatcher) {
            try {
                contactsApi.evaluateTargeting(body).also { backendTargetingResultStore.saveResult(it) }
            } catch (e: Exception) {
                logger.error(TAG, "Backend targeting failed", e)
                null
            }
        }
    }

    /**
     * The scheduler is cleared before the store is emptied under the lock, and then the saved
     * targeting result is removed.
     */
    override fun clear() {
        taskScheduler.clear()
        withStoreLock { saveContactActions(emptyList()) }
        backendTargetingResultStore.clear()
    }

    /**
     * Example: traits with user id "u1" and no user key give ("u1", "", respondent uuid). A
     * missing or empty user id gives null.
     */
    private fun credentials(): Triple<String, String, String>? {
        val traits = userTraitsProvider.provideUserTraits()
        val userId = findUserIdTrait(traits)?.value?.takeIf { it.isNotEmpty() } ?: return null
        val userKey = findUserKeyTrait(traits)?.value.orEmpty()
        return Triple(userId, userKey, respondentProvider.provideRespondent().uuid)
    }

    /**
     * The action is persisted before it is scheduled, so it survives a process death between the
     * two steps.
     */
    private fun enqueue(action: ContactAction) {
        withStoreLock { saveContactActions(loadContactActions() + action) }
        taskScheduler.schedule(action.toTask())
    }

    /**
     * The task captures the action itself, and the store removal below compares against it by
     * equality.
     */
    private fun ContactAction.toTask() = object : QueueTask {
        override suspend fun run(): Boolean {
            val settled = send { sendAction(this@toTask) }
            // List minus removes only the first stored action equal to this one.
            if (settled) withStoreLock { saveContactActions(loadContactActions() - this@toTask) }
            return settled
        }
    }

    /**
     * The when has no else branch, so each ContactAction subtype needs a branch here.
     */
    private fun sendAction(action: ContactAction) = when (action) {
        is ContactAction.InvokeEvent -> contactsApi.sendUserEvents(UserEventsRequestBody(action))
        is ContactAction.VerifyUser -> contactsApi.verifyUser(UserVerificationRequestBody(action))
        is ContactAction.SurveyInteraction -> contactsApi.sendSurveyInteractions(
            SurveyInteractionsRequestBody(
                ContactsApiModels.User(action.userId, action.userKey),
                ContactsApiModels.Respondent(action.respondentUuid),
                action.interactions.map { ContactsApiModels.SurveyInteraction(it) },
            )
        )
    }

    /**
     * True when the call is settled: sent, or failed with an HTTP error that will not pass later.
     */
    private fun send(call: () -> Unit): Boolean = try {
        call()
        true
    } catch (e: Exception) {
        logger.error(TAG, "Failed to send contact data", e)
        // Non-HTTP failures and retryable HTTP errors return false and leave the action in the
        // store.
        e is HttpException && !e.canRetry()
    }

    /**
     * Uses the same monitor as TalsanoContactEventsThrottle, so queue edits and event batching
     * never interleave.
     */
    private fun <T> withStoreLock(block: ContactStore.() -> T): T = synchronized(contactStore) { contactStore.block() }

    private companion object {
        const val TAG = "Contacts"
    }
}
