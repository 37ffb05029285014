/*
 * Builds view models for Compose previews. A subclass implements provideValues, which gets a
 * MockedViewModelSupplierFactory and returns composable suppliers. Each supplier fills every
 * resolver left null from the matching getDefault* function and builds the view model inside
 * remember, so recomposition reuses one instance. With entry data, the view model class is the
 * entry class's enclosing class, and the view model is built by reflection and then started.
 * Without entry data, the class comes from this provider's generic superclass and gets its
 * resolvers through init. Both paths end in extraActionsNeededForPreview.
 */
package net.quamera.kmp.common.logic

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.tooling.preview.PreviewParameterProvider
import java.lang.reflect.ParameterizedType
import net.quamera.kmp.common.logic.navigation.CommonEntryDataObject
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
import net.quamera.kmp.common.logic.viewmodels.CommonViewModel

/**
 * A no-op composable with a view model of any type arguments as receiver, for places that require
 * a content lambda but should draw nothing.
 */
val commonPreviewProviderDefaultContentCallback: @Composable CommonViewModel<*, *, *, *, *, *, *, *, *, *>.() -> Unit = { }

/**
 * Supplies Compose previews with view models built the way [CommonViewModelContainer] builds them:
 * the first constructor takes the entry object and the resolvers, whose first constructor takes the
 * nine resolvers in this order. Resolvers not given to [MockedViewModelSupplierFactory] come from
 * the getDefault* functions.
 */
abstract class CommonPreviewProvider<
    VIEW_MODEL : CommonViewModel<*, *, *, *, *, *, *, *, *, *>,
    RESOLVERS : CommonResolvers<*, *, *, *, *, *, *, *, *>,
    > : PreviewParameterProvider<@Composable () -> VIEW_MODEL> {

    /**
     * This default and the other plain getDefault* functions are called inside remember. So each
     * runs only when a view model is first built, and only if the caller passed null for that
     * resolver.
     */
    abstract fun getDefaultRequestsResolver(): CommonRequestsResolver

    /**
     * This default is composable, unlike the others, so the suppliers call it before remember,
     * whose block may not make composable calls. It therefore runs on every composition when no
     * resources resolver was passed. Only the value from the composition that builds the view
     * model reaches it.
     */
    @Composable
    abstract fun getDefaultResourcesResolver(): CommonResourcesResolver

    abstract fun getDefaultCacheResolver(): CommonCacheResolver

    abstract fun getDefaultAnalyticsResolver(): CommonAnalyticsResolver

    abstract fun getDefaultLegacyResultResolver(): CommonLegacyResultResolver

    abstract fun getDefaultLocalizationHelperResolver(): CommonLocalizationHelperResolver

    abstract fun getDefaultUtilsResolver(): CommonUtilsResolver

    abstract fun getDefaultExternalToolsResolver(): CommonExternalToolsResolver

    abstract fun getDefaultFirestoreResolver(): CommonFirestoreResolver

    /**
     * Runs on each new view model after it is started.
     */
    open fun extraActionsNeededForPreview(viewModel: VIEW_MODEL) {
    }

    /**
     * Called with a new factory on every read of values. The returned suppliers are composable and
     * so must be invoked inside composition.
     */
    abstract fun provideValues(factory: MockedViewModelSupplierFactory): Sequence<@Composable () -> VIEW_MODEL>

    override val values: Sequence<@Composable () -> VIEW_MODEL>
        get() = provideValues(MockedViewModelSupplierFactory())

    inner class MockedViewModelSupplierFactory {

        // remember is keyed on entryDataObject, so an entry that differs by equals builds a new
        // view model and an equal one reuses it. viewModelInit sits outside remember and receives
        // the view model on every composition.
        @Suppress("LongParameterList")
        fun getMockedViewModelSupplier(
            entryDataObject: CommonEntryDataObject,
            requestsResolver: CommonRequestsResolver? = null,
            resourcesResolver: CommonResourcesResolver? = null,
            cacheResolver: CommonCacheResolver? = null,
            analyticsResolver: CommonAnalyticsResolver? = null,
            legacyResultResolver: CommonLegacyResultResolver? = null,
            localizationHelperResolver: CommonLocalizationHelperResolver? = null,
            utilsResolver: CommonUtilsResolver? = null,
            externalToolsResolver: CommonExternalToolsResolver? = null,
            firestoreResolver: CommonFirestoreResolver? = null,
            viewModelInit: @Composable (VIEW_MODEL) -> Unit = {},
        ): @Composable () -> VIEW_MODEL = {
            val defaultResourcesResolver = resourcesResolver ?: getDefaultResourcesResolver()
            remember(entryDataObject) {
                // Resolvers go by position, in the order the resolvers class's first constructor
                // declares them. Moving one line here hands a resolver to the wrong parameter.
                createViewModel(
                    entryDataObject,
                    requestsResolver ?: getDefaultRequestsResolver(),
                    defaultResourcesResolver,
                    cacheResolver ?: getDefaultCacheResolver(),
                    analyticsResolver ?: getDefaultAnalyticsResolver(),
                    legacyResultResolver ?: getDefaultLegacyResultResolver(),
                    localizationHelperResolver ?: getDefaultLocalizationHelperResolver(),
                    utilsResolver ?: getDefaultUtilsResolver(),
                    externalToolsResolver ?: getDefaultExternalToolsResolver(),
                    firestoreResolver ?: getDefaultFirestoreResolver(),
                )
            }.also { viewModelInit(it) }
        }

        // Forwards to the nine-resolver overload, which the entryDataObject argument name selects.
        // Here the resources, analytics, legacy-result, localization and Firestore resolvers
        // always come from the defaults, and viewModelInit is empty.
        @Suppress("LongParameterList")
        @JvmName("getMockedViewModelSupplierForEntryData")
        fun getMockedViewModelSupplier(
            entryData: CommonEntryDataObject,
            requestsResolver: CommonRequestsResolver? = null,
            cacheResolver: CommonCacheResolver? = null,
            utilsResolver: CommonUtilsResolver? = null,
            externalToolsResolver: CommonExternalToolsResolver? = null,
        ): @Composable () -> VIEW_MODEL = getMockedViewModelSupplier(
            entryDataObject = entryData,
            requestsResolver = requestsResolver,
            cacheResolver = cacheResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
        )

        /**
         * For view models built without entry data (no-argument constructor): the view model gets
         * the resolvers through init, and viewModelInit starts or fills it.
         */
        @Suppress("LongParameterList")
        fun getMockedViewModelSupplier(
            requestsResolver: CommonRequestsResolver? = null,
            resourcesResolver: CommonResourcesResolver? = null,
            cacheResolver: CommonCacheResolver? = null,
            analyticsResolver: CommonAnalyticsResolver? = null,
            legacyResultResolver: CommonLegacyResultResolver? = null,
            localizationHelperResolver: CommonLocalizationHelperResolver? = null,
            utilsResolver: CommonUtilsResolver? = null,
            externalToolsResolver: CommonExternalToolsResolver? = null,
            firestoreResolver: CommonFirestoreResolver? = null,
            viewModelInit: @Composable VIEW_MODEL.() -> Unit = {},
        ): @Composable () -> VIEW_MODEL = {
            val defaultResourcesResolver = resourcesResolver ?: getDefaultResourcesResolver()
            remember {
                // An unkeyed remember builds one view model per call site in composition.
                // viewModelInit runs with that view model as receiver on every composition.
                createViewModelWithoutEntryData(
                    requestsResolver ?: getDefaultRequestsResolver(),
                    defaultResourcesResolver,
                    cacheResolver ?: getDefaultCacheResolver(),
                    analyticsResolver ?: getDefaultAnalyticsResolver(),
                    legacyResultResolver ?: getDefaultLegacyResultResolver(),
                    localizationHelperResolver ?: getDefaultLocalizationHelperResolver(),
                    utilsResolver ?: getDefaultUtilsResolver(),
                    externalToolsResolver ?: getDefaultExternalToolsResolver(),
                    firestoreResolver ?: getDefaultFirestoreResolver(),
                )
            }.also { it.viewModelInit() }
        }
    }

    /**
     * The view model class is the first type argument, along this provider's superclasses, that is
     * a view model, as CommonViewModelContainer finds it.
     */
    @Suppress("UNCHECKED_CAST", "LongParameterList")
    private fun createViewModelWithoutEntryData(
        requestsResolver: CommonRequestsResolver,
        resourcesResolver: CommonResourcesResolver,
        cacheResolver: CommonCacheResolver,
        analyticsResolver: CommonAnalyticsResolver,
        legacyResultResolver: CommonLegacyResultResolver,
        localizationHelperResolver: CommonLocalizationHelperResolver,
        utilsResolver: CommonUtilsResolver,
        externalToolsResolver: CommonExternalToolsResolver,
        firestoreResolver: CommonFirestoreResolver,
    ): VIEW_MODEL {
        // Walks this class and its superclasses, taking the first type argument of each
        // parameterized generic superclass when that argument is a plain class. For FooPreview :
        // CommonPreviewProvider<FooViewModel, FooResolvers>(), the first step yields FooViewModel.
        // A type argument that is a type variable or itself generic is skipped. first throws
        // NoSuchElementException if no step yields a view model class.
        val viewModelClass = generateSequence<Class<*>>(javaClass) { it.superclass }
            .mapNotNull { (it.genericSuperclass as? ParameterizedType)?.actualTypeArguments?.firstOrNull() as? Class<*> }
            .first { CommonViewModel::class.java.isAssignableFrom(it) }
        // The view model needs a no-argument constructor; otherwise getDeclaredConstructor throws
        // NoSuchMethodException.
        val viewModel = viewModelClass.getDeclaredConstructor().newInstance() as CommonViewModel<CommonEntryDataObject, CommonRequestsResolver, CommonResourcesResolver, CommonCacheResolver, CommonAnalyticsResolver, CommonLegacyResultResolver, CommonLocalizationHelperResolver, CommonUtilsResolver, CommonExternalToolsResolver, CommonFirestoreResolver>
        // This path calls init rather than startIfNew, so no entry object is handed to the view
        // model here.
        viewModel.init(
            requestsResolver = requestsResolver,
            resourcesResolver = resourcesResolver,
            cacheResolver = cacheResolver,
            analyticsResolver = analyticsResolver,
            legacyResultResolver = legacyResultResolver,
            localizationHelperResolver = localizationHelperResolver,
            utilsResolver = utilsResolver,
            externalToolsResolver = externalToolsResolver,
            firestoreResolver = firestoreResolver,
        )
        return (viewModel as VIEW_MODEL).also(::extraActionsNeededForPreview)
    }

    /**
     * Resolvers arrive as Any because they are only spread into a constructor found by reflection
     * and never used directly.
     */
    @Suppress("UNCHECKED_CAST", "SpreadOperator")
    private fun createViewModel(entryDataObject: CommonEntryDataObject, vararg resolvers: Any): VIEW_MODEL {
        // The lookup uses the entry's runtime class. A subclass declared outside the view model
        // therefore has a different enclosing class than its base.
        val viewModelClass = entryDataObject.javaClass.enclosingClass
            ?: throw IllegalArgumentException("${entryDataObject.javaClass.name} must be nested in its view model")
        // Class.getConstructors lists public constructors in no specified order. This pick is only
        // predictable when the view model has exactly one public constructor.
        val constructor = viewModelClass.constructors[0]
        // The second constructor parameter is taken as the resolvers class, and its first public
        // constructor gets the nine resolvers in the caller's order. A count or type mismatch
        // makes newInstance throw IllegalArgumentException.
        val resolversInstance = constructor.parameterTypes[1].constructors[0].newInstance(*resolvers)
        // A three-parameter constructor gets null as its third argument. Any other size is called
        // with two arguments, which only succeeds when the constructor takes exactly two.
        val viewModel = (
            if (constructor.parameterTypes.size == 3) {
                constructor.newInstance(entryDataObject, resolversInstance, null)
            } else {
                constructor.newInstance(entryDataObject, resolversInstance)
            }
            ) as CommonViewModel<CommonEntryDataObject, *, *, *, *, *, *, *, *, *>
        // The view model is started with the same entry object inside remember, so once per entry
        // key, before extraActionsNeededForPreview sees it.
        viewModel.startIfNew(entryDataObject)
        return (viewModel as VIEW_MODEL).also(::extraActionsNeededForPreview)
    }
}
