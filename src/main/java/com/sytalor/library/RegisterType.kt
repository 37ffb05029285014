package com.sytalor.library

/**
 * The kind of a registered text field, sent with each of its text changes.
 */
enum class RegisterType
