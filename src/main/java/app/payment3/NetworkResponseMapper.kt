/*
 * Turns a NetworkResponse into the app's Result. A Success response becomes Success only when its
 * BaseResponse body reports success. Every other outcome becomes a MobileMoneyOperatorException
 * with a message from the body or from string resources.
 */
package app.payment3

import android.content.Context
import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.R
import com.renlaro.app.core.data.model.response.BaseResponse
import app.payment2.MobileMoneyOperatorException
import app.payment2.Result
import app.payment2.Success
import app.util.ErrorMessages
import timber.log.Timber

object NetworkResponseMapper {

    fun <T> mapResponse(context: Context,response: NetworkResponse<T, *>): Result<T> = when (response) {
        is NetworkResponse.Success -> {
            // Precondition: T must be a BaseResponse subtype, or this cast throws; Success still
            // carries the uncast body.
            val baseResponse = response.body as BaseResponse
            if (baseResponse.isSuccessful()) {
                Success(response.body, null)
            } else {
                MobileMoneyOperatorException(baseResponse.message)
            }
        }

        is NetworkResponse.ServerError -> {
            // The error body may be absent, so a missing body or message falls back to the generic
            // text; the body itself rides along on the exception.
            val baseResponse = response.body as BaseResponse?
            val errorMessage = baseResponse?.message ?: ErrorMessages.genericErrorMessage(context)
            MobileMoneyOperatorException(errorMessage, baseResponse)
        }

        is NetworkResponse.NetworkError -> {
            Timber.d(response.error, "Network error: ${response.error}")
            val errorMessage =
context.getString(R.string.network_error_message)
            MobileMoneyOperatorException(errorMessage)
        }

        is NetworkResponse.UnknownError -> {
            Timber.d(response.error, "Unknown error: ${response.error}")
            // A missing code counts as 0, so only codes of 500 or more get the network-required
            // text; e.g. 503 gets it, while null or 422 get the generic message.
            val errorMessage = if ((response.code
                    ?: 0) >= 500
            ) {
                context.getString(R.string.nr_error_network_required_response)
            } else {
                ErrorMessages.genericErrorMessage(context)
            }
            MobileMoneyOperatorException(errorMessage)
        }

    }

}
