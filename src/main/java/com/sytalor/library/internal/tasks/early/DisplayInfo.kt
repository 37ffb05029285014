/*
 * An immutable record of one display: its id, name, validity, default status, state, physical
 * pixel size and four flag bits. DisplayInfoCollector fills it, and DisplayTask copies it field by
 * field into a protobuf.
 */
package com.sytalor.library.internal.tasks.early

data class DisplayInfo(
        val id: Int,
        val name: String,
        val valid: Boolean,
        val isDefault: Boolean,
        val state: Int,
        val width: Int,
        val height: Int,
        val flagPresentation: Boolean,
        val flagPrivate: Boolean,
        val flagSecure: Boolean,
        val flagSupportsProtectedBuffers: Boolean
) {
    /**
     * The output labels isDefault as "default", unlike the generated data-class format.
     */
    override fun toString(): String {
        return "DisplayInfo(id=$id, name=$name, valid=$valid, default=$isDefault, state=$state, " +
                "width=$width, height=$height, flagPresentation=$flagPresentation, flagPrivate=" +
                "$flagPrivate, flagSecure=$flagSecure, flagSupportsProtectedBuffers=" +
                "$flagSupportsProtectedBuffers)"
    }
}
