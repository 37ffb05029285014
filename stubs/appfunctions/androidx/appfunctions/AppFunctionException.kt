// Stand-in for androidx.appfunctions (not served): the exception an app function fails with.
package androidx.appfunctions

open class AppFunctionException(val errorMessage: String? = null) : Exception(errorMessage)

class AppFunctionInvalidArgumentException(errorMessage: String? = null) : AppFunctionException(errorMessage)

class AppFunctionElementNotFoundException(errorMessage: String? = null) : AppFunctionException(errorMessage)

class AppFunctionFunctionNotFoundException(errorMessage: String? = null) : AppFunctionException(errorMessage)
