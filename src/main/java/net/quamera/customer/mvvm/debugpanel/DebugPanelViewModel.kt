/*
 * Runs a debug panel where a tester picks the backend server, API country, language and a few
 * flags, and leaving the panel applies the changes. At startup it requests the environment list
 * and then the config for the cached country, which fills the country list. `serversList` rebuilds
 * its rows whenever the selected server, the search text, the test-data switch or the environments
 * change. Picking a server saves it, switches the connection and requests the environments or
 * config again. Pressing back waits for any running config request, checks the country code, and
 * then logs out, hard-restarts or just finishes.
 */
package net.quamera.customer.mvvm.debugpanel

import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

import net.quamera.common.base.utils.StringUtils
import net.quamera.common.base.utils.mvvm.postEvent
import net.quamera.common.ui.controls.CheckboxParams
import net.quamera.common.ui.listings.ListingBasicCheckboxParams
import net.quamera.common.ui.listings.ListingVerticalPadding
import net.quamera.common.ui.listings.TextParams
import net.quamera.common.ui.utils.QuameraTextStyle
import net.quamera.customer.QuameraApplication
import net.quamera.customer.R
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelEntryDataObject
import net.quamera.customer.basic.logic.navigation.debug.DebugPanelExitDataObject
import net.quamera.customer.basic.logic.utils.LocaleSupported
import net.quamera.customer.lib.connection.ServerFactory
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.lib.connection.request.config.ConfigRequest
import net.quamera.customer.lib.connection.request.config.EnvironmentsRequest
import net.quamera.customer.lib.data.config.Environment
import net.quamera.customer.mvvm.SelectorViewModel
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.mvvm.base.resolvers.RequestsResolver
import net.quamera.customer.mvvm.base.resolvers.Resolvers
import net.quamera.customer.mvvm.settings.LanguageViewModel
import net.quamera.customer.utils.BasicResponsesUtils
import net.quamera.customer.utils.LogoutUtils
import net.quamera.customer.utils.ServerUtils
import net.quamera.kmp.common.logic.navigation.CommonExitDataObject

class DebugPanelViewModel(data: DebugPanelEntryDataObject, resolvers: Resolvers) : BaseViewModel<DebugPanelEntryDataObject>(resolvers) {

    private val requestsResolver: RequestsResolver = resolvers.requestsResolver
    /**
     * These three values are read once, when the view model is built, and are compared in
     * restartAppIfConfigurationIsDifferent to decide whether leaving needs a logout or restart.
     */
    private val initServer: ServerSpecification = cacheResolver.selectedServer
    private val initApiCountry: String = cacheResolver.getApiCountry().orEmpty()
    private val initBranchTestModeValue: Boolean = cacheResolver.getFlag("branch_test_mode")

    /**
     * This is set true just before the config request and false in both its success and error
     * callbacks; while it is true, backPressed only records the wish to close.
     */
    private var configRequestInProgress: Boolean = false

    /**
     * The selector screen gets this list as its choices, and beBackWithData maps the returned
     * index back through it, so its order must not change while the selector is open.
     */
    private val environmentCountries: MutableList<String> = mutableListOf()

    /**
     * This keeps the country chosen before a server switch, so handleCountriesChange can tell
     * whether the new server still offers it.
     */
    private var lastApiCountry: String = initApiCountry
    /**
     * This is set when back is pressed during a config request; after the config arrives or a
     * country is picked, backPressed runs again.
     */
    private var closeAfterConfigRequest = false

    val appVersion = cacheResolver.applicationVersionName
    val selectedLanguage = LocaleSupported.safeGetSelectedLanguage(cacheResolver)

    private val environments = MutableStateFlow(emptyList<Environment>())
    private val selectedServer = MutableStateFlow(initServer)

    val showTestData = MutableStateFlow(false)
    val branchTestModeChecked = MutableStateFlow(initBranchTestModeValue)
    val selectedApiCountry = MutableStateFlow(initApiCountry)

    val searchServer = MutableStateFlow("")
    val explainSearchChecked = MutableStateFlow(cacheResolver.getFlag("explain_search_mode"))

    /**
     * This channel carries the list position of a newly added server, or -1 if no row matches its
     * name.
     */
    val scrollToSelectedItem = Channel<Int>()

    val apiAddress: StateFlow<String> = selectedServer.mapAsStateInViewModelScope(initialValue = "") { selectedServer ->
        selectedServer.address
    }

    /**
     * The production row comes first, then the environments and added servers that pass
     * filterTestEnvironments. For example, a search of "at" keeps production and shows the
     * environments whose countries include "AT".
     */
    val serversList: StateFlow<List<ListingBasicCheckboxParams>> = combineAsStateInViewModelScope(
        flow1 = selectedServer,
        flow2 = searchServer,
        flow3 = showTestData,
        flow4 = environments,
        initialValue = emptyList(),
    ) { selectedServer, searchText, showTestData, environments ->
        buildList {
            // A two-letter search may be a country code, so the production row stays visible for
            // any such text even when its name does not match.
            if (isMatchingServer("Production", searchText) || searchText.length == 2) {
                add(createServerListItem(serverSpecification = ServerFactory.production, selectedServer = selectedServer))
            }
            val filteredAndCastedEnvironments = filterTestEnvironments(showTestData, searchText, environments)
            addAll(filteredAndCastedEnvironments)
        }
    }

    init {
        // This starts the chain in which the environments response triggers the config request.
        requestEnvironments()
    }

    override fun beBackWithData(data: CommonExitDataObject) {
        when (data) {
            is SelectorViewModel.ExitDataObject -> {
                // A null index means nothing was chosen, so the country stays as it was.
                data.selectedValueIndex?.let { index ->
                    selectedApiCountry.value = environmentCountries[index]
                    // This resumes a close that was deferred because a config request was running
                    // when back was pressed.
                    if (closeAfterConfigRequest) {
                        backPressed()
                    }
                }
            }
            is ServerModificationViewModel.ExitDataObject -> {
                data.newServer?.let {
                    handleServerModificationData(data.oldServer, it)
                }
            }
            is LanguageViewModel.ExitDataObject -> {
                // A successful language change closes the panel through backPressed, so the
                // country check still applies.
                if (data.isResultOk()) {
                    backPressed()
                }
            }
        }
    }

    override fun backPressed() {
        if (configRequestInProgress) {
            closeAfterConfigRequest = true
            return
        }
        // For example, "d1" fails this check, while "de" passes on to the length test.
        val containsCountryDigits = selectedApiCountry.value.any { character -> !character.isLetter() }
        if (containsCountryDigits) {
            // Any non-letter character means an invalid code
            showErrorToast(resId = R.string.server_invalid_api_country)
            return
        }
        // Only exactly two letters pass: "de" continues, while "" or "deu" reach the error toast
        // below.
        if (selectedApiCountry.value.length == 2) {
            restartAppIfConfigurationIsDifferent()
            return
        }
        showErrorToast(resId = R.string.server_invalid_api_country)
    }

    private fun restartAppIfConfigurationIsDifferent() {
        // Only the first matching branch runs. A server change wins and also passes the new
        // country; a country change is checked next; branch test mode causes a hard restart only
        // when the server and country are unchanged.
        when {
            initServer != selectedServer.value -> {
                utilsResolver.logout(
                    type = LogoutUtils.Type.ServerChange(
                        reason = "debug_panel",
                        newServer = selectedServer.value,
                        newApiCountry = selectedApiCountry.value,
                    ),
                )
            }
            initApiCountry != selectedApiCountry.value -> {
                utilsResolver.logout(
                    type = LogoutUtils.Type.CountryChange(
                        reason = "debug_panel",
                        newApiCountry = selectedApiCountry.value,
                    ),
                )
            }
            initBranchTestModeValue != branchTestModeChecked.value -> {
                hardRestartAppEvent.postEvent(Unit)
            }
            else -> {
                finishWithResult(result = DebugPanelExitDataObject())
            }
        }
    }

    fun onBranchTestModeCheckChanged(isChecked: Boolean) {
        branchTestModeChecked.value = isChecked
        // The flag is saved at once, but a restart happens on back only if the value differs from
        // the one read at startup.
        cacheResolver.setFlag(flagName = "branch_test_mode", value = isChecked)
    }

    fun onShowLogsClicked() {
        navigateTo(ConnectionLogsViewModel.EntryDataObject())
    }

    fun onFeatureFlagsClicked() {
        navigateTo(DebugFeatureFlagsViewModel.EntryDataObject())
    }

    fun onAnalyticsEventsClicked() {
        navigateTo(DebugAnalyticsEventsViewModel.EntryDataObject())
    }

    fun onExperimentsClicked() {
        navigateTo(DebugExperimentsViewModel.EntryDataObject())
    }

    fun onApiCountryChanged(newApiCountry: String) {
        selectedApiCountry.value = newApiCountry
    }

    fun onSelectApiCountryClicked() {
        navigateToApiCountrySelector()
    }

    fun onSearchChanged(newSearchValue: String) {
        searchServer.value = newSearchValue
    }

    fun onShowTestServersClicked() {
        showTestData.value = true
    }

    fun onAddServerClicked() {
        navigateTo(
            another = ServerModificationViewModel.EntryDataObject(
                serverSpecification = null,
            ),
        )
    }

    fun onExplainSearchClicked(isChecked: Boolean) {
        explainSearchChecked.value = isChecked
        // This flag is saved at once and is not compared on back, so changing it alone just
        // finishes the panel.
        cacheResolver.setFlag(flagName = "explain_search_mode", value = isChecked)
    }

    fun onSelectLanguageClicked() {
        navigateTo(LanguageViewModel.EntryDataObject(debugMode = true))
    }

    /**
     * A missing environments list is stored as empty, and the config request starts only from this
     * success callback.
     */
    private fun requestEnvironments() {
        resolve(
            requestCall = getRequestEndpoint(EnvironmentsRequest::class.java).get(),
            callback = { response ->
                environments.value = response.environments.orEmpty()
                requestConfig()
            },
        )
    }

    private fun requestConfig() {
        // When no API country is cached, no config request is made and the country list stays as
        // it is.
        val apiCountry = cacheResolver.getApiCountry()
        if (apiCountry != null) {
            StringUtils.letNotEmpty(apiCountry) { countryCode ->
                configRequestInProgress = true
                // The list is cleared before the request, so after an error it stays empty instead
                // of holding the previous server's countries.
                environmentCountries.clear()
                resolve(
                    requestCall = getRequestEndpoint(ConfigRequest::class.java).get(country = countryCode),
                    callback = { response ->
                        configRequestInProgress = false
                        BasicResponsesUtils.handleObtainedConfig(
                            config = response,
                            requestsResolver = requestsResolver,
                            cacheResolver = cacheResolver,
                        )
                        selectedApiCountry.value = response.countryConfig?.code.orEmpty()
                        environmentCountries.addAll(response.countries.orEmpty())
                        handleCountriesChange()
                    },
                    errorCallback = {
                        configRequestInProgress = false
                    },
                )
            }
        }
    }

    /**
     * If the previous country is still offered, it is kept. Otherwise, no countries gives a toast,
     * one country is picked automatically, and several open the selector. For example, with
     * countries ["de","at"] and a previous "pl", the selector opens.
     */
    private fun handleCountriesChange() {
        if (environmentCountries.contains(lastApiCountry).not()) {
            when {
                environmentCountries.isEmpty() -> {
                    showErrorToast(R.string.server_no_countries)
                }
                environmentCountries.size == 1 -> {
                    lastApiCountry = environmentCountries.first()
                    selectedApiCountry.value = lastApiCountry
                    if (closeAfterConfigRequest) {
                        backPressed()
                    }
                }
                else -> {
                    navigateToApiCountrySelector()
                }
            }
        } else if (closeAfterConfigRequest) {
            backPressed()
        }
    }

    /**
     * `indexOf` gives -1 when the current country is not in the list.
     */
    private fun navigateToApiCountrySelector() {
        navigateTo(
            another = SelectorViewModel.EntryDataObject(
                selectorData = SelectorViewModel.SelectorData(
                    choices = environmentCountries,
                    selectedObjectIndex = environmentCountries.indexOf(selectedApiCountry.value),
                ),
            ),
        )
    }

    /**
     * The default argument reads the current selection; the combine lambda passes its own value
     * for the production row so it matches the flow's value. A row is checked when its
     * specification equals the selected one, and clicking a row never scrolls.
     */
    private fun createServerListItem(serverSpecification: ServerSpecification, selectedServer: ServerSpecification = this.selectedServer.value): ListingBasicCheckboxParams {
        return ListingBasicCheckboxParams(
            line1 = TextParams.Basic(
                text = serverSpecification.name,
                style = QuameraTextStyle.LabelM,
            ),
            checkBoxParams = CheckboxParams(
                checked = selectedServer == serverSpecification,
                onClick = {
                    handleServerChange(newSelectedServer = serverSpecification, scrollToEnd = false)
                },
            ),
            line2 = TextParams.Basic(
                text = serverSpecification.address,
                style = QuameraTextStyle.ParagraphM,
            ),
            arrowVisible = true,
            verticalPadding = ListingVerticalPadding.Dp8,
        )
    }

    /**
     * When an old server is given, its entry is replaced; otherwise the new one is appended. The
     * search is cleared so the saved server is listed, and only a newly added server (oldServer
     * null) scrolls into view.
     */
    private fun handleServerModificationData(oldServer: ServerSpecification?, newServer: ServerSpecification) {
        val addedServers = getAddedServers().toMutableList()
        oldServer?.let { addedServers.remove(it) }
        addedServers.add(newServer)
        searchServer.value = ""
        cacheResolver.commitSerializedObject(key = "added_servers", any = addedServers)
        handleServerChange(newSelectedServer = newServer, scrollToEnd = oldServer == null)
    }

    /**
     * Selecting the server that is already selected does nothing. Otherwise the new server is
     * saved, the connection is rebuilt for it, and the country list is requested again.
     */
    private fun handleServerChange(newSelectedServer: ServerSpecification, scrollToEnd: Boolean) {
        if (selectedServer.value != newSelectedServer) {
            selectedServer.value = newSelectedServer
            if (scrollToEnd) {
                // The row is found by comparing its first text line with the server name.
                val positionOfNewServer = serversList.value.indexOfFirst { item ->
                    (item.line1 as TextParams.Basic).text == newSelectedServer.name
                }
                scrollToSelectedItem.sendInViewModelScope(positionOfNewServer)
            }
            cacheResolver.commitSerializedObject(key = "selected_server", any = newSelectedServer)
            // This is captured before changeServer, which is called with withApiCountryReset, so
            // the earlier country can still be checked against the new server's list.
            lastApiCountry = selectedApiCountry.value
            ServerUtils.changeServer(
                serverSpecification = newSelectedServer,
                withApiCountryReset = true,
                cacheResolver = cacheResolver,
            )
            QuameraApplication.getConnectionHandlerAsync().connectionHandler.setupRetrofit()
            // If there are no environments yet, for example after an empty response, they are
            // requested first, and that request goes on to the config.
            if (environments.value.isEmpty()) {
                requestEnvironments()
            } else {
                requestConfig()
            }
        }
    }

    private fun filterTestEnvironments(
        showTestData: Boolean,
        searchText: String,
        environments: List<Environment>,
    ): List<ListingBasicCheckboxParams> {
        val filteredEnvironments = environments.filter { environment ->
            showTestData && isMatchingServer(serverName = environment.name, searchText = searchText, countries = environment.countries)
        }.map { environment ->
            createServerListItem(
                serverSpecification = ServerSpecification(
                    name = environment.name.orEmpty(),
                    address = "https://${environment.domain}",
                    apiKey = "YOUR_CLIENT_ID",
                    isDev = true,
                )
            )
        }
        val addedServers = getAddedServers()
        // Added servers do not depend on showTestData; they only have to match the search by name.
        val filteredAddedServers = addedServers.filter { addedServer ->
            environments.none { environment ->
                environment.domain == addedServer.address // Skip added servers that duplicate a backend environment
            } && isMatchingServer(serverName = addedServer.name, searchText = searchText)
        }.map { serverSpecification ->
            createServerListItem(serverSpecification = serverSpecification)
        }
        return filteredEnvironments + filteredAddedServers
    }

    /**
     * The added servers are stored as a serialized array under "added_servers"; if nothing is
     * stored, the result is an empty array.
     */
    private fun getAddedServers(): Array<ServerSpecification> {
        return cacheResolver.getSerializedObject(
            key = "added_servers",
            objectClass = Array<ServerSpecification>::class.java,
        ) ?: arrayOf()
    }

    /**
     * A match is a case-insensitive substring of the name, or an exact case-insensitive country
     * match when the search has two characters. An empty search matches any non-null name, and
     * "DE" matches both the name "Dev" and the country "de".
     */
    private fun isMatchingServer(serverName: String?, searchText: String, countries: List<String>? = null): Boolean {
        return serverName?.contains(other = searchText, ignoreCase = true) == true ||
            (searchText.length == 2 &&
                countries?.any { country ->
                    country.equals(searchText, ignoreCase = true)
                } == true)
    }
}
