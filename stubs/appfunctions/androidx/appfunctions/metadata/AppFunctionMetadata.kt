// Stand-in for androidx.appfunctions (not served): what the host knows of a function.
package androidx.appfunctions.metadata

class AppFunctionMetadata(val id: String, val packageName: String)
