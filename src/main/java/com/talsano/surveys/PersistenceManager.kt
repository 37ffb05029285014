/*
 * Stores the SDK's state in talsanoStore under six string keys, each holding one value written
 * with a kotlinx serializer. Contact actions and the installed version go through their own store
 * calls. Each update loads the whole stored value, changes it in memory and saves it back whole.
 * Methods marked @Synchronized hold the instance lock across that whole read-modify-write. A
 * missing key reads as an empty list, set or map, or as null for single lookups.
 */
package com.talsano.surveys

import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider
import com.talsano.surveys.core.traits.CoreUserTrait
import com.talsano.surveys.entities.models.ActiveEventHistory
import com.talsano.surveys.entities.models.ContactAction
import com.talsano.surveys.entities.models.Respondent
import com.talsano.surveys.entities.models.RespondentEvent
import com.talsano.surveys.infrastructure.storage.TalsanoStore
import com.talsano.surveys.infrastructure.storage.TalsanoSynchronizationStore
import com.talsano.surveys.infrastructure.storage.contacts.ContactStore
import com.talsano.surveys.respondent.RespondentEventStore
import com.talsano.surveys.respondent.RespondentProvider
import com.talsano.surveys.targeting.ActiveEvent
import com.talsano.surveys.targeting.ActiveEventHistoryStore
import com.talsano.surveys.targeting.provider.PresentationTimesProvider
import com.talsano.surveys.targeting.provider.SeenSurveysProvider
import com.talsano.surveys.targeting.provider.UserTraitsProvider
import com.talsano.surveys.traits.UserTrait
import java.util.UUID
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.MapSerializer
import kotlinx.serialization.builtins.SetSerializer
import kotlinx.serialization.builtins.serializer

/**
 * Everything the SDK keeps across app starts: the respondent, user traits, undelivered events,
 * event history, seen surveys, presentation times and queued contact actions.
 */
internal class PersistenceManager(
    private val talsanoStore: TalsanoStore,
    private val synchronizationStore: TalsanoSynchronizationStore,
    private val versionProvider: TalsanoVersionProvider,
) : RespondentEventStore, ActiveEventHistoryStore, UserTraitsProvider, CoreUserTraitsProvider, SeenSurveysProvider,
    PresentationTimesProvider, ContactStore, RespondentProvider {

    /**
     * Serializers are built once per instance and reused for every load and save.
     */
    private val eventsSerializer = ListSerializer(RespondentEvent.serializer())
    private val traitsSerializer = ListSerializer(UserTrait.serializer())
    private val historySerializer = ListSerializer(ActiveEventHistory.serializer())
    private val seenSerializer = SetSerializer(String.serializer())
    private val timesSerializer = MapSerializer(String.serializer(), Long.serializer())

    /**
     * The uuid is made on first use and kept until the user data is cleared.
     */
    @Synchronized
    override fun provideRespondent(): Respondent =
        talsanoStore.load(RESPONDENT_KEY, Respondent.serializer())
            ?: Respondent(UUID.randomUUID().toString()).also { talsanoStore.save(RESPONDENT_KEY, Respondent.serializer(), it) }

    /**
     * Nothing stored yet gives an empty list.
     */
    override fun loadRespondentEvents(): List<RespondentEvent> = talsanoStore.load(EVENTS_KEY, eventsSerializer).orEmpty()

    override fun saveRespondentEvent(event: RespondentEvent) {
        // Appends without checking, so an equal event saved twice appears twice.
        talsanoStore.save(EVENTS_KEY, eventsSerializer, loadRespondentEvents() + event)
    }

    override fun removeRespondentEvent(event: RespondentEvent) {
        // Removing one element drops only the first stored event equal to it, so the result
        // depends on RespondentEvent equality.
        talsanoStore.save(EVENTS_KEY, eventsSerializer, loadRespondentEvents() - event)
    }

    /**
     * Removes the key; the next load returns an empty list.
     */
    override fun clearRespondentEvents() = talsanoStore.remove(EVENTS_KEY)

    @Synchronized
    override fun saveHistoryFor(activeEvent: ActiveEvent) {
        // One history entry per event name is kept.
        val histories = talsanoStore.load(HISTORY_KEY, historySerializer).orEmpty()
        val previous = histories.firstOrNull { it.eventName == activeEvent.name }
        // An existing entry has its count raised by one and its last time set. For example, a
        // count of 2 becomes 3 with lastOccurrenceMs set to invokeTimeMs. A new name starts from
        // fromActiveEvent.
        val updated = previous?.copy(
            occurrenceCount = previous.occurrenceCount + 1,
            lastOccurrenceMs = activeEvent.invokeTimeMs,
        ) ?: ActiveEventHistory.fromActiveEvent(activeEvent)
        // The old entry is filtered out and the updated one appended, so it moves to the end of
        // the list.
        talsanoStore.save(HISTORY_KEY, historySerializer, histories.filter { it.eventName != activeEvent.name } + updated)
    }

    /**
     * Null when no history is stored or no entry has this name.
     */
    override fun findMatchingHistory(eventName: String): ActiveEventHistory? =
        talsanoStore.load(HISTORY_KEY, historySerializer)?.firstOrNull { it.eventName == eventName }

    override fun provideUserTraits(): List<UserTrait> = talsanoStore.load(TRAITS_KEY, traitsSerializer).orEmpty()

    /**
     * Only key and value carry over to the core trait.
     */
    override fun provideCoreUserTraits(): List<CoreUserTrait> = provideUserTraits().map { CoreUserTrait(it.key, it.value) }

    /**
     * Replaces saved traits with the same key and keeps the others.
     */
    @Synchronized
    fun saveTraits(traits: List<UserTrait>) {
        // Saved [a=1, b=2] with new [b=3] gives [a=1, b=3]. Replaced keys move to the end, and
        // duplicates inside the new list are all kept.
        val keys = traits.map { it.key }.toSet()
        talsanoStore.save(TRAITS_KEY, traitsSerializer, provideUserTraits().filter { it.key !in keys } + traits)
    }

    override fun provideSeenSurveyIds(): Set<String> = talsanoStore.load(SEEN_KEY, seenSerializer).orEmpty()

    @Synchronized
    fun saveSeenSurvey(surveyId: String) {
        // Set semantics: saving the same id again changes nothing.
        talsanoStore.save(SEEN_KEY, seenSerializer, provideSeenSurveyIds() + surveyId)
    }

    /**
     * Null when no time was ever saved for this survey.
     */
    override fun provideLastPresentationTime(surveyId: String): Long? = talsanoStore.load(TIMES_KEY, timesSerializer)?.get(surveyId)

    @Synchronized
    override fun savePresentationTime(surveyId: String, timeMs: Long) {
        val times = talsanoStore.load(TIMES_KEY, timesSerializer).orEmpty()
        // Adding the pair replaces any earlier time for the same survey.
        talsanoStore.save(TIMES_KEY, timesSerializer, times + (surveyId to timeMs))
    }

    /**
     * Contact actions bypass the key-based storage and use the store's own calls.
     */
    override fun loadContactActions(): List<ContactAction> = talsanoStore.loadContactActions()

    override fun saveContactActions(actions: List<ContactAction>) = talsanoStore.saveContactActions(actions)

    /**
     * True until the installation was reported for the current SDK version.
     */
    fun shouldReportInstallation(): Boolean = synchronizationStore.loadInstalledVersion() != versionProvider.sdkVersion

    /**
     * Saving the current version makes shouldReportInstallation false until the SDK version
     * changes.
     */
    fun saveInstallationReported() = synchronizationStore.saveInstalledVersion(versionProvider.sdkVersion)

    /**
     * Forgets the user: a new respondent is made on next use, and traits, history, seen surveys
     * and queued contact actions go.
     */
    @Synchronized
    fun clearUserData() {
        // Undelivered respondent events under EVENTS_KEY are not removed here. Presentation times
        // are removed along with the keys the doc names.
        talsanoStore.remove(RESPONDENT_KEY, TRAITS_KEY, HISTORY_KEY, SEEN_KEY, TIMES_KEY)
        // Queued contact actions are emptied by saving an empty list rather than removing a key.
        talsanoStore.saveContactActions(emptyList())
    }

    private companion object {
        /**
         * These strings are the storage keys; renaming one leaves data saved under the old name
         * unread.
         */
        const val RESPONDENT_KEY = "respondent"
        const val EVENTS_KEY = "respondent_events"
        const val HISTORY_KEY = "event_history"
        const val TRAITS_KEY = "user_traits"
        const val SEEN_KEY = "seen_surveys"
        const val TIMES_KEY = "presentation_times"
    }
}
