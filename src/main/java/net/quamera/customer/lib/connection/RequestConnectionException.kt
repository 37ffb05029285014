/*
 * Exception for a failed HTTP request that carries the status code, reason phrase, raw body and a
 * list of errors. Its message joins the status line with one code and description per error.
 */
package net.quamera.customer.lib.connection

import net.quamera.common.base.utils.StringUtils.formatSafe
import net.quamera.customer.lib.data.Error
import net.quamera.customer.lib.data.utils.ErrorsUtils

class RequestConnectionException : Exception {

    var statusCode: Int = 0
        private set
    private var reasonPhrase: String? = null
    /**
     * Both public constructors set this, so it is initialized before message reads it.
     */
    lateinit var errors: List<Error>
        private set
    /**
     * Holds the raw body only when parsing found no errors in it; otherwise it stays null.
     */
    private var errorsAtModel: String? = null
    var content: String? = null

    override val message: String?
        get() {
            val result = StringBuilder("RequestConnectionException: http code[%d], http phase[%s]".formatSafe(statusCode, reasonPhrase))

            // Each error appends its fields and then SEPARATOR, so a non-empty list leaves a
            // trailing separator. With no errors, only the status line remains.
            for (error in errors) {
                result.append(", code[%s], dsc[%s]".formatSafe(error.code, error.getDescription()))
                result.append(SEPARATOR)
            }

            return result.toString()
        }

    private constructor(statusCode: Int, reasonPhrase: String) : super() {
        this.statusCode = statusCode
        this.reasonPhrase = reasonPhrase
    }

    constructor(statusCode: Int, reasonPhrase: String, content: String?) : this(statusCode, reasonPhrase) {
        // Errors are parsed from the raw body, and the body is also kept in content.
        this.errors = ErrorsUtils.getErrors(content)
        if (this.errors.isEmpty()) {
            this.errorsAtModel = content
        }
        this.content = content
    }

    /**
     * Takes errors as given without parsing content, and leaves errorsAtModel null.
     */
    constructor(statusCode: Int, reasonPhrase: String, errors: List<Error>, content: String?) : this(statusCode, reasonPhrase) {

        this.errors = errors
        this.content = content
    }

    companion object {
        private const val serialVersionUID = -372783835710001985L
        var SEPARATOR = System.getProperty("line.separator")
    }
}
