/*
 * Splits PATH on colons; yields an empty list if this fails.
 */
package com.sytalor.library.internal

class PathEntries {

    @JvmField
    val paths: List<String> = try {
        System.getenv("PATH").split(":")
    } catch (e: Exception) {
        emptyList()
    }
}
