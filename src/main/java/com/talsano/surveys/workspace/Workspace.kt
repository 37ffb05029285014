/*
 * Loads the survey workspace over the network, pairs each survey with its audience filters and
 * keeps the result in a shared store. WorkspaceLoader.load fetches through WorkspaceApi, drops
 * surveys without points, builds filters per survey, maps themes by id and saves through
 * WorkspaceStore. The store keeps the latest workspace and pushes each save to observers, and
 * findSurvey searches whichever workspace was saved last.
 */
package com.talsano.surveys.workspace

import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.targeting.audience.AudienceFilter
import com.talsano.surveys.entities.survey.FileUploadLimits
import com.talsano.surveys.entities.survey.Survey
import com.talsano.surveys.entities.survey.theme.ThemeConfiguration
import com.talsano.surveys.entities.survey.theme.network.toThemeConfiguration
import com.talsano.surveys.helpers.BehaviourObservable
import com.talsano.surveys.helpers.Observable
import com.talsano.surveys.infrastructure.network.InstalledRequestBody
import com.talsano.surveys.infrastructure.network.WorkspaceApi
import com.talsano.surveys.targeting.TargetingFiltersFactory

/**
 * A survey with the targeting conditions it must meet to be shown.
 */
internal data class TargetedSurvey(
    val survey: Survey,
    val filters: List<AudienceFilter>,
) {
    /**
     * True only when every filter passes, so a survey with an empty filter list is always
     * satisfied.
     */
    fun isSatisfied(): Boolean = filters.all { it.isSatisfied() }
}

/**
 * The loaded workspace: its surveys, the themes by id and the limits its questions use.
 */
internal data class Workspace(
    val surveys: List<TargetedSurvey>,
    val themes: Map<Int, ThemeConfiguration>,
    val followUpLimit: Int,
    val fileUploadLimits: FileUploadLimits,
    val poweredByUrl: String?,
)

internal interface WorkspaceProvider {
    fun provideWorkspace(): Workspace?
    fun observeWorkspace(): Observable<Workspace>
    /**
     * Null when nothing has been saved yet or no survey has the id; with duplicate ids the first
     * in list order wins.
     */
    fun findSurvey(surveyId: String): Survey? = provideWorkspace()?.surveys?.firstOrNull { it.survey.id == surveyId }?.survey
}

internal interface WorkspaceStore : WorkspaceProvider {
    fun saveWorkspace(workspace: Workspace)
}

/**
 * Observers added after a save get the saved workspace at once.
 */
internal class TalsanoWorkspaceStore : WorkspaceStore {
    /**
     * Volatile so a save made on one thread is visible to provideWorkspace on another.
     */
    @Volatile
    private var workspace: Workspace? = null
    private val observable = BehaviourObservable<Workspace>()

    override fun provideWorkspace(): Workspace? = workspace

    override fun observeWorkspace(): Observable<Workspace> = observable

    override fun saveWorkspace(workspace: Workspace) {
        // The field is set before observers are notified, so an observer that calls
        // provideWorkspace sees the new workspace.
        this.workspace = workspace
        observable.notifyObservers(workspace)
    }
}

/**
 * Fetches the workspace from the survey host and saves it with each survey's targeting conditions.
 */
internal class WorkspaceLoader(
    private val workspaceApi: WorkspaceApi,
    private val workspaceStore: WorkspaceStore,
    private val targetingFiltersFactory: TargetingFiltersFactory,
    private val logger: SdkLogger,
) {
    /**
     * Blocks on the network; false when the workspace could not be loaded.
     */
    fun load(): Boolean = try {
        val network = workspaceApi.loadWorkspace()
        // Surveys without points are dropped before their filters are built; when two themes share
        // an id, associate keeps the later one.
        val workspace = Workspace(
            surveys = network.surveys.filter { it.points.isNotEmpty() }
                .map { TargetedSurvey(it, targetingFiltersFactory.create(it)) },
            themes = network.themes.associate { it.id to it.toThemeConfiguration() },
            followUpLimit = network.settings.followUpLimit,
            fileUploadLimits = network.settings.fileUploadLimits,
            poweredByUrl = network.settings.poweredByUrl,
        )
        workspaceStore.saveWorkspace(workspace)
        logger.info(TAG, "Workspace loaded with ${workspace.surveys.size} surveys")
        true
    } catch (e: Exception) {
        logger.error(TAG, "Failed to load the workspace", e)
        false
    }

    fun sendInstalled(body: InstalledRequestBody): Boolean = try {
        workspaceApi.sendInstalled(body)
        true
    } catch (e: Exception) {
        logger.error(TAG, "Failed to report the installation", e)
        false
    }

    private companion object {
        const val TAG = "Workspace"
    }
}
