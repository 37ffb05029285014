/*
 * Maps the Serializable name in this package to java.io.Serializable on Android.
 */
package net.quamera.kmp.common.logic.navigation

typealias Serializable = java.io.Serializable
