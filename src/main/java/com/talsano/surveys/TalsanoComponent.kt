/*
 * Builds and caches the SDK's object graph by hand. Each provide or obtain method returns the
 * single instance held in its nullable field, and creates it on the first call from objects
 * returned by other providers. Public entry points pull in whatever they need, so no setup call
 * has to come first and the graph grows in the order requests arrive. These entry points are the
 * display engine, the targeting engine, the store coordinator and the workspace loader. Most
 * getters are @Synchronized on the component and share one reentrant monitor: nested provider
 * calls run on the thread that holds it, while other threads wait. Several interfaces are served
 * by one object, mainly the persistence manager and the targeting store, and two feature-flag
 * checks choose between working and inert implementations.
 */
package com.talsano.surveys

import android.content.Context
import android.content.SharedPreferences
import android.os.Handler
import android.os.Looper
import android.os.SystemClock

import com.talsano.surveys.components.surveyLogic.SurveyLogic
import com.talsano.surveys.components.surveyLogic.SurveyLogicImpl
import com.talsano.surveys.contacts.ContactAttributesThrottle
import com.talsano.surveys.contacts.TalsanoContactAttributesThrottle
import com.talsano.surveys.contacts.api.ContactsRequestFactory
import com.talsano.surveys.contacts.api.TalsanoContactsRequestFactory
import com.talsano.surveys.contacts.serializer.ContactsSerializer
import com.talsano.surveys.contacts.serializer.TalsanoContactsSerializer
import com.talsano.surveys.core.logging.LoggerConfig
import com.talsano.surveys.core.logging.createLogger
import com.talsano.surveys.core.logging.SdkLogger
import com.talsano.surveys.core.logic.display.DisplayLogicController
import com.talsano.surveys.core.providers.ActiveScreenProvider
import com.talsano.surveys.core.providers.ActiveScreenStore
import com.talsano.surveys.core.providers.LocaleStore
import com.talsano.surveys.core.providers.PresentationStateProvider
import com.talsano.surveys.core.providers.SurveyChanceStore
import com.talsano.surveys.core.queue.TalsanoTaskScheduler
import com.talsano.surveys.core.targeting.backend.BackendTargetingResultStore
import com.talsano.surveys.core.targeting.backend.TalsanoBackendTargetingResultStore
import com.talsano.surveys.core.targeting.provider.CoreUserTraitsProvider
import com.talsano.surveys.core.utils.Executor
import com.talsano.surveys.core.utils.TalsanoExecutor
import com.talsano.surveys.display.DisplayStore
import com.talsano.surveys.display.TalsanoDisplayStore
import com.talsano.surveys.helpers.NetworkStateProvider
import com.talsano.surveys.helpers.TalsanoLogger
import com.talsano.surveys.helpers.ViewDependencies
import com.talsano.surveys.helpers.ViewDependenciesImpl
import com.talsano.surveys.helpers.url.UrlBuilder
import com.talsano.surveys.helpers.url.UrlBuilderImpl
import com.talsano.surveys.infrastructure.environment.HostProvider
import com.talsano.surveys.infrastructure.environment.TalsanoHostProvider
import com.talsano.surveys.infrastructure.environment.TalsanoUrlProvider
import com.talsano.surveys.infrastructure.environment.UrlProvider
import com.talsano.surveys.infrastructure.environment.WorkspaceKeyStore
import com.talsano.surveys.infrastructure.network.RespondentApi
import com.talsano.surveys.infrastructure.network.RespondentRequestFactory
import com.talsano.surveys.infrastructure.network.SuggestionsApi
import com.talsano.surveys.infrastructure.network.SuggestionsRequestFactory
import com.talsano.surveys.infrastructure.network.TalsanoHttpClient
import com.talsano.surveys.infrastructure.network.TalsanoRespondentApi
import com.talsano.surveys.infrastructure.network.TalsanoRespondentRequestFactory
import com.talsano.surveys.infrastructure.network.TalsanoSuggestionsApi
import com.talsano.surveys.infrastructure.network.TalsanoSuggestionsRequestFactory
import com.talsano.surveys.infrastructure.network.TalsanoWorkspaceApi
import com.talsano.surveys.infrastructure.network.WorkspaceApi
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionApi
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRepository
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionRequestFactory
import com.talsano.surveys.infrastructure.network.ai.FollowUpQuestionSerializer
import com.talsano.surveys.infrastructure.network.ai.TalsanoFollowUpQuestionApi
import com.talsano.surveys.infrastructure.network.ai.TalsanoFollowUpQuestionRepository
import com.talsano.surveys.infrastructure.network.ai.TalsanoFollowUpQuestionRequestFactory
import com.talsano.surveys.infrastructure.network.ai.TalsanoFollowUpQuestionSerializer
import com.talsano.surveys.infrastructure.network.contacts.ContactsApi
import com.talsano.surveys.infrastructure.network.contacts.TalsanoContactsApi
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadApi
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadRepository
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadRequestFactory
import com.talsano.surveys.infrastructure.network.fileupload.FileUploadSerializer
import com.talsano.surveys.infrastructure.network.fileupload.TalsanoFileUploadApi
import com.talsano.surveys.infrastructure.network.fileupload.TalsanoFileUploadRepository
import com.talsano.surveys.infrastructure.network.fileupload.TalsanoFileUploadRequestFactory
import com.talsano.surveys.infrastructure.network.fileupload.TalsanoFileUploadSerializer
import com.talsano.surveys.infrastructure.network.image.TalsanoImageLoader
import com.talsano.surveys.infrastructure.network.image.TalsanoImageLoaderImpl
import com.talsano.surveys.infrastructure.serialization.JsonSerializationProvider
import com.talsano.surveys.infrastructure.serialization.SuggestionsSerializer
import com.talsano.surveys.infrastructure.serialization.TalsanoJsonSerializer
import com.talsano.surveys.infrastructure.serialization.TalsanoSerializer
import com.talsano.surveys.infrastructure.serialization.TalsanoSuggestionsSerializer
import com.talsano.surveys.infrastructure.storage.SerializedSharedPrefsTalsanoStore
import com.talsano.surveys.infrastructure.storage.SerializedSharedPrefsTalsanoSynchronizationStore
import com.talsano.surveys.infrastructure.storage.TalsanoStore
import com.talsano.surveys.infrastructure.storage.TalsanoSuggestionsRepository
import com.talsano.surveys.infrastructure.storage.TalsanoSynchronizationStore
import com.talsano.surveys.infrastructure.storage.contacts.ContactActionSerializer
import com.talsano.surveys.infrastructure.storage.contacts.ContactEventsThrottle
import com.talsano.surveys.infrastructure.storage.contacts.ContactStore
import com.talsano.surveys.infrastructure.storage.contacts.ContactsRepository
import com.talsano.surveys.infrastructure.storage.contacts.EmptyContactsRepository
import com.talsano.surveys.infrastructure.storage.contacts.TalsanoContactActionSerializer
import com.talsano.surveys.infrastructure.storage.contacts.TalsanoContactEventsThrottle
import com.talsano.surveys.infrastructure.storage.contacts.TalsanoContactsRepository
import com.talsano.surveys.infrastructure.storage.interfaces.PresentationStateStore
import com.talsano.surveys.infrastructure.storage.interfaces.SuggestionsRepository
import com.talsano.surveys.infrastructure.storage.survey.SurveyStore
import com.talsano.surveys.platform.files.AndroidFileUploadStore
import com.talsano.surveys.platform.files.FileUploadStore
import com.talsano.surveys.platform.locale.AndroidLocaleStore
import com.talsano.surveys.platform.orientation.AndroidScreenOrientationProvider
import com.talsano.surveys.presentation.base.DisplayEngine
import com.talsano.surveys.presentation.base.TalsanoActivityLauncher
import com.talsano.surveys.presentation.design.DisplayDesignEngine
import com.talsano.surveys.presentation.design.TalsanoDisplayDesignEngine
import com.talsano.surveys.presentation.theming.FontProvider
import com.talsano.surveys.presentation.theming.TalsanoFontProvider
import com.talsano.surveys.respondent.RespondentEventStore
import com.talsano.surveys.respondent.RespondentProvider
import com.talsano.surveys.respondent.RespondentRepository
import com.talsano.surveys.respondent.ResponseAttributeProvider
import com.talsano.surveys.respondent.ResponseAttributeStore
import com.talsano.surveys.respondent.TalsanoRespondentRepository
import com.talsano.surveys.respondent.TalsanoRespondentStore
import com.talsano.surveys.respondent.serializer.RespondentSerializer
import com.talsano.surveys.respondent.serializer.TalsanoRespondentSerializer
import com.talsano.surveys.targeting.ActiveEventHistoryStore
import com.talsano.surveys.targeting.ActiveEventStore
import com.talsano.surveys.targeting.BackendTargetingResultLoader
import com.talsano.surveys.targeting.DisabledTimeIntervalTargeting
import com.talsano.surveys.targeting.EventDelayTargeting
import com.talsano.surveys.targeting.EventDelayTargetingImpl
import com.talsano.surveys.targeting.ScreenDelayTargeting
import com.talsano.surveys.targeting.TalsanoTargetingStore
import com.talsano.surveys.targeting.TalsanoTimeIntervalTargeting
import com.talsano.surveys.targeting.TargetingEngine
import com.talsano.surveys.targeting.TargetingFiltersFactory
import com.talsano.surveys.targeting.TargetingStore
import com.talsano.surveys.targeting.TimeIntervalTargeting
import com.talsano.surveys.targeting.provider.ActiveEventProvider
import com.talsano.surveys.targeting.provider.DelayedEventProvider
import com.talsano.surveys.targeting.provider.PresentationTimesProvider
import com.talsano.surveys.targeting.provider.SeenSurveysProvider
import com.talsano.surveys.targeting.provider.UserTraitsProvider
import com.talsano.surveys.utils.AppLifecycleProvider
import com.talsano.surveys.utils.AppStateProvider
import com.talsano.surveys.utils.FeatureFlags
import com.talsano.surveys.utils.MonotonicTimeProvider
import com.talsano.surveys.utils.TalsanoAppLifecycleProvider
import com.talsano.surveys.utils.TalsanoAppStateProvider
import com.talsano.surveys.utils.TimestampProvider
import com.talsano.surveys.workspace.TalsanoWorkspaceStore
import com.talsano.surveys.workspace.WorkspaceLoader
import com.talsano.surveys.workspace.WorkspaceProvider
import com.talsano.surveys.workspace.WorkspaceStore
import com.talsano.surveys.workspace.api.TalsanoWorkspaceRequestFactory
import com.talsano.surveys.workspace.api.WorkspaceRequestFactory
import com.talsano.surveys.workspace.serializer.TalsanoWorkspaceSerializer
import com.talsano.surveys.workspace.serializer.WorkspaceSerializer

import kotlin.coroutines.resume
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.serialization.json.Json

/**
 * Holds one application Context for every Android-backed dependency. The loggerEnabled flag takes
 * effect only when the SDK logger is first built. Each instance keeps its own caches, so two
 * components would build two independent graphs. The exception is DisplayLogicController, which is
 * referenced as a Kotlin object and is therefore shared beyond any one component.
 */
internal class TalsanoComponent(private val applicationContext: Context, private val loggerEnabled: Boolean) {

    /**
     * Every field below starts null and is filled once by its provider. No method here sets a
     * field back to null, so once set it holds the same instance for the component's lifetime. A
     * field is assigned only after its constructor returns. A provider whose construction led back
     * to itself would therefore recurse without end, so the dependency graph must stay acyclic.
     */
    private var answersManager: AnswersManager? = null
    private var eventManager: EventManager? = null
    private var displayEngine: DisplayEngine? = null
    private var targetingEngine: TargetingEngine? = null
    private var workspaceLoader: WorkspaceLoader? = null
    private var persistenceManager: PersistenceManager? = null
    private var respondentRepository: RespondentRepository? = null
    private var storeCoordinator: StoreCoordinator? = null

    private var workspaceStore: WorkspaceStore? = null
    private var responseAttributeStore: ResponseAttributeStore? = null
    private var workspaceApi: WorkspaceApi? = null
    private var workspaceKeyStore: WorkspaceKeyStore? = null
    private var workspaceRequestFactory: WorkspaceRequestFactory? = null
    private var workspaceSerializer: WorkspaceSerializer? = null
    private var hostProvider: HostProvider? = null
    private var urlProvider: UrlProvider? = null
    private var respondentApi: RespondentApi? = null
    private var respondentRequestFactory: RespondentRequestFactory? = null
    private var respondentSerializer: RespondentSerializer? = null
    private var sharedPrefs: SharedPreferences? = null
    private var serializer: TalsanoSerializer? = null
    private var httpClient: TalsanoHttpClient? = null
    private var jsonSerialization: Json? = null
    private var targetingStore: TargetingStore? = null
    private var androidLocaleStore: AndroidLocaleStore? = null
    private var screenOrientationProvider: AndroidScreenOrientationProvider? = null
    /**
     * Raw logger from createLogger; only provideLogger reads it, and it wraps it in TalsanoLogger
     * before handing it out.
     */
    private var sdkLogger: SdkLogger? = null
    /**
     * The wrapped logger given to every consumer. It has the same declared type as sdkLogger, so
     * mixing the two up would still compile.
     */
    private var talsanoLogger: SdkLogger? = null
    private var networkStateProvider: NetworkStateProvider? = null
    private var synchronizationStore: TalsanoSynchronizationStore? = null
    private var targetingFiltersFactory: TargetingFiltersFactory? = null
    private var textRecallingManager: TextRecallingManager? = null
    private var talsanoStore: TalsanoStore? = null
    private var versionProvider: TalsanoVersionProvider? = null
    private var displayStore: DisplayStore? = null
    private var displayDesignEngine: DisplayDesignEngine? = null
    private var urlBuilder: UrlBuilder? = null
    private var imageLoader: TalsanoImageLoader? = null
    private var surveyLogic: SurveyLogic? = null
    private var timestampProvider: TimestampProvider? = null
    private var monotonicTimeProvider: MonotonicTimeProvider? = null
    private var screenDelayTargeting: ScreenDelayTargeting? = null
    private var eventDelayTargeting: EventDelayTargeting? = null
    private var suggestionsRepository: SuggestionsRepository? = null
    private var suggestionsApi: SuggestionsApi? = null
    private var suggestionsRequestFactory: SuggestionsRequestFactory? = null
    private var suggestionsSerializer: SuggestionsSerializer? = null
    private var surveyStore: SurveyStore? = null
    private var displayLogicController: DisplayLogicController? = null
    private var viewDependencies: ViewDependencies? = null
    private var followUpQuestionRepository: FollowUpQuestionRepository? = null
    private var followUpQuestionApi: FollowUpQuestionApi? = null
    private var followUpQuestionRequestFactory: FollowUpQuestionRequestFactory? = null
    private var followUpQuestionSerializer: FollowUpQuestionSerializer? = null
    private var fontProvider: FontProvider? = null
    private var fileUploadStore: FileUploadStore? = null
    private var fileUploadRepository: FileUploadRepository? = null
    private var fileUploadApi: FileUploadApi? = null

    private var fileUploadRequestFactory: FileUploadRequestFactory? = null
    private var fileUploadSerializer: FileUploadSerializer? = null
    private var contactsRepository: ContactsRepository? = null
    private var contactsApi: ContactsApi? = null
    private var contactsRequestFactory: ContactsRequestFactory? = null
    private var contactsSerializer: ContactsSerializer? = null
    private var contactEventsThrottle: ContactEventsThrottle? = null
    private var contactAttributesThrottle: ContactAttributesThrottle? = null
    private var backendTargetingResultLoader: BackendTargetingResultLoader? = null
    private var backendTargetingResultStore: BackendTargetingResultStore? = null
    private var contactActionSerializer: ContactActionSerializer? = null
    private var timeIntervalTargeting: TimeIntervalTargeting? = null
    private var appStateProvider: AppStateProvider? = null
    private var appLifecycleProvider: AppLifecycleProvider? = null
    /**
     * One executor shared by the answers manager's user-traits callback and the contact attributes
     * throttle.
     */
    private var sdkExecutor: Executor? = null

    /**
     * The first call builds a large part of the graph. It creates the answers manager and, through
     * it, the persistence manager, event manager, respondent repository and contacts repository.
     * The display engine receives the monotonic clock directly, and the wall-clock timestamp
     * provider reaches it only inside the answers manager. It gets the file upload store both
     * directly and inside the file upload repository, and both are the same object.
     */
    @Synchronized
    fun obtainDisplayEngine(): DisplayEngine {
        if (this.displayEngine != null) {
            return this.displayEngine!!
        }
        // The activity launcher is not cached: it is created here and lives only inside this
        // display engine. Kotlin evaluates the arguments left to right, so the answers manager and
        // everything under it exist before the design engine, stores and file upload objects are
        // built. All of this runs while the component's lock is held, so other threads wait on
        // every provider until construction finishes.
        this.displayEngine = DisplayEngine(
            TalsanoActivityLauncher(applicationContext, provideLogger()),
            obtainAnswersManager(),
            provideDisplayDesignEngine(),
            obtainDisplayStore(),
            provideTextRecallingManager(),
            provideSurveyStore(),
            provideUrlBuilder(),
            provideViewDependencies(),
            provideSurveyLogic(),
            provideDisplayLogicController(),
            provideFollowUpQuestionRepository(),
            provideFileUploadStore(),
            provideFileUploadRepository(),
            provideMonotonicTimeProvider(),
            provideAppStateProvider(),
            provideLogger(),
            provideAndroidLocaleStore(),
            provideWorkspaceProvider()
        )
        return this.displayEngine!!
    }

    /**
     * One persistence manager serves many roles. It is the respondent event store, active event
     * history store, user traits and core user traits provider, seen surveys provider,
     * presentation times provider, contact store and respondent provider. It combines the
     * preference-backed talsano store, the synchronization store on the same preferences file, and
     * the version provider.
     */
    @Synchronized
    fun obtainPersistenceManager(): PersistenceManager {
        if (this.persistenceManager != null) {
            return this.persistenceManager!!
        }
        this.persistenceManager =
            PersistenceManager(provideTalsanoStore(), provideSynchronizationStore(), provideVersionProvider())
        return persistenceManager!!
    }

    /**
     * The Handler is bound to the main looper whatever thread calls this, so anything the event
     * manager posts through it runs on the main thread. Looper.getMainLooper can be read from any
     * thread, so the first call need not come from the UI thread.
     */
    @Synchronized
    fun obtainEventManager(): EventManager {
        if (eventManager != null) {
            return eventManager!!
        }
        this.eventManager = EventManager(Handler(Looper.getMainLooper()), provideWorkspaceProvider())
        return eventManager!!
    }

    /**
     * Private because only the display engine uses it. The executor is fetched before the
     * constructor runs, so the lambda captures the same instance that provideSdkExecutor also
     * hands to the contact attributes throttle.
     */
    @Synchronized
    private fun obtainAnswersManager(): AnswersManager {
        if (this.answersManager != null) {
            return this.answersManager!!
        }
        val executor = provideSdkExecutor()
        // Building it also builds the persistence manager, response attribute store, event
        // manager, respondent repository and contacts repository, each taken from its cached
        // provider.
        this.answersManager = AnswersManager(
            obtainPersistenceManager(),
            provideResponseAttributeProvider(),
            obtainEventManager(),
            provideRespondentRepository(),
            provideContactsRepository(),
            provideTimestampProvider(),
            provideLogger(),
            { userTraits ->
                Talsano.setUserTraits(userTraits)
                // Suspends until the SDK executor has run the work queued before this point
                suspendCancellableCoroutine { continuation ->
                    executor.post {
                        // If the waiting coroutine is cancelled first, the posted block still runs
                        // on the executor later. Its resume on the cancelled continuation is then
                        // ignored rather than throwing.
                        continuation.resume(Unit)
                    }
                }
            }
        )
        return this.answersManager!!
    }

    /**
     * Public, and also used by the answers manager and the store coordinator, which get this same
     * instance. Its RespondentEventStore is the persistence manager, not a separate store. The app
     * state provider it receives is shared with the file upload and contacts repositories and the
     * display engine.
     */
    @Synchronized
    fun provideRespondentRepository(): RespondentRepository {
        if (this.respondentRepository != null) {
            return this.respondentRepository!!
        }
        // Gets a new TalsanoTaskScheduler of its own. The contacts repository creates a separate
        // instance.
        this.respondentRepository = TalsanoRespondentRepository(
            provideRespondentApi(),
            provideRespondentEventStore(),
            TalsanoTaskScheduler(),
            provideAppStateProvider(),
            provideLogger()
        )
        return this.respondentRepository!!
    }

    /**
     * Building the targeting engine first builds the full display engine, because the display
     * engine is its first argument. The screen, event and presentation-state stores passed here
     * are all the one targeting store. The filters factory reads that same object as its screen,
     * event and presentation-state providers. The event delay targeting passed here is also the
     * filters factory's DelayedEventProvider.
     */
    @Synchronized
    fun obtainTargetingEngine(): TargetingEngine {
        if (this.targetingEngine != null) {
            return this.targetingEngine!!
        }
        this.targetingEngine = TargetingEngine(
            obtainDisplayEngine(),
            provideActiveScreenStore(),
            provideActiveEventStore(),
            providePresentationStateStore(),
            provideActiveEventHistoryStore(),
            provideScreenDelayTargeting(),
            provideEventDelayTargeting(),
            provideTimeIntervalTargeting(),
            provideSuggestionsRepository(),
            provideContactsRepository(),
            provideBackendTargetingResultLoader(),
            provideBackendTargetingResultStore(),
            providePresentationTimesProvider(),
            provideTimestampProvider(),
            provideLogger(),
            obtainPersistenceManager(),
            provideWorkspaceProvider(),
            provideAndroidLocaleStore(),
            provideScreenOrientationProvider(),
            Dispatchers.Main
        )
        return this.targetingEngine!!
    }

    /**
     * The workspace loader shares its workspace store with everything else that needs one. The
     * store coordinator, the display and targeting engines and the event manager all hold the same
     * WorkspaceStore instance, the last three through provideWorkspaceProvider. Creating the
     * loader does not build either engine. Its filters factory still pulls in the persistence
     * manager, the targeting store and the event delay targeting.
     */
    @Synchronized
    fun obtainWorkspaceLoader(): WorkspaceLoader {
        if (this.workspaceLoader != null) {
            return this.workspaceLoader!!
        }
        this.workspaceLoader = WorkspaceLoader(
            provideWorkspaceApi(),
            obtainWorkspaceStore(),
            provideTargetingFiltersFactory(),
            provideLogger()
        )
        return this.workspaceLoader!!
    }

    /**
     * The answers manager reads response attributes from the same object that the store
     * coordinator receives as ResponseAttributeStore.
     */
    private fun provideResponseAttributeProvider(): ResponseAttributeProvider {
        return obtainResponseAttributeStore()
    }

    /**
     * Read-side view of the workspace store. It is not synchronized itself and relies on
     * obtainWorkspaceStore's lock.
     */
    private fun provideWorkspaceProvider(): WorkspaceProvider {
        return obtainWorkspaceStore()
    }

    /**
     * Respondent events are kept by the persistence manager rather than by a store of their own.
     */
    private fun provideRespondentEventStore(): RespondentEventStore {
        return obtainPersistenceManager()
    }

    /**
     * Needs no dependencies, so it can exist before any network or storage object has been built.
     */
    @Synchronized
    fun obtainWorkspaceStore(): WorkspaceStore {
        if (this.workspaceStore != null) {
            return this.workspaceStore!!
        }
        this.workspaceStore = TalsanoWorkspaceStore()
        return this.workspaceStore!!
    }

    /**
     * TalsanoRespondentStore is exposed here as ResponseAttributeStore, and through
     * provideResponseAttributeProvider as ResponseAttributeProvider.
     */
    @Synchronized
    fun obtainResponseAttributeStore(): ResponseAttributeStore {
        if (this.responseAttributeStore != null) {
            return this.responseAttributeStore!!
        }
        this.responseAttributeStore = TalsanoRespondentStore()
        return this.responseAttributeStore!!
    }

    fun obtainWorkspaceKeyStore(): WorkspaceKeyStore {
        return provideWorkspaceKeyStore()
    }

    /**
     * The URL provider and the follow-up question repository both hold this one key store
     * instance.
     */
    @Synchronized
    private fun provideWorkspaceKeyStore(): WorkspaceKeyStore {
        if (this.workspaceKeyStore != null) {
            return this.workspaceKeyStore!!
        }
        this.workspaceKeyStore = WorkspaceKeyStore(applicationContext, provideLogger())
        return this.workspaceKeyStore!!
    }

    /**
     * Reuses the serializer instance that its request factory also holds, plus the one shared HTTP
     * client.
     */
    @Synchronized
    private fun provideWorkspaceApi(): WorkspaceApi {
        if (this.workspaceApi != null) {
            return this.workspaceApi!!
        }
        this.workspaceApi =
            TalsanoWorkspaceApi(provideWorkspaceRequestFactory(), provideWorkspaceSerializer(), provideHttpClient())
        return this.workspaceApi!!
    }

    @Synchronized
    private fun provideWorkspaceRequestFactory(): WorkspaceRequestFactory {
        if (this.workspaceRequestFactory != null) {
            return this.workspaceRequestFactory!!
        }
        // Requests are addressed through the shared URL provider, which combines the host provider
        // with the workspace key store.
        this.workspaceRequestFactory = TalsanoWorkspaceRequestFactory(provideUrlProvider(), provideWorkspaceSerializer())
        return this.workspaceRequestFactory!!
    }

    @Synchronized
    private fun provideWorkspaceSerializer(): WorkspaceSerializer {
        if (this.workspaceSerializer != null) {
            return this.workspaceSerializer!!
        }
        this.workspaceSerializer = TalsanoWorkspaceSerializer(provideJsonSerialization())
        return this.workspaceSerializer!!
    }

    /**
     * Combines the shared HTTP client with the respondent request factory. The factory in turn
     * reaches the shared URL provider and Json configuration.
     */
    @Synchronized
    private fun provideRespondentApi(): RespondentApi {
        if (this.respondentApi != null) {
            return this.respondentApi!!
        }
        this.respondentApi = TalsanoRespondentApi(provideHttpClient(), provideRespondentRequestFactory())
        return this.respondentApi!!
    }

    /**
     * Context-backed. Within this class it is reached only through the URL provider.
     */
    @Synchronized
    private fun provideHostProvider(): HostProvider {
        if (this.hostProvider != null) {
            return this.hostProvider!!
        }
        this.hostProvider = TalsanoHostProvider(applicationContext, provideLogger())
        return this.hostProvider!!
    }

    /**
     * One URL provider is shared by six request factories: workspace, respondent, suggestions,
     * follow-up question, file upload and contacts. All of them build addresses from the same host
     * provider and key store.
     */
    @Synchronized
    private fun provideUrlProvider(): UrlProvider {
        if (this.urlProvider != null) {
            return this.urlProvider!!
        }
        this.urlProvider = TalsanoUrlProvider(provideHostProvider(), provideWorkspaceKeyStore())
        return this.urlProvider!!
    }

    /**
     * Writes through SharedPreferences with the general serializer, and uses a separate
     * ContactActionSerializer for contact actions. The persistence manager is its only consumer in
     * this class.
     */
    @Synchronized
    private fun provideTalsanoStore(): TalsanoStore {
        if (this.talsanoStore != null) {
            return this.talsanoStore!!
        }
        this.talsanoStore = SerializedSharedPrefsTalsanoStore(
            provideSharedPreferences(),
            provideSerializer(),
            provideContactActionSerializer(),
            provideLogger()
        )
        return this.talsanoStore!!
    }

    @Synchronized
    private fun provideSharedPreferences(): SharedPreferences {
        if (this.sharedPrefs != null) {
            return this.sharedPrefs!!
        }
        // Both the talsano store and the synchronization store use this one preferences file, so
        // their keys share a single namespace. Renaming the file starts from an empty file and
        // leaves earlier data in the old one. MODE_PRIVATE limits access to this app.
        this.sharedPrefs = applicationContext.getSharedPreferences("Talsano", Context.MODE_PRIVATE)
        return this.sharedPrefs!!
    }

    /**
     * One serializer, built on the shared Json configuration, serves both preference-backed
     * stores.
     */
    @Synchronized
    private fun provideSerializer(): TalsanoSerializer {
        if (this.serializer != null) {
            return this.serializer!!
        }
        this.serializer = TalsanoJsonSerializer(provideJsonSerialization())
        return this.serializer!!
    }

    /**
     * A single client is shared by six API objects: workspace, respondent, suggestions, follow-up
     * question, file upload and contacts.
     */
    @Synchronized
    private fun provideHttpClient(): TalsanoHttpClient {
        if (this.httpClient != null) {
            return this.httpClient!!
        }
        this.httpClient = TalsanoHttpClient()
        return this.httpClient!!
    }

    /**
     * Every serializer in this class wraps this one Json instance, so network payloads and stored
     * data use the same encoding options. The serializers are the workspace, general, suggestions,
     * respondent, follow-up, file upload, contacts and contact action serializers.
     */
    @Synchronized
    private fun provideJsonSerialization(): Json {
        if (this.jsonSerialization != null) {
            return this.jsonSerialization!!
        }
        this.jsonSerialization = JsonSerializationProvider.provide()
        return this.jsonSerialization!!
    }

    /**
     * Public entry that pulls in nearly the whole graph: the targeting engine, and through it the
     * display engine, are built before the coordinator exists. Its locale store is the same
     * AndroidLocaleStore that both engines and the filters factory use.
     */
    @Synchronized
    fun provideStoreCoordinator(): StoreCoordinator {
        if (this.storeCoordinator != null) {
            return this.storeCoordinator!!
        }
        this.storeCoordinator = StoreCoordinator(
            obtainWorkspaceStore(),
            obtainResponseAttributeStore(),
            obtainTargetingStore(),
            obtainPersistenceManager(),
            provideRespondentRepository(),
            obtainTargetingEngine(),
            provideLocaleStore(),
            obtainDisplayStore()
        )
        return this.storeCoordinator!!
    }

    /**
     * One TalsanoTargetingStore fills five roles: TargetingStore, ActiveScreenStore,
     * ActiveEventStore, PresentationStateStore and SurveyChanceStore. The providers further down
     * expose three of these again as read-side interfaces for the filters factory.
     */
    @Synchronized
    private fun obtainTargetingStore(): TargetingStore {
        if (this.targetingStore != null) {
            return this.targetingStore!!
        }
        this.targetingStore = TalsanoTargetingStore()
        return this.targetingStore!!
    }

    /**
     * Public view of the Android locale store as LocaleStore. It is not synchronized itself and
     * relies on the private provider's lock.
     */
    fun provideLocaleStore(): LocaleStore {
        return provideAndroidLocaleStore()
    }

    /**
     * This and provideActiveScreenProvider both return the targeting store. The targeting engine
     * and the filters factory therefore hold the same object for screen state.
     */
    private fun provideActiveScreenStore(): ActiveScreenStore {
        return obtainTargetingStore()
    }

    private fun provideActiveEventStore(): ActiveEventStore {
        return obtainTargetingStore()
    }

    private fun providePresentationStateStore(): PresentationStateStore {
        return obtainTargetingStore()
    }

    /**
     * Event history goes to the persistence manager, while active events use the targeting store;
     * these are two separate objects.
     */
    private fun provideActiveEventHistoryStore(): ActiveEventHistoryStore {
        return obtainPersistenceManager()
    }

    /**
     * Shares the survey store with the display engine, so both work on one SurveyStore instance.
     */
    @Synchronized
    private fun provideTextRecallingManager(): TextRecallingManager {
        if (this.textRecallingManager != null) {
            return this.textRecallingManager!!
        }
        this.textRecallingManager = TextRecallingManager(obtainPersistenceManager(), provideSurveyStore())
        return this.textRecallingManager!!
    }

    /**
     * The constructor's loggerEnabled flag takes effect here and nowhere else in this class. The
     * first argument is a fixed string literal.
     */
    @Synchronized
    private fun provideSdkLogger(): SdkLogger {
        if (this.sdkLogger != null) {
            return this.sdkLogger!!
        }
        this.sdkLogger = createLogger(
            "10.0.1",
            LoggerConfig(this.loggerEnabled)
        )
        return this.sdkLogger!!
    }

    /**
     * Every dependency in this class receives this wrapper and never the raw logger. A change to
     * TalsanoLogger therefore affects all logging routed through the component.
     */
    @Synchronized
    fun provideLogger(): SdkLogger {
        if (this.talsanoLogger != null) {
            return this.talsanoLogger!!
        }
        this.talsanoLogger = TalsanoLogger(provideSdkLogger())
        return this.talsanoLogger!!
    }

    /**
     * Shared by the display engine, the targeting engine, the filters factory and, as LocaleStore,
     * the store coordinator.
     */
    @Synchronized
    private fun provideAndroidLocaleStore(): AndroidLocaleStore {
        if (this.androidLocaleStore != null) {
            return this.androidLocaleStore!!
        }
        this.androidLocaleStore = AndroidLocaleStore(applicationContext)
        return this.androidLocaleStore!!
    }

    /**
     * The targeting engine and the filters factory receive this same instance.
     */
    @Synchronized
    private fun provideScreenOrientationProvider(): AndroidScreenOrientationProvider {
        if (this.screenOrientationProvider != null) {
            return this.screenOrientationProvider!!
        }
        this.screenOrientationProvider = AndroidScreenOrientationProvider(applicationContext, provideLogger())
        return this.screenOrientationProvider!!
    }

    /**
     * Built by a factory method rather than a constructor; only the app state provider uses it.
     */
    @Synchronized
    private fun provideNetworkStateProvider(): NetworkStateProvider {
        if (this.networkStateProvider != null) {
            return this.networkStateProvider!!
        }
        this.networkStateProvider = NetworkStateProvider.create(applicationContext)
        return this.networkStateProvider!!
    }

    @Synchronized
    private fun provideSynchronizationStore(): TalsanoSynchronizationStore {
        if (this.synchronizationStore != null) {
            return this.synchronizationStore!!
        }
        // Shares the preferences file and the serializer with the talsano store. Keys written
        // here must not collide with keys written there.
        this.synchronizationStore = SerializedSharedPrefsTalsanoSynchronizationStore(
            provideSharedPreferences(), provideSerializer(), provideLogger()
        )
        return this.synchronizationStore!!
    }

    /**
     * Assembled from read-side views. The targeting store supplies screen, event,
     * presentation-state and survey-chance data. The persistence manager supplies core user
     * traits, seen surveys and presentation times. The event delay targeting supplies delayed
     * events. The filters it makes therefore read the same state the targeting engine holds,
     * without holding a reference to the engine.
     */
    @Synchronized
    private fun provideTargetingFiltersFactory(): TargetingFiltersFactory {
        if (this.targetingFiltersFactory != null) {
            return this.targetingFiltersFactory!!
        }
        this.targetingFiltersFactory = TargetingFiltersFactory(
            provideActiveScreenProvider(),
            provideActiveEventProvider(),
            provideCoreUserTraitsProvider(),
            provideSeenSurveysProvider(),
            providePresentationTimesProvider(),
            provideDelayedEventProvider(),
            provideAndroidLocaleStore(),
            provideScreenOrientationProvider(),
            providePresentationStateProvider(),
            provideSurveyChanceStore(),
            provideTimestampProvider(),
            provideBackendTargetingResultStore(),
            provideLogger()
        )
        return this.targetingFiltersFactory!!
    }

    private fun provideActiveScreenProvider(): ActiveScreenProvider {
        return provideActiveScreenStore()
    }

    private fun provideActiveEventProvider(): ActiveEventProvider {
        return provideActiveEventStore()
    }

    /**
     * Used only by the contacts repository. It is the same persistence manager as
     * CoreUserTraitsProvider, seen through a different interface.
     */
    private fun provideUserTraitsProvider(): UserTraitsProvider {
        return obtainPersistenceManager()
    }

    private fun provideCoreUserTraitsProvider(): CoreUserTraitsProvider {
        return obtainPersistenceManager()
    }

    private fun provideSeenSurveysProvider(): SeenSurveysProvider {
        return obtainPersistenceManager()
    }

    private fun providePresentationTimesProvider(): PresentationTimesProvider {
        return obtainPersistenceManager()
    }

    /**
     * The event delay targeting itself serves as the DelayedEventProvider, so the filters factory
     * and the targeting engine share one delay tracker.
     */
    private fun provideDelayedEventProvider(): DelayedEventProvider {
        return provideEventDelayTargeting()
    }

    private fun providePresentationStateProvider(): PresentationStateProvider {
        return providePresentationStateStore()
    }

    /**
     * Survey chance state is also kept in the targeting store.
     */
    private fun provideSurveyChanceStore(): SurveyChanceStore {
        return obtainTargetingStore()
    }

    /**
     * Used only by the persistence manager in this class.
     */
    @Synchronized
    private fun provideVersionProvider(): TalsanoVersionProvider {
        if (this.versionProvider != null) {
            return this.versionProvider!!
        }
        this.versionProvider = TalsanoVersionProvider()
        return this.versionProvider!!
    }

    /**
     * Has no dependencies; only the display engine receives it.
     */
    @Synchronized
    private fun provideDisplayDesignEngine(): DisplayDesignEngine {
        if (this.displayDesignEngine != null) {
            return this.displayDesignEngine!!
        }
        this.displayDesignEngine = TalsanoDisplayDesignEngine()
        return this.displayDesignEngine!!
    }

    /**
     * Shared by the display engine, the store coordinator and the font provider.
     */
    @Synchronized
    fun obtainDisplayStore(): DisplayStore {
        if (this.displayStore != null) {
            return this.displayStore!!
        }
        this.displayStore = TalsanoDisplayStore()
        return this.displayStore!!
    }

    @Synchronized
    private fun provideUrlBuilder(): UrlBuilder {
        if (this.urlBuilder != null) {
            return this.urlBuilder!!
        }
        this.urlBuilder = UrlBuilderImpl()
        return this.urlBuilder!!
    }

    /**
     * Used only inside the view dependencies.
     */
    @Synchronized
    private fun provideImageLoader(): TalsanoImageLoader {
        if (this.imageLoader != null) {
            return this.imageLoader!!
        }
        this.imageLoader = TalsanoImageLoaderImpl(applicationContext)
        return this.imageLoader!!
    }

    @Synchronized
    private fun provideSurveyLogic(): SurveyLogic {
        if (this.surveyLogic != null) {
            return this.surveyLogic!!
        }
        this.surveyLogic = SurveyLogicImpl()
        return this.surveyLogic!!
    }

    /**
     * Wall-clock milliseconds since the Unix epoch. Readings follow the device clock, so if the
     * user changes it, the difference between two readings can be larger, smaller or negative
     * compared with the real time elapsed. The monotonic provider below does not have this
     * property.
     */
    @Synchronized
    fun provideTimestampProvider(): TimestampProvider {
        if (this.timestampProvider != null) {
            return this.timestampProvider!!
        }
        this.timestampProvider = TimestampProvider { System.currentTimeMillis() }
        return this.timestampProvider!!
    }

    /**
     * SystemClock.elapsedRealtime counts milliseconds since boot, including deep sleep, and does
     * not go backwards. Only the display engine receives it. Its values cannot be compared with
     * the timestamp provider's: for example, 1,000,000 here means about 16.7 minutes after boot,
     * not a date.
     */
    @Synchronized
    private fun provideMonotonicTimeProvider(): MonotonicTimeProvider {
        if (this.monotonicTimeProvider != null) {
            return this.monotonicTimeProvider!!
        }
        this.monotonicTimeProvider = MonotonicTimeProvider { SystemClock.elapsedRealtime() }
        return this.monotonicTimeProvider!!
    }

    /**
     * Runs on Dispatchers.Main and gets the wall-clock provider, not the monotonic one.
     */
    @Synchronized
    private fun provideScreenDelayTargeting(): ScreenDelayTargeting {
        if (this.screenDelayTargeting != null) {
            return this.screenDelayTargeting!!
        }
        this.screenDelayTargeting = ScreenDelayTargeting(provideTimestampProvider(), provideLogger(), Dispatchers.Main)
        return this.screenDelayTargeting!!
    }

    /**
     * EventDelayTargetingImpl is exposed under two types, both backed by this one field. The
     * engine receives it as EventDelayTargeting and the filters factory as DelayedEventProvider.
     */
    @Synchronized
    private fun provideEventDelayTargeting(): EventDelayTargeting {
        if (this.eventDelayTargeting != null) {
            return this.eventDelayTargeting!!
        }
        this.eventDelayTargeting = EventDelayTargetingImpl(provideTimestampProvider(), provideLogger(), Dispatchers.Main)
        return this.eventDelayTargeting!!
    }

    /**
     * Dispatchers.IO is handed in through the constructor.
     */
    @Synchronized
    private fun provideSuggestionsRepository(): SuggestionsRepository {
        if (this.suggestionsRepository != null) {
            return this.suggestionsRepository!!
        }
        this.suggestionsRepository = TalsanoSuggestionsRepository(provideSuggestionsApi(), provideLogger(), Dispatchers.IO)
        return this.suggestionsRepository!!
    }

    /**
     * Uses the shared HTTP client.
     */
    @Synchronized
    private fun provideSuggestionsApi(): SuggestionsApi {
        if (this.suggestionsApi != null) {
            return this.suggestionsApi!!
        }
        this.suggestionsApi = TalsanoSuggestionsApi(provideHttpClient(), provideSuggestionsRequestFactory())
        return this.suggestionsApi!!
    }

    /**
     * Takes the URL provider first and the serializer second, the same argument order as the
     * workspace and contacts factories.
     */
    @Synchronized
    private fun provideSuggestionsRequestFactory(): SuggestionsRequestFactory {
        if (this.suggestionsRequestFactory != null) {
            return this.suggestionsRequestFactory!!
        }
        this.suggestionsRequestFactory =
            TalsanoSuggestionsRequestFactory(provideUrlProvider(), provideSuggestionsSerializer())
        return this.suggestionsRequestFactory!!
    }

    /**
     * Built on the shared Json configuration.
     */
    @Synchronized
    private fun provideSuggestionsSerializer(): SuggestionsSerializer {
        if (this.suggestionsSerializer != null) {
            return this.suggestionsSerializer!!
        }
        this.suggestionsSerializer = TalsanoSuggestionsSerializer(provideJsonSerialization())
        return this.suggestionsSerializer!!
    }

    /**
     * The argument order is the reverse of the workspace factory's: serializer first, then URL
     * provider. The follow-up question and file upload factories use this same order.
     */
    @Synchronized
    private fun provideRespondentRequestFactory(): RespondentRequestFactory {
        if (this.respondentRequestFactory != null) {
            return this.respondentRequestFactory!!
        }
        this.respondentRequestFactory = TalsanoRespondentRequestFactory(provideRespondentSerializer(), provideUrlProvider())
        return this.respondentRequestFactory!!
    }

    @Synchronized
    private fun provideRespondentSerializer(): RespondentSerializer {
        if (this.respondentSerializer != null) {
            return this.respondentSerializer!!
        }
        this.respondentSerializer = TalsanoRespondentSerializer(provideJsonSerialization())
        return this.respondentSerializer!!
    }

    /**
     * Shared by the display engine and the text recalling manager.
     */
    @Synchronized
    private fun provideSurveyStore(): SurveyStore {
        if (this.surveyStore != null) {
            return this.surveyStore!!
        }
        this.surveyStore = SurveyStore()
        return this.surveyStore!!
    }

    /**
     * DisplayLogicController is referenced without a constructor call, so the cached value is a
     * single object that exists process-wide, not one per component.
     */
    @Synchronized
    private fun provideDisplayLogicController(): DisplayLogicController {
        if (this.displayLogicController != null) {
            return this.displayLogicController!!
        }
        this.displayLogicController = DisplayLogicController
        return this.displayLogicController!!
    }

    /**
     * Bundles the image loader and the font provider. Building it also builds the font provider,
     * which needs the display store.
     */
    @Synchronized
    private fun provideViewDependencies(): ViewDependencies {
        if (this.viewDependencies != null) {
            return this.viewDependencies!!
        }
        this.viewDependencies = ViewDependenciesImpl(provideImageLoader(), provideFontProvider())
        return this.viewDependencies!!
    }

    @Synchronized
    private fun provideFontProvider(): FontProvider {
        if (this.fontProvider != null) {
            return this.fontProvider!!
        }
        this.fontProvider = TalsanoFontProvider(obtainDisplayStore(), provideLogger())
        return this.fontProvider!!
    }

    /**
     * Holds the same workspace key store as the URL provider.
     */
    @Synchronized
    private fun provideFollowUpQuestionRepository(): FollowUpQuestionRepository {
        if (this.followUpQuestionRepository != null) {
            return this.followUpQuestionRepository!!
        }
        this.followUpQuestionRepository = TalsanoFollowUpQuestionRepository(
            provideFollowUpQuestionApi(),
            provideWorkspaceKeyStore(),
            provideLogger()
        )
        return this.followUpQuestionRepository!!
    }

    /**
     * Runs on Dispatchers.IO and reuses the serializer that its request factory also holds.
     */
    @Synchronized
    private fun provideFollowUpQuestionApi(): FollowUpQuestionApi {
        if (this.followUpQuestionApi != null) {
            return this.followUpQuestionApi!!
        }
        this.followUpQuestionApi = TalsanoFollowUpQuestionApi(
            provideFollowUpQuestionRequestFactory(),
            provideFollowUpQuestionSerializer(),
            provideHttpClient(),
            Dispatchers.IO
        )
        return this.followUpQuestionApi!!
    }

    @Synchronized
    private fun provideFollowUpQuestionRequestFactory(): FollowUpQuestionRequestFactory {
        if (this.followUpQuestionRequestFactory != null) {
            return this.followUpQuestionRequestFactory!!
        }
        this.followUpQuestionRequestFactory =
            TalsanoFollowUpQuestionRequestFactory(provideFollowUpQuestionSerializer(), provideUrlProvider())
        return this.followUpQuestionRequestFactory!!
    }

    @Synchronized
    private fun provideFollowUpQuestionSerializer(): FollowUpQuestionSerializer {
        if (this.followUpQuestionSerializer != null) {
            return this.followUpQuestionSerializer!!
        }
        this.followUpQuestionSerializer = TalsanoFollowUpQuestionSerializer(provideJsonSerialization())
        return this.followUpQuestionSerializer!!
    }

    /**
     * The same instance goes to the display engine and to the file upload repository.
     */
    @Synchronized
    private fun provideFileUploadStore(): FileUploadStore {
        if (this.fileUploadStore != null) {
            return this.fileUploadStore!!
        }
        this.fileUploadStore = AndroidFileUploadStore(applicationContext, provideLogger(), Dispatchers.IO)
        return this.fileUploadStore!!
    }

    /**
     * The backoff strategy is created fresh here from the repository's own default and belongs to
     * this instance. The file upload store passed here is the one the display engine also holds.
     */
    @Synchronized
    private fun provideFileUploadRepository(): FileUploadRepository {
        if (this.fileUploadRepository != null) {
            return this.fileUploadRepository!!
        }
        this.fileUploadRepository = TalsanoFileUploadRepository(
            provideFileUploadApi(),
            provideAppStateProvider(),
            TalsanoFileUploadRepository.defaultBackoffStrategy(),
            provideFileUploadStore(),
            provideLogger(),
            Dispatchers.IO
        )
        return this.fileUploadRepository!!
    }

    /**
     * Shares the HTTP client with the other APIs, and shares its serializer with its request
     * factory.
     */
    @Synchronized
    private fun provideFileUploadApi(): FileUploadApi {
        if (this.fileUploadApi != null) {
            return this.fileUploadApi!!
        }
        this.fileUploadApi = TalsanoFileUploadApi(
            provideHttpClient(),
            provideFileUploadRequestFactory(),
            provideFileUploadSerializer(),
            Dispatchers.IO
        )
        return this.fileUploadApi!!
    }

    @Synchronized
    private fun provideFileUploadRequestFactory(): FileUploadRequestFactory {
        if (this.fileUploadRequestFactory != null) {
            return this.fileUploadRequestFactory!!
        }
        this.fileUploadRequestFactory = TalsanoFileUploadRequestFactory(provideFileUploadSerializer(), provideUrlProvider())
        return this.fileUploadRequestFactory!!
    }

    @Synchronized
    private fun provideFileUploadSerializer(): FileUploadSerializer {
        if (this.fileUploadSerializer != null) {
            return this.fileUploadSerializer!!
        }
        this.fileUploadSerializer = TalsanoFileUploadSerializer(provideJsonSerialization())
        return this.fileUploadSerializer!!
    }

    /**
     * Public; within this class the answers manager, targeting engine, backend targeting loader
     * and contact attributes throttle all get this same repository. The result of
     * createContactsRepository is cached, so the feature flag is consulted only on the first call.
     */
    @Synchronized
    fun provideContactsRepository(): ContactsRepository {
        if (this.contactsRepository != null) {
            return this.contactsRepository!!
        }
        this.contactsRepository = createContactsRepository()
        return this.contactsRepository!!
    }

    /**
     * Not synchronized itself; it is called only from provideContactsRepository, which holds the
     * lock. With the flag off it returns EmptyContactsRepository. The contacts API, its request
     * factory and serializer, and the contact events throttle are then never created, because this
     * path is their only caller.
     */
    private fun createContactsRepository(): ContactsRepository {
        if (!FeatureFlags.isBackendTargetingEnabled()) {
            return EmptyContactsRepository()
        }

        // Gets its own TalsanoTaskScheduler, separate from the respondent repository's. Its
        // contact store, respondent provider and user traits provider are all the persistence
        // manager.
        return TalsanoContactsRepository(
            provideContactsApi(),
            provideContactStore(),
            provideBackendTargetingResultStore(),
            TalsanoTaskScheduler(),
            provideContactEventsThrottle(),
            provideRespondentProvider(),
            provideUserTraitsProvider(),
            provideAppStateProvider(),
            provideTimestampProvider(),
            provideLogger(),
            Dispatchers.IO
        )
    }

    /**
     * Created only when the contacts repository is the live one.
     */
    @Synchronized
    private fun provideContactsApi(): ContactsApi {
        if (this.contactsApi != null) {
            return this.contactsApi!!
        }
        this.contactsApi = TalsanoContactsApi(provideHttpClient(), provideContactsRequestFactory(), provideContactsSerializer())
        return this.contactsApi!!
    }

    /**
     * Takes the URL provider first and the serializer second.
     */
    @Synchronized
    private fun provideContactsRequestFactory(): ContactsRequestFactory {
        if (this.contactsRequestFactory != null) {
            return this.contactsRequestFactory!!
        }
        this.contactsRequestFactory = TalsanoContactsRequestFactory(provideUrlProvider(), provideContactsSerializer())
        return this.contactsRequestFactory!!
    }

    /**
     * Built on the shared Json configuration and held by both the contacts API and its request
     * factory.
     */
    @Synchronized
    private fun provideContactsSerializer(): ContactsSerializer {
        if (this.contactsSerializer != null) {
            return this.contactsSerializer!!
        }
        this.contactsSerializer = TalsanoContactsSerializer(provideJsonSerialization())
        return this.contactsSerializer!!
    }

    /**
     * Used by the talsano store, not by the contacts API. It therefore exists whenever persistence
     * is built, even with the flag off.
     */
    @Synchronized
    private fun provideContactActionSerializer(): ContactActionSerializer {
        if (this.contactActionSerializer != null) {
            return this.contactActionSerializer!!
        }
        this.contactActionSerializer = TalsanoContactActionSerializer(provideJsonSerialization())
        return this.contactActionSerializer!!
    }

    /**
     * Contact data lives in the persistence manager; both the contact events throttle and the
     * contacts repository get it.
     */
    private fun provideContactStore(): ContactStore {
        return obtainPersistenceManager()
    }

    /**
     * Another role of the persistence manager, used only by the contacts repository.
     */
    private fun provideRespondentProvider(): RespondentProvider {
        return obtainPersistenceManager()
    }

    /**
     * Wraps whichever contacts repository was chosen, so with the flag off it works against
     * EmptyContactsRepository. Its backoff strategy comes from the loader's own default.
     */
    @Synchronized
    private fun provideBackendTargetingResultLoader(): BackendTargetingResultLoader {
        if (this.backendTargetingResultLoader != null) {
            return this.backendTargetingResultLoader!!
        }
        this.backendTargetingResultLoader = BackendTargetingResultLoader(
            provideBackendTargetingResultStore(),
            provideContactsRepository(),
            BackendTargetingResultLoader.defaultBackoffStrategy(),
            provideLogger()
        )
        return this.backendTargetingResultLoader!!
    }

    /**
     * Shared by the loader, the targeting engine, the filters factory and, when enabled, the
     * contacts repository. It reads time from the wall-clock provider.
     */
    @Synchronized
    private fun provideBackendTargetingResultStore(): BackendTargetingResultStore {
        if (this.backendTargetingResultStore != null) {
            return this.backendTargetingResultStore!!
        }
        this.backendTargetingResultStore = TalsanoBackendTargetingResultStore(provideTimestampProvider())
        return this.backendTargetingResultStore!!
    }

    /**
     * The choice made by createTimeIntervalTargeting is cached here, so the flag is read only on
     * the first call and later flag changes do not affect this component.
     */
    @Synchronized
    private fun provideTimeIntervalTargeting(): TimeIntervalTargeting {
        if (this.timeIntervalTargeting != null) {
            return this.timeIntervalTargeting!!
        }
        this.timeIntervalTargeting = createTimeIntervalTargeting()
        return this.timeIntervalTargeting!!
    }

    /**
     * Uses the same flag as the contacts repository. When it is on, the live targeting gets the
     * wall clock, the shared lifecycle provider and the main dispatcher. When it is off,
     * DisabledTimeIntervalTargeting is used and no lifecycle provider is requested by this path.
     */
    private fun createTimeIntervalTargeting(): TimeIntervalTargeting {
        if (FeatureFlags.isBackendTargetingEnabled()) {
            return TalsanoTimeIntervalTargeting(
                provideTimestampProvider(),
                provideAppLifecycleProvider(),
                provideLogger(),
                Dispatchers.Main
            )
        }
        return DisabledTimeIntervalTargeting()
    }

    /**
     * One lifecycle provider is shared by the app state provider and the live time interval
     * targeting.
     */
    @Synchronized
    private fun provideAppLifecycleProvider(): AppLifecycleProvider {
        if (this.appLifecycleProvider != null) {
            return this.appLifecycleProvider!!
        }
        this.appLifecycleProvider = TalsanoAppLifecycleProvider()
        return this.appLifecycleProvider!!
    }

    /**
     * Combines network state and lifecycle. The respondent, file upload and contacts repositories
     * and the display engine all hold this one instance.
     */
    @Synchronized
    private fun provideAppStateProvider(): AppStateProvider {
        if (this.appStateProvider != null) {
            return this.appStateProvider!!
        }
        this.appStateProvider = TalsanoAppStateProvider(
            provideNetworkStateProvider(),
            provideAppLifecycleProvider()
        )
        return this.appStateProvider!!
    }

    /**
     * Runs on Dispatchers.Default and reads the contact store, which is the persistence manager.
     * It is created only when the contacts repository is the live one.
     */
    @Synchronized
    private fun provideContactEventsThrottle(): ContactEventsThrottle {
        if (this.contactEventsThrottle != null) {
            return this.contactEventsThrottle!!
        }
        this.contactEventsThrottle = TalsanoContactEventsThrottle(
            provideContactStore(),
            Dispatchers.Default
        )
        return this.contactEventsThrottle!!
    }

    /**
     * Public. It combines the persistence manager, the contacts repository, the wall clock and the
     * shared SDK executor. It uses the same executor that the answers manager's user-traits
     * callback posts to.
     */
    @Synchronized
    fun provideContactAttributesThrottle(): ContactAttributesThrottle {
        if (this.contactAttributesThrottle != null) {
            return this.contactAttributesThrottle!!
        }
        this.contactAttributesThrottle = TalsanoContactAttributesThrottle(
            obtainPersistenceManager(),
            provideContactsRepository(),
            provideTimestampProvider(),
            provideSdkExecutor(),
            Dispatchers.Default
        )
        return this.contactAttributesThrottle!!
    }

    /**
     * A TalsanoExecutor over Dispatchers.Default. The same object goes to every consumer in this
     * class.
     */
    @Synchronized
    fun provideSdkExecutor(): Executor {
        if (sdkExecutor != null) {
            return sdkExecutor!!
        }
        sdkExecutor = TalsanoExecutor(Dispatchers.Default)
        return sdkExecutor!!
    }
}
