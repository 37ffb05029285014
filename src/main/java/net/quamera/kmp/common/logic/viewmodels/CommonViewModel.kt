package net.quamera.kmp.common.logic.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.scan
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.transformLatest
import kotlinx.coroutines.launch
import net.quamera.kmp.common.logic.datadog.RumCustomActionInterface
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject
import net.quamera.kmp.common.logic.resolvers.CommonAnalyticsResolver
import net.quamera.kmp.common.logic.resolvers.CommonCacheResolver
import net.quamera.kmp.common.logic.resolvers.CommonExternalToolsResolver
import net.quamera.kmp.common.logic.resolvers.CommonFirestoreResolver
import net.quamera.kmp.common.logic.resolvers.CommonLegacyResultResolver
import net.quamera.kmp.common.logic.resolvers.CommonLocalizationHelperResolver
import net.quamera.kmp.common.logic.resolvers.CommonRequestsResolver
import net.quamera.kmp.common.logic.resolvers.CommonResolvers
import net.quamera.kmp.common.logic.resolvers.CommonResourcesResolver
import net.quamera.kmp.common.logic.resolvers.CommonUtilsResolver

/**
 * Base class for ViewModels making it KMM-friendly with additional capabilities.
 *
 * @param resolvers [CommonResolvers] for initializing every resolver.
 * @param extraData [Any] optional data to be handled; splitted from constructor data.
 */
@Suppress("FunctionName")
abstract class CommonViewModel<
    ENTRY_DATA_OBJECT : CommonEntryDataObject,
    REQUESTS_RESOLVER : CommonRequestsResolver,
    RESOURCES_RESOLVER : CommonResourcesResolver,
    CACHE_RESOLVER : CommonCacheResolver,
    ANALYTICS_RESOLVER : CommonAnalyticsResolver,
    LEGACY_RESULT_RESOLVER : CommonLegacyResultResolver,
    LOCALIZATION_HELPER_RESOLVER: CommonLocalizationHelperResolver,
    UTILS_RESOLVER: CommonUtilsResolver,
    EXTERNAL_TOOLS_RESOLVER: CommonExternalToolsResolver,
    FIRESTORE_RESOLVER: CommonFirestoreResolver,
    >(
    resolvers: CommonResolvers<
        REQUESTS_RESOLVER,
        RESOURCES_RESOLVER,
        CACHE_RESOLVER,
        ANALYTICS_RESOLVER,
        LEGACY_RESULT_RESOLVER,
        LOCALIZATION_HELPER_RESOLVER,
        UTILS_RESOLVER,
        EXTERNAL_TOOLS_RESOLVER,
        FIRESTORE_RESOLVER,
        >? = null,
    extraData: Any? = null,
) : ViewModel() {

    /**
     * All resolvers are assigned together in init(). Reading any of them before that throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var requestsResolver: REQUESTS_RESOLVER
    lateinit var resourcesResolver: RESOURCES_RESOLVER
        protected set
    lateinit var cacheResolver: CACHE_RESOLVER
        protected set
    lateinit var analyticsResolver: ANALYTICS_RESOLVER
        protected set
    private lateinit var legacyResultResolver: LEGACY_RESULT_RESOLVER
    lateinit var localizationHelperResolver: LOCALIZATION_HELPER_RESOLVER
        protected set
    lateinit var utilsResolver: UTILS_RESOLVER
        protected set
    lateinit var externalToolsResolver: EXTERNAL_TOOLS_RESOLVER
        protected set
    protected lateinit var firestoreResolver: FIRESTORE_RESOLVER

    /**
     * Called only on first start of the flow - declaration or modification of underlying screen state.
     * @param data [CommonEntryDataObject] with input data.
     */
    open fun start(data: ENTRY_DATA_OBJECT) { }
    /**
     * Sends [another] through [goToNewViewEvent] to navigate to a new view.
     *
     * @param another proposal of [CommonEntryDataObject].
     */
    fun navigateTo(another: CommonEntryDataObject) {
        // The channel is CONFLATED, so an event not yet received is replaced by this one. With two
        // quick calls, only the second destination is delivered.
        goToNewViewEvent.sendInViewModelScope(another)
    }

    /**
     * Used to communicate with backstack and set result of flow.
     * Sent through [finishViewEvent].
     *
     * @param result of type [CommonExitDataObject].
     */
    fun finishWithResult(
        result: CommonExitDataObject,
    ) {
        // The finish channel is also CONFLATED, so only the latest unreceived result is kept.
        finishViewEvent.sendInViewModelScope(result)
    }

    /**
     * Receives data coming back to this view; does nothing by default.
     * @param data [CommonExitDataObject]
     */
    open fun beBackWithData(data: CommonExitDataObject) { }

    /**
     * Used for viewmodels to consume extra data by user.
     * Triggered in the constructor and in [startIfNew] on first start.
     *
     * @param extraData [Any].
     */
    open fun consumeExtraData(extraData: Any?) {
    }
    /**
     * Triggered in [startIfNew] right before [start].
     *
     * @param data [CommonEntryDataObject].
     */
    open fun beforeStartExtraAction(data: ENTRY_DATA_OBJECT) { }

    /**
     * Used for viewmodels to implement your backPressed().
     */
    abstract fun backPressed()

    /**
     * Common `init` function of class taking all resolvers as parameter.
     */
    open fun init(
        requestsResolver: REQUESTS_RESOLVER,
        resourcesResolver: RESOURCES_RESOLVER,
        cacheResolver: CACHE_RESOLVER,
        analyticsResolver: ANALYTICS_RESOLVER,
        legacyResultResolver: LEGACY_RESULT_RESOLVER,
        localizationHelperResolver: LOCALIZATION_HELPER_RESOLVER,
        utilsResolver: UTILS_RESOLVER,
        externalToolsResolver: EXTERNAL_TOOLS_RESOLVER,
        firestoreResolver: FIRESTORE_RESOLVER,
    ) {
        this.requestsResolver = requestsResolver
        this.resourcesResolver = resourcesResolver
        this.cacheResolver = cacheResolver
        this.analyticsResolver = analyticsResolver
        this.legacyResultResolver = legacyResultResolver
        this.localizationHelperResolver = localizationHelperResolver
        this.utilsResolver = utilsResolver
        this.externalToolsResolver = externalToolsResolver
        this.firestoreResolver = firestoreResolver

        // Set only after every resolver is assigned, so flows gated by
        // startWhenViewModelInitialized never see an uninitialized lateinit resolver.
        this.initialized.value = true
        // If this returns false, the subclass must call setInitialDataLoaded() itself. Until then,
        // every flow built with startAfterInitialDataLoaded = true keeps its initialValue.
        if (setInitialDataLoadedInInit()) setInitialDataLoaded()
    }

    /**
     * Override to return false to hold gated flows back until the subclass has loaded its own
     * data.
     */
    protected open fun setInitialDataLoadedInInit(): Boolean = true

    protected fun setInitialDataLoaded() {
        // StateFlow ignores a value equal to the current one, so repeated calls do not restart the
        // gated flows.
        initialDataLoaded.value = true
    }

    /**
     * Launches [consumeExtraData], [beforeStartExtraAction] and [start] for the first time only.
     * Every call starts the RUM custom action from [renderAction], if any.
     *
     * @param data constructor data.
     * @param extraData anything splitted for first initialisation of provided VM.
     */
    fun startIfNew(data: ENTRY_DATA_OBJECT, extraData: Any? = null) {
        // A ViewModel outlives its view, so startIfNew is called again on every re-creation. This
        // flag keeps the setup callbacks to one run for the ViewModel's lifetime.
        if (alreadyStarted.not()) {
            alreadyStarted = true
            // Order is fixed: extra data first, then beforeStartExtraAction, then start, so start
            // can rely on both.
            consumeExtraData(extraData)
            beforeStartExtraAction(data)
            start(data)
        }
        // This runs on every call, not just the first. It reads externalToolsResolver, so a
        // non-null renderAction() before init() throws UninitializedPropertyAccessException.
        renderAction()?.let { externalToolsResolver.datadogStartRumCustomAction(it) }
    }

    /**
     * Stops the RUM custom action from [renderAction], if any.
     */
    fun reportViewDidAppear() {
        // This pairs with the start in startIfNew. With a non-null renderAction(), each start
        // should be followed by this call.
        renderAction()?.let { externalToolsResolver.datadogStopRumCustomAction(it) }
    }

    /**
     * RUM custom action tracked between [startIfNew] and [reportViewDidAppear]; none by default.
     *
     * @return [RumCustomActionInterface].
     */
    protected open fun renderAction(): RumCustomActionInterface? = null

    /**
     * This is never reset, so a second startIfNew with different data does not re-run start.
     */
    private var alreadyStarted = false

    /**
     * This starts false and is set true only by init(). It gates every flow made through
     * stateInViewModelScope.
     */
    private val initialized = MutableStateFlow(false)
    /**
     * This starts false and is set true by setInitialDataLoaded(). It gates only flows with
     * startAfterInitialDataLoaded = true.
     */
    private val initialDataLoaded = MutableStateFlow(false)

    /**
     * Navigation events sent by [navigateTo].
     */
    val goToNewViewEvent: Channel<CommonEntryDataObject> = Channel(Channel.CONFLATED)

    /**
     * Finish events sent by [finishWithResult].
     */
    val finishViewEvent: Channel<CommonExitDataObject> = Channel(Channel.CONFLATED)

    /**
     * Kotlin runs property initializers and init blocks in source order, so this block must stay
     * below initialized, initialDataLoaded and both channels, or init() would write to a null
     * flow. Because it runs inside the base constructor, overrides of init() and
     * consumeExtraData() execute before any subclass property initializers.
     */
    init {
        if (resolvers != null) {
            init(
                resolvers.requestsResolver,
                resolvers.resourcesResolver,
                resolvers.cacheResolver,
                resolvers.analyticsResolver,
                resolvers.legacyResultResolver,
                resolvers.localizationHelperResolver,
                resolvers.utilsResolver,
                resolvers.externalToolsResolver,
                resolvers.firestoreResolver,
            )
        }
        // This always runs, even with null extraData, and startIfNew calls it again on first start
        // with its own argument. Overrides must therefore tolerate null and being called twice.
        consumeExtraData(extraData)
    }

    /**
     * Extension method for sending inside viewmodelScope.
     */
    fun <E> Channel<E>.sendInViewModelScope(element: E): Job {
        // The send runs in a coroutine bound to viewModelScope. Once that scope is cancelled, the
        // launched job is cancelled with it.
        return viewModelScope.launch {
            this@sendInViewModelScope.send(element)
        }
    }

    /**
     *  Launches [Flow] collection in default [viewModelScope],
     *  filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    protected fun <T, R> Flow<T>.mapAsStateInViewModelScope(
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        onNewValue: suspend (T) -> R,
    ): StateFlow<R> = this.map(onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Launches [Flow] collection in default [viewModelScope],
     * filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    protected fun <T, R> Flow<T>.scanAsStateInViewModelScope(
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        onNewValue: suspend (R, T) -> R,
    ): StateFlow<R> = this.scan(initialValue, onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Launches [Flow] collection in default [viewModelScope],
     * filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    @JvmName("flowCombineAsStateInViewModelScope")
    protected fun <T1, T2, R> Flow<T1>.combineAsStateInViewModelScope(
        flow: Flow<T2>,
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        onNewValue: suspend (T1, T2) -> R,
    ): StateFlow<R> = this.combine(flow, onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Launches [Flow] collection in default [viewModelScope],
     * filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    protected fun <T1, T2, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        onNewValue: suspend (T1, T2) -> R,
    ): StateFlow<R> = combine(flow1, flow2, onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Launches [Flow] collection in default [viewModelScope],
     * filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    protected fun <T1, T2, T3, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        onNewValue: suspend (T1, T2, T3) -> R,
    ): StateFlow<R> = combine(flow1, flow2, flow3, onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Launches [Flow] collection in default [viewModelScope],
     * filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    protected fun <T1, T2, T3, T4, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        onNewValue: suspend (T1, T2, T3, T4) -> R,
    ): StateFlow<R> = combine(flow1, flow2, flow3, flow4, onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Launches [Flow] collection in default [viewModelScope],
     * filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    protected fun <T1, T2, T3, T4, T5, R> combineAsStateInViewModelScope(
        flow1: Flow<T1>,
        flow2: Flow<T2>,
        flow3: Flow<T3>,
        flow4: Flow<T4>,
        flow5: Flow<T5>,
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        onNewValue: suspend (T1, T2, T3, T4, T5) -> R
    ): StateFlow<R> = combine(flow1, flow2, flow3, flow4, flow5, onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Launches [Flow] collection in default [viewModelScope],
     * filtering with initialized flag, checking if resolvers are initialized.
     *
     * @param startAfterInitialDataLoaded default true - starting safe after [initialDataLoaded]
     * @param initialValue of type [R]
     */
    @Suppress("LongParameterList")
    protected inline fun <reified T, R> combineAsStateInViewModelScope(
        vararg flows: Flow<T>,
        initialValue: R,
        startAfterInitialDataLoaded: Boolean  = true,
        noinline onNewValue: suspend (Array<T>) -> R
    ): StateFlow<R> = combine(flows.toList(), onNewValue).stateInViewModelScope(initialValue, startAfterInitialDataLoaded)

    /**
     * Collects the flow as [StateFlow] in [viewModelScope] once the view model is initialized
     * and, if [startAfterInitialDataLoaded], once the initial data is loaded.
     */
    @Suppress("LongParameterList")
    protected fun <T> Flow<T>.stateInViewModelScope(
        initialValue: T,
        startAfterInitialDataLoaded: Boolean  = true,
        started: SharingStarted = SharingStarted.Eagerly,
    ): StateFlow<T> =
        if (startAfterInitialDataLoaded) {
            // Both gates must be true before the source is collected. Under
            // SharingStarted.Eagerly, collection of the gates begins at creation, and the
            // StateFlow holds initialValue until then.
            startWhenViewModelInitialized()
                .startWhenInitialDataLoaded()
                .stateIn(viewModelScope, started, initialValue)
        } else {
            // Only the resolver gate applies here, so the source may emit before
            // setInitialDataLoaded() is called.
            startWhenViewModelInitialized()
                .stateIn(viewModelScope, started, initialValue)
        }

    @Suppress("LongParameterList")
    private fun <T> Flow<T>.startWhenViewModelInitialized(): Flow<T> {
        // transformLatest would cancel and re-collect the source if the gate emitted again. No
        // code here sets the flag back to false, so the source is collected once per StateFlow.
        return initialized
            .filter { it == true }
            .transformLatest { emitAll(this@startWhenViewModelInitialized) }
    }

    @Suppress("LongParameterList")
    private fun <T> Flow<T>.startWhenInitialDataLoaded(): Flow<T> {
        return initialDataLoaded
            .filter { it == true }
            .transformLatest { emitAll(this@startWhenInitialDataLoaded) }
    }
}
