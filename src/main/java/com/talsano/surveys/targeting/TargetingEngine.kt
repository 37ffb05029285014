/*
 * Reacts to every change targeting depends on by re-running one evaluation, which starts at most
 * one survey. Event and screen calls record their state in the stores and schedule delays before
 * they evaluate. Delay timers, locale and orientation changes and workspace loads call back into
 * the same evaluation, while the periodic tick refreshes backend targeting first. The public entry
 * points launch their work on the one scope. Until init runs, no delay, locale, orientation or
 * workspace change leads to an evaluation.
 */
package com.talsano.surveys.targeting

import com.talsano.surveys.PersistenceManager
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.models.ActiveScreen
import com.talsano.surveys.core.providers.ActiveScreenStore
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import com.talsano.surveys.infrastructure.storage.interfaces.PresentationStateStore
import com.talsano.surveys.infrastructure.storage.interfaces.SuggestionsRepository
import com.talsano.surveys.platform.locale.AndroidLocaleStore
import com.talsano.surveys.platform.orientation.AndroidScreenOrientationProvider
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.targeting.provider.PresentationTimesProvider
import com.talsano.surveys.utils.TimestampProvider
import com.talsano.surveys.workspace.Workspace
import com.talsano.surveys.workspace.WorkspaceProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Decides when a survey is shown: whenever something targeting reads changes (workspace, event,
 * screen, delay, locale, orientation), the first survey of the workspace whose conditions all
 * hold is started. Everything runs on the given (main) dispatcher.
 */
internal class TargetingEngine(
    private val displayEngine: DisplayEngine,
    private val activeScreenStore: ActiveScreenStore,
    private val activeEventStore: ActiveEventStore,
    private val presentationStateStore: PresentationStateStore,
    private val activeEventHistoryStore: ActiveEventHistoryStore,
    private val screenDelayTargeting: ScreenDelayTargeting,
    private val eventDelayTargeting: EventDelayTargeting,
    private val timeIntervalTargeting: TimeIntervalTargeting,
    private val suggestionsRepository: SuggestionsRepository,
    private val contactsRepository: ContactsRepository,
    private val backendTargetingResultLoader: BackendTargetingResultLoader,
    private val backendTargetingResultStore: BackendTargetingResultStore,
    private val presentationTimesProvider: PresentationTimesProvider,
    private val timestampProvider: TimestampProvider,
    private val logger: SdkLogger,
    private val persistenceManager: PersistenceManager,
    private val workspaceProvider: WorkspaceProvider,
    private val localeStore: AndroidLocaleStore,
    private val screenOrientationProvider: AndroidScreenOrientationProvider,
    dispatcher: CoroutineDispatcher,
) {
    /**
     * SupervisorJob keeps one failed launch from cancelling the scope for every later call.
     */
    private val scope = CoroutineScope(dispatcher + SupervisorJob())

    /**
     * Off while the user opted out: nothing is tracked and no survey starts.
     */
    @Volatile
    var isEnabled: Boolean = true

    /**
     * The interval tick forces the backend refresh, so a stored fresh result is not simply reused.
     */
    fun init() {
        screenDelayTargeting.onDelayElapsed = ::evaluate
        eventDelayTargeting.onDelayElapsed = ::evaluate
        timeIntervalTargeting.onIntervalElapsed = { refreshBackendTargeting(force = true) }
        // Each observer launches on the scope, so its work runs on the engine's dispatcher.
        workspaceProvider.observeWorkspace().addObserver { workspace -> scope.launch { onWorkspaceLoaded(workspace) } }
        localeStore.observeLocale().addObserver { scope.launch { evaluate() } }
        screenOrientationProvider.observeOrientationChanges().addObserver { scope.launch { evaluate() } }
    }

    fun trackEvent(name: String, propertyNames: List<String>) = scope.launch {
        // While disabled, the event is dropped entirely rather than stored for later.
        if (!isEnabled) return@launch
        val event = ActiveEvent(name, timestampProvider.currentTimeMillis())
        activeEventStore.saveActiveEvent(event)
        // With a survey on screen, the event is also kept as postponed, since evaluate will not
        // start another survey now.
        if (displayEngine.currentSurvey != null) activeEventStore.savePostponedEvent(event)
        activeEventHistoryStore.saveHistoryFor(event)
        // Scheduling before evaluate drops older elapsed occurrences of this event, so a survey
        // waiting on it is triggered only after its delay restarts and passes.
        eventDelayTargeting.scheduleDelayFor(event)
        suggestionsRepository.suggestEvent(name, propertyNames)
        contactsRepository.addEvent(event)
        evaluate()
    }

    fun enterScreen(name: String) = scope.launch {
        val screen = ActiveScreen(name, timestampProvider.currentTimeMillis())
        // Re-entering a screen replaces its entry, so its activation time and any screen delay
        // restart from now.
        activeScreenStore.saveActiveScreens(activeScreenStore.provideActiveScreens().filter { it.name != name }.toSet() + screen)
        // Only surveys that target this screen with a positive delay get a timer. A zero delay is
        // already met by the evaluate below.
        workspaceProvider.provideWorkspace()?.surveys
            ?.filter { name in it.survey.targeting.screens && it.survey.targeting.screenDelayMs > 0 }
            ?.forEach { screenDelayTargeting.scheduleDelay(screen.activatedAtMs, it.survey.targeting.screenDelayMs) }
        evaluate()
    }

    fun leaveScreen(name: String) = scope.launch {
        // Leaving only forgets the screen. A pending screen delay still fires and evaluates, but
        // the screen condition then finds no entry.
        activeScreenStore.saveActiveScreens(activeScreenStore.provideActiveScreens().filter { it.name != name }.toSet())
    }

    fun reset() = scope.launch {
        // Clears pending and elapsed event delays, screen timers and the stored backend result.
        // The workspace, triggers and active screens stay.
        eventDelayTargeting.clear()
        screenDelayTargeting.clear()
        backendTargetingResultStore.clear()
    }

    private fun onWorkspaceLoaded(workspace: Workspace) {
        val surveys = workspace.surveys.map { it.survey }
        // Triggers are rebuilt from the new workspace, and EventDelayTargetingImpl keeps only
        // those with a positive delay.
        eventDelayTargeting.setupDelayTriggers(
            surveys.flatMap { survey -> survey.targeting.events.map { EventDelayTrigger(survey.id, it.name, it.delayMs) } }
        )
        // Delays of surveys no longer in the workspace are cancelled and forgotten.
        eventDelayTargeting.removeOutdatedEvents(surveys.map { it.id }.toSet())
        // Backend refresh runs only while some survey needs it. It then happens every 300000 ms in
        // the foreground, plus an unforced load now that may reuse a fresh result.
        if (surveys.any { it.targeting.backendTargeting }) {
            timeIntervalTargeting.start(BACKEND_REFRESH_INTERVAL_MS)
            refreshBackendTargeting(force = false)
        } else {
            timeIntervalTargeting.stop()
        }
        evaluate()
    }

    private fun refreshBackendTargeting(force: Boolean) {
        // Without a workspace there are no surveys to load for, so nothing is launched.
        val surveys = workspaceProvider.provideWorkspace()?.surveys?.map { it.survey } ?: return
        scope.launch {
            // Only a load that returns true re-evaluates. A failed one triggers nothing here.
            if (backendTargetingResultLoader.load(surveys, force)) evaluate()
        }
    }

    private fun evaluate() {
        // Only one survey at a time: while one is shown, no other is checked.
        if (!isEnabled || displayEngine.currentSurvey != null) return
        val workspace = workspaceProvider.provideWorkspace() ?: return
        val respondent = persistenceManager.provideRespondent()
        // Workspace order is the priority: the first survey meeting all its conditions wins, even
        // if later ones also qualify.
        val survey = workspace.surveys.firstOrNull { it.isSatisfied() }?.survey ?: return
        // If the display engine refuses, nothing is recorded, so the survey can be picked again on
        // the next evaluation.
        if (!displayEngine.startSurvey(survey)) return
        logger.info(TAG, "Survey ${survey.id} shown to respondent ${respondent.uuid}")
        // These records close the once-per-session condition and start this survey's recurring
        // period. Clearing its event delays keeps an elapsed event from triggering it again.
        presentationStateStore.saveAnySurveyPresentedInSession(true)
        presentationTimesProvider.savePresentationTime(survey.id, timestampProvider.currentTimeMillis())
        eventDelayTargeting.removeOutdatedEventsOf(setOf(survey.id))
    }

    private companion object {
        const val TAG = "Targeting"
        const val BACKEND_REFRESH_INTERVAL_MS = 5 * 60 * 1000L
    }
}
