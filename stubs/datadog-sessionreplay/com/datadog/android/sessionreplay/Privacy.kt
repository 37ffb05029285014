// Stand-in for Datadog Session Replay (not served): masking levels.
package com.datadog.android.sessionreplay

enum class ImagePrivacy { MASK_NONE, MASK_LARGE_ONLY, MASK_ALL }

enum class TextAndInputPrivacy { MASK_SENSITIVE_INPUTS, MASK_ALL_INPUTS, MASK_ALL }

enum class TouchPrivacy { SHOW, HIDE }
