package net.quamera.shared.datastore

import androidx.datastore.core.Serializer

import com.google.gson.Gson

import javax.inject.Inject
import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher

/**
 * We must ensure that for each data source in data store there is one instance only,
 * so use this factory to create / reuse data sources
 */
@Singleton
public class DataStoreSerializerFactory @Inject constructor(
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Shared by every serializer this factory creates.
     */
    private val gson = Gson()

    /**
     * GsonSerializer implements Serializer<T?>, so its default value is null.
     */
    public fun <T : Any> create(type: Class<T>): Serializer<T?> =
        GsonSerializer(
            dispatcher = dispatcher,
            gson = gson,
            type = type,
        )
}
