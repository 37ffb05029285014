package net.quamera.customer.features.intouchchat.impl.channel.ui

import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.FlowCollector
import net.quamera.customer.features.intouchchat.api.channel.navigation.InTouchChannelEntryDataObject
import net.quamera.customer.features.intouchchat.impl.domain.InTouchInternalRepository

internal class ScreenOpenChannelCollector(
    private val downstream: FlowCollector<Pair<String?, String?>>,
    private val processor: InTouchChannelProcessor
) : FlowCollector<InTouchChannelIntent.ScreenOpen> {

    override suspend fun emit(value: InTouchChannelIntent.ScreenOpen) =
        resolveOrInitialiseChannel(
            downstream = downstream,
            repository = processor.repository,
            entryData = processor.entryData
        )

    // Resolves the channel id and cid from the entry data (by channel or by businessId),
    // then emits them as an (id, cid) pair.
    private suspend fun resolveOrInitialiseChannel(
        downstream: FlowCollector<Pair<String?, String?>>,
        repository: InTouchInternalRepository,
        entryData: InTouchChannelEntryDataObject
    ) {
        // Initialise the user before resolving the channel.
        repository.initializeUserIfNeeded()
        var channelId: String? = null
        var channelCid: String? = null
        when (entryData) {
            is InTouchChannelEntryDataObject.WithChannel -> {
                channelId = entryData.channelId
                // This branch has no catch, so a failure here propagates to the caller and no pair
                // is emitted.
                channelCid = repository.getChannelCid(entryData.channelType, entryData.channelId)
            }

            is InTouchChannelEntryDataObject.WithBusinessId -> {
                // Lookup failures are ignored; the pair is emitted with whatever was resolved.
                try {
                    repository.getChannelIdentifiers(entryData.businessId)?.let { (type, id) ->
                        channelId = id
                        // If this throws, channelId is already set, so the pair emitted is (id,
                        // null).
                        channelCid = repository.getChannelCid(type, id)
                    }
                } catch (e: Throwable) {
                    // Catching Throwable would also catch cancellation; this rethrows when the
                    // coroutine is cancelled, so only other failures are ignored.
                    currentCoroutineContext().ensureActive()
                }
            }
        }

        // One pair per ScreenOpen, and (null, null) when the business lookup returns null or
        // fails.
        downstream.emit(channelId to channelCid)
    }
}
