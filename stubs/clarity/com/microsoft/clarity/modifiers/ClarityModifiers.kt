// Stand-in for the Clarity Compose SDK (not served): marks a node as masked; nothing is recorded.
package com.microsoft.clarity.modifiers

import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.SemanticsPropertyKey
import androidx.compose.ui.semantics.semantics

val ClarityMaskKey = SemanticsPropertyKey<Boolean>("ClarityMask")

fun Modifier.clarityMask(): Modifier = semantics { set(ClarityMaskKey, true) }
