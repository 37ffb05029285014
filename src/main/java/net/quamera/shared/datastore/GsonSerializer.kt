/*
 * DataStore serializer that stores a nullable value as Gson JSON and does all stream work on the
 * injected dispatcher. Null is written as zero bytes, and zero bytes are read back as null, so an
 * absent value round-trips.
 */
package net.quamera.shared.datastore

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer

import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

import java.io.InputStream
import java.io.OutputStream

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext

public class GsonSerializer<T : Any> internal constructor(
    private val gson: Gson,
    private val type: Class<T>,
    private val dispatcher: CoroutineDispatcher,
) : Serializer<T?> {
    override val defaultValue: T? = null

    override suspend fun readFrom(input: InputStream): T? {
        return withContext(dispatcher) {
            try {
                // Empty content means no stored value
                return@withContext input.readBytes().decodeToString()
                    .takeIf { it.isNotEmpty() }
                    ?.let { gson.fromJson(it, type) }
            } catch (e: JsonSyntaxException) {
                // Wrapping the error as CorruptionException lets DataStore pass malformed JSON to
                // a configured corruption handler instead of failing with a Gson exception.
                throw CorruptionException("Unable to read ${type.simpleName}", e)
            }
        }
    }

    override suspend fun writeTo(
        t: T?,
        output: OutputStream,
    ) {
        withContext(dispatcher) {
            output.write(
                t?.let { gson.toJson(it) }.orEmpty().encodeToByteArray(),
            )
        }
    }
}
