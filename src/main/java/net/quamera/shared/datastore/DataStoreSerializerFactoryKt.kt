/*
 * Adds a reified overload so callers can omit the Class argument.
 */
@file:JvmName("DataStoreSerializerFactoryKt")

package net.quamera.shared.datastore

import androidx.datastore.core.Serializer

public inline fun <reified T : Any> DataStoreSerializerFactory.create(): Serializer<T?> =
    create(T::class.java)
