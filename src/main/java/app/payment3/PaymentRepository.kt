/*
 * Wraps each payment-related ApiService call in a suspend function and passes the raw result, with
 * the held Context, through NetworkResponseMapper.mapResponse, so callers get that mapper's output
 * instead of the API response. Every method makes one independent API call, and the class keeps no
 * state beyond its two references, so no call order is required.
 */
package app.payment3

import android.content.Context
import api.ApiService
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.request.WithdrawRequest
import com.renlaro.app.core.data.model.response.ExchangeCurrency

/**
 * Both constructor values are public vals, so callers can reach the Context and ApiService
 * directly.
 */
class PaymentRepository(
    val context: Context,
    val apiService: ApiService,
) {
    suspend fun addPayPalAccount(request: AddPayPalAccountRequest) =
        NetworkResponseMapper.mapResponse(context, apiService.addPayPalAccount(request))

    suspend fun addPaymentAccount(request: PaymentAccountRequest) =
        NetworkResponseMapper.mapResponse(context, apiService.addPaymentAccount(request))

    suspend fun getPaymentAccount(accountId: String) =
        NetworkResponseMapper.mapResponse(context, apiService.getPaymentAccount(accountId))

    suspend fun getAccountDetails(accountId: String) =
        NetworkResponseMapper.mapResponse(context, apiService.getAccountDetails(accountId))

    /**
     * The currency is turned into a query map with toQueryMap before the call, so the request
     * parameters come from that map.
     */
    suspend fun fetchExchangeRate(currency: ExchangeCurrency) =
        NetworkResponseMapper.mapResponse(context, apiService.fetchExchangeRate(currency.toQueryMap()))

    suspend fun getCountryBanks(countryCode: String) =
        NetworkResponseMapper.mapResponse(context, apiService.getCountryBanks(countryCode))

    suspend fun getBankBranches(bankCode: String) =
        NetworkResponseMapper.mapResponse(context, apiService.getBankBranches(bankCode))

    suspend fun fetchPaymentAccountById(id: Int) =
        NetworkResponseMapper.mapResponse(context, apiService.fetchPaymentAccountById(id))

    suspend fun fetchTransactionById(id: Int) =
        NetworkResponseMapper.mapResponse(context, apiService.fetchTransactionById(id))

    suspend fun fetchPaymentsSince(since: Long) =
        NetworkResponseMapper.mapResponse(context, apiService.fetchPaymentsSince(since))

    /**
     * Both values are forwarded unchanged to the API call.
     */
    suspend fun fetchTransactions(since: Long, filter: String) =
        NetworkResponseMapper.mapResponse(context, apiService.fetchTransactions(since, filter))

    /**
     * Only amount, platformType and transferType from the WithdrawRequest are passed to the API
     * call, as named arguments.
     */
    suspend fun requestWithdrawal(request: WithdrawRequest) =
        NetworkResponseMapper.mapResponse(
            context,
            apiService.requestWithdrawal(
                amount = request.amount,
                platformType = request.platformType,
                transferType = request.transferType
            )
        )
}
