/*
 * Copies a Serializable by writing it to an in-memory byte stream with Java serialization and
 * reading it back, producing a separate object graph; null gives null, and serialization failures
 * propagate as exceptions.
 */
@file:JvmName("DeepCopyUtil")

package net.quamera.customer.utils.extensions

import java.io.ByteArrayInputStream
import java.io.ByteArrayOutputStream
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

fun <T : Serializable> T?.deepCopy(): T? {
    if (this == null) return null
    val byteStream = ByteArrayOutputStream()
    val objectOutput = ObjectOutputStream(byteStream)
    objectOutput.writeObject(this)
    // Closing flushes buffered bytes before toByteArray reads them.
    objectOutput.close()
    val byteInput = ByteArrayInputStream(byteStream.toByteArray())
    val o = ObjectInputStream(byteInput).readObject()
    @Suppress("UNCHECKED_CAST")
    return o as T
}
