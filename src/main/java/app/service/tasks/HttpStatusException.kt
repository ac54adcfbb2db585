package app.service.tasks


/** A failed exchange with the server: its HTTP status, or 0 when the answer could not be used. */
class HttpStatusException(message: String, val code: Int) : Exception(message)
