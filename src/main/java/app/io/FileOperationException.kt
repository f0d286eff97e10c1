package app.io

import java.io.File
import java.io.IOException

/**
 * Thrown when a file operation fails. The [message] includes all relevant paths (e.g., "x -> y").
 */
class FileOperationException : IOException {
    constructor(msg: String) : super(msg)

    /**
     * Message reads "file -> other: msg", or "file: msg" when other is null.
     */
    constructor(file: File, other: File?, msg: String) : super(
        StringBuilder(file.toString()).apply {
            if (other != null) append(" -> $other")
            append(": $msg")
        }.toString()
    )

    constructor(msg: String, errno: Int, cause: IOException?) : super(
        "$msg, status code: $errno", cause
    )
}
