// Stand-in for androidx.appfunctions (not served): a call of one function with its arguments by name.
package androidx.appfunctions

class ExecuteAppFunctionRequest(
    val targetPackageName: String,
    val functionIdentifier: String,
    val functionParameters: Map<String, Any?>,
)
