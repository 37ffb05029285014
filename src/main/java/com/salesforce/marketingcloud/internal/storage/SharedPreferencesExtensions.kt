/*
 * Wraps SharedPreferences reads and writes so that any exception becomes the caller's default
 * value, or false from safeEdit, instead of reaching the caller.
 */
package com.salesforce.marketingcloud.internal.storage

import android.content.SharedPreferences

/**
 * A stored value of another type makes getBoolean throw ClassCastException, which ends up here as
 * defaultValue.
 */
fun SharedPreferences.safeGetBoolean(key: String, defaultValue: Boolean = false): Boolean = try {
    getBoolean(key, defaultValue)
} catch (e: Exception) {
    defaultValue
}

fun SharedPreferences.safeGetInt(key: String, defaultValue: Int = 0): Int = try {
    getInt(key, defaultValue)
} catch (e: Exception) {
    defaultValue
}

fun SharedPreferences.safeGetLong(key: String, defaultValue: Long = 0L): Long = try {
    getLong(key, defaultValue)
} catch (e: Exception) {
    defaultValue
}

fun SharedPreferences.safeGetString(key: String, defaultValue: String? = null): String? = try {
    getString(key, defaultValue)
} catch (e: Exception) {
    defaultValue
}

/**
 * If action throws, apply is never reached and none of its edits are stored; true means apply was
 * called.
 */
fun SharedPreferences.safeEdit(action: SharedPreferences.Editor.() -> Unit): Boolean {
    return try {
        val editor = edit()
        editor.action()
        editor.apply()
        true
    } catch (e: Exception) {
        false
    }
}
