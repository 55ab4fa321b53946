/*
 * Wraps calls on SuprSendApiService so callers never see an exception or a NetworkResponse: each
 * method yields a value, or null or false on failure, logging through Timber or CrashReporter.
 * syncCountrySubscriberList chains the rest: it finds the caller's country, fetches its subscriber
 * list, creates it on a 404 through createSubscriberList, then adds the user through
 * addUserToList.
 */
package app.payment3

import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.suprsend.CountrySubscriberList
import com.renlaro.app.core.data.model.suprsend.CreateOrUpdateSuprSendUserRequest
import com.renlaro.app.core.data.model.suprsend.SubscriberList
import com.renlaro.app.core.data.model.suprsend.SuprSendUser
import app.api.SuprSendApiService
import timber.log.Timber
import app.crash.CrashReporter

class SuprSendRepository(
    private val suprSendApi: SuprSendApiService,


    ) {

    /**
     * True only on Success; any other response is reported to CrashReporter and gives false, while
     * a thrown exception gives false with no logging.
     */
    suspend fun addUserToList(
        listId: String,
        userId: String,
    ): Boolean {
        try {

            // The body holds the single user id under the key distinct_ids, as a one-element list.
            val result = suprSendApi.addUsersToList(
                listId,
                mapOf("distinct_ids" to listOf(userId))
            )
            return when (result) {
                is NetworkResponse.Success -> {
                    return true
                }

                else -> {
                    CrashReporter.getInstance()
                        .log(Exception("Failed to add user to subscriber list: $listId"))
                    false
                }
            }
        } catch (e: Exception) {
            return false
        }
    }

    /**
     * The body on Success; failed responses and exceptions are logged and give null, so null
     * cannot tell a missing user from a failed call.
     */
    suspend fun fetchUser(userId: String): SuprSendUser? {
        try {
            val result = suprSendApi.fetchUser(userId)
            return when (result) {
                is NetworkResponse.Success -> {
                    return result.body
                }

                else -> {
                    Timber.w("Failed to fetch user: $userId, response: $result")
                    null
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception while fetching user: $userId")
            return null
        }
    }

    /**
     * Same contract as fetchUser: the body on Success, otherwise a logged warning or error and
     * null.
     */
    suspend fun createOrUpdateUser(
        userId: String,
        request: CreateOrUpdateSuprSendUserRequest,
    ): SuprSendUser? {
        try {
            val result = suprSendApi.createOrUpdateUser(userId, request)
            return when (result) {
                is NetworkResponse.Success -> {
                    return result.body
                }

                else -> {
                    Timber.w("Failed to create/update user: $userId, response: $result")
                    null
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception while creating/updating user: $userId")
            return null
        }
    }

    /**
     * The created list from the Success body, or null after logging; the third constructor
     * argument is always null.
     */
    suspend fun createSubscriberList(
        listId: String,
        name: String,
        description: String,
    ): SubscriberList? {
        try {
            val result = suprSendApi.createSubscriberList(
                SubscriberList(
                    listId,
                    name,
                    null,
                    description,
                )
            )
            return when (result) {
                is NetworkResponse.Success -> {
                    return result.body
                }

                else -> {
                    Timber.w("Failed to create subscriber list: $listId, response: $result")
                    null
                }
            }
        } catch (e: Exception) {
            Timber.e(e, "Exception while creating subscriber list for: $listId")
            return null
        }
    }

    suspend fun syncCountrySubscriberList(
        countryCode: String,
        suprSendCountryCodes: List<CountrySubscriberList>,
        userId: String,
    ) {
        // Fire and forget - failures are only logged
        try {
            // The first entry whose code matches countryCode ignoring case is used; with no match,
            // or a match without a name, nothing happens.
            suprSendCountryCodes
                .find { it.code.equals(countryCode, ignoreCase = true) }
                ?.let { country ->
                    val countryName = country.name ?: return
                    // Check if list exists
                    val listName = "Subscribed users from $countryName"
                    // The country code serves as the list id, both for this lookup and when the
                    // list is created below.
                    val listResult = suprSendApi.fetchSubscriberList(countryCode)

                    val listId = when (listResult) {
                        is NetworkResponse.Success -> {
                            listResult.body.listId
                        }

                        is NetworkResponse.ServerError -> {
                            // Only a 404 leads to creating the list; any other server error, or a
                            // failed creation, leaves the method by a non-local return out of the
                            // inline let, so no user is added.
                            when (listResult.code) {
                                404 -> {
                                    Timber.d("Subscriber list not found, creating new list")
                                    // List doesn't exist, create it
                                    createSubscriberList(countryCode, countryName, listName)?.listId
                                        ?: return
                                }

                                else -> {
                                    return
                                }
                            }
                        }

                        is NetworkResponse.NetworkError -> {
                            Timber.d("getSubscriberListById network error: ${listResult.error}")
                            return
                        }

                        is NetworkResponse.UnknownError -> {
                            Timber.w("getSubscriberListById unknown error: ${listResult.error}")
                            return
                        }
                    }

                    // Add user to list
                    addUserToList(listId, userId)
                }
        } catch (e: Exception) {
            // Exceptions from lookup and creation are logged here; the Boolean from addUserToList
            // is discarded, so a failed add shows only in its own CrashReporter log.
            Timber.w("Failed to create subscriber list: ${e.message}")
        }
    }
}
