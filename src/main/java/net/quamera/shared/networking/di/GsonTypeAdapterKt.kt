/*
 * Factory functions that build a GsonTypeAdapter whose type is the reified class of the adapter's
 * target, so callers pass only the adapter.
 */
@file:JvmName("GsonTypeAdapterKt")

package net.quamera.shared.networking.di

import com.google.gson.JsonDeserializer
import com.google.gson.JsonSerializer
import com.google.gson.TypeAdapter

/**
 * T::class.java is the raw class, so a generic T is recorded without its type arguments.
 */
inline fun <reified T : Any> GsonTypeAdapter(typeAdapter: TypeAdapter<T>) = GsonTypeAdapter(
    type = T::class.java,
    typeAdapter = typeAdapter
)

inline fun <reified T : Any> GsonTypeAdapter(serializer: JsonSerializer<T>) = GsonTypeAdapter(
    type = T::class.java,
    typeAdapter = serializer
)

inline fun <reified T : Any> GsonTypeAdapter(deserializer: JsonDeserializer<T>) = GsonTypeAdapter(
    type = T::class.java,
    typeAdapter = deserializer
)
