package com.talsano.surveys

import com.talsano.surveys.core.providers.LocaleStore
import com.talsano.surveys.display.DisplayStore
import com.talsano.surveys.respondent.RespondentRepository
import com.talsano.surveys.respondent.ResponseAttributeStore
import com.talsano.surveys.targeting.TargetingEngine
import com.talsano.surveys.targeting.TargetingStore
import com.talsano.surveys.workspace.WorkspaceStore

/**
 * Starts the stores and engines that work in the background and clears them all together.
 */
internal class StoreCoordinator(
    private val workspaceStore: WorkspaceStore,
    private val responseAttributeStore: ResponseAttributeStore,
    private val targetingStore: TargetingStore,
    private val persistenceManager: PersistenceManager,
    private val respondentRepository: RespondentRepository,
    val targetingEngine: TargetingEngine,
    private val localeStore: LocaleStore,
    private val displayStore: DisplayStore,
) {
    fun init() {
        respondentRepository.init()
        targetingEngine.init()
    }

    fun isWorkspaceLoaded(): Boolean = workspaceStore.provideWorkspace() != null

    /**
     * Forgets the user: stored user data, undelivered answers, response attributes, the
     * session's targeting state, and the language and display settings.
     */
    fun clearUserData() {
        persistenceManager.clearUserData()
        respondentRepository.clear()
        responseAttributeStore.clear()
        targetingStore.clear()
        localeStore.reset()
        displayStore.reset()
        targetingEngine.reset()
    }
}
