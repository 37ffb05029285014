// Stand-in for the Microsoft Clarity SDK (not served): session recording settings.
package com.microsoft.clarity

data class ClarityConfig(val projectId: String)
