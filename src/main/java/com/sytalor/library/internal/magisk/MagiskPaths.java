/*
 * Holds two fixed string lists built with Kotlin's listOf helper: path fragments under
 * magiskPaths, and the lower- and upper-case ksu names.
 */
package com.sytalor.library.internal.magisk;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class MagiskPaths {
    public static final List<String> magiskPaths = CollectionsKt.listOf(
            "magisk",
            "core/img",
            "core/mirror"
    );

    public static final List<String> ksuNames = CollectionsKt.listOf(
            "ksu",
            "KSU"
    );
}
