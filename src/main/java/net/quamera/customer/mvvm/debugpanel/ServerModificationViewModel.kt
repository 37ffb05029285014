/*
 * Drives a form for adding or editing a server entry. start fills the fields from an optional
 * existing specification and switches the header to edit mode. Change handlers write into the
 * state flows, and onSaveClicked validates them. On success it returns the old specification,
 * which is null when adding, and the new one to the caller.
 */
package net.quamera.customer.mvvm.debugpanel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import kotlinx.coroutines.flow.MutableStateFlow
import net.quamera.common.base.navigation.BaseEntryDataObject
import net.quamera.common.base.navigation.BaseExitDataObject
import net.quamera.common.base.utils.RegexUtils
import net.quamera.common.base.utils.StringUtils
import net.quamera.customer.R
import net.quamera.customer.lib.connection.ServerSpecification
import net.quamera.customer.mvvm.base.BaseViewModel
import net.quamera.customer.utils.NavigationUtils

class ServerModificationViewModel : BaseViewModel<ServerModificationViewModel.EntryDataObject>() {
    /**
     * Returned unchanged in the result so the caller can tell which entry the new one replaces; it
     * stays null for a new server.
     */
    private var oldServerSpecification: ServerSpecification? = null

    var headerTextResId: Int by mutableIntStateOf(R.string.server_title_new)
    val serverName = MutableStateFlow("")
    val serverApiUrl = MutableStateFlow("")
    val serverApiKey = MutableStateFlow("")
    val isLocalServer = MutableStateFlow(false)
    var isServerEditable: Boolean by mutableStateOf(false)

    override fun backPressed() {
        finishWithResult(ExitDataObject())
    }

    override fun start(data: EntryDataObject) {
        // A missing specification counts as editable; only an explicit isEditable of false locks
        // the form.
        isServerEditable = data.serverSpecification?.isEditable != false

        data.serverSpecification?.let { oldSpec ->
            oldServerSpecification = oldSpec
            headerTextResId = R.string.server_title_edit
            serverName.value = oldSpec.name
            serverApiUrl.value = oldSpec.address
            serverApiKey.value = oldSpec.apiKey
            isLocalServer.value = oldSpec.isLocal
        }
    }

    fun onServerNameChanged(serveName: String) {
        serverName.value = serveName
    }

    fun onServerApiUrlChanged(apiUrl: String) {
        serverApiUrl.value = apiUrl
    }

    fun onServerApiKeyChanged(key: String) {
        serverApiKey.value = key
    }

    fun onCheckChanged() {
        isLocalServer.value = !isLocalServer.value
    }

    fun onSaveClicked() {
        // The address passes if it matches either the URL or the IP pattern. This check runs
        // before the empty-field check, so the address pattern decides first.
        if (!RegexUtils.URL.matches(serverApiUrl.value) && !RegexUtils.IP.matches(serverApiUrl.value)) {
            showErrorToast(R.string.server_invalid_url)
            return
        }
        // Name, address and key must all be non-empty; the local-server checkbox needs no value.
        if (StringUtils.areAllNotNullOrEmpty(serverName.value, serverApiUrl.value, serverApiKey.value)) {
            // The new specification always receives the two literal true arguments, whatever the
            // old specification held.
            finishWithResult(
                ExitDataObject(
                    oldServer = oldServerSpecification,
                    newServer = ServerSpecification(
                        serverName.value,
                        serverApiUrl.value,
                        serverApiKey.value,
                        true,
                        true,
                        isLocalServer.value,
                    )
                )
            )
        } else {
            showErrorToast(R.string.server_missing_data)
        }
    }

    class EntryDataObject(
        val serverSpecification: ServerSpecification?,
    ) : BaseEntryDataObject(
        startParams = NavigationUtils.ActivityStartParams.SERVER_MODIFICATION
    )

    /**
     * backPressed leaves both fields null, which tells a cancelled edit apart from a save.
     */
    class ExitDataObject(
        val oldServer: ServerSpecification? = null,
        val newServer: ServerSpecification? = null,
    ) : BaseExitDataObject()
}
