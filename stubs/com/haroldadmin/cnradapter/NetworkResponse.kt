// Stand-in for the NetworkResponseAdapter library (com.haroldadmin.cnradapter), which the registry
// does not serve: the response type of the app's Retrofit calls and its call adapter.
package com.haroldadmin.cnradapter

import java.io.IOException

/** The outcome of a call: a body of type S, or an error whose body is of type E. */
sealed class NetworkResponse<out S, out E> {

    /** A 2xx answer with its decoded body. */
    data class Success<S>(val body: S, val code: Int) : NetworkResponse<S, Nothing>()

    /** A non-2xx answer; its body is decoded as E where it can be. */
    data class ServerError<E>(val body: E?, val code: Int?) : NetworkResponse<Nothing, E>()

    /** The server could not be reached. */
    data class NetworkError(val error: IOException) : NetworkResponse<Nothing, Nothing>()

    /** Anything else, such as a body that does not decode. */
    data class UnknownError(val error: Throwable, val code: Int?) : NetworkResponse<Nothing, Nothing>()
}
