/*
 * Each suspend method makes one ApiService call and hands the raw response, with context, to
 * NetworkResponseMapper.mapResponse, returning whatever that mapper builds. Nothing is cached or
 * kept between calls; the class holds only its three constructor values. Inputs reach the API in
 * one of three shapes: a request object passed as is, a map built here with fixed keys, or a query
 * map from the request's toQueryMap. Every method suspends, so the calls must run inside a
 * coroutine.
 */
package data

import android.content.Context
import api.ApiService
import app.payment3.NetworkResponseMapper
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.request.ClaimOutletRequest
import com.renlaro.app.core.data.model.request.GetNearbyOutletsRequest
import com.renlaro.app.core.data.model.request.SearchOutletRequest
import com.renlaro.app.core.data.model.request.GetLeaderboardRequest
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.request.UpdateProfileRequest
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyEmailOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import com.renlaro.app.core.data.model.response.FirebaseToken
import com.renlaro.app.core.data.model.response.User
import com.google.android.gms.maps.model.LatLngBounds
import okhttp3.MultipartBody
import okhttp3.RequestBody

/**
 * The account data source: sign-up, sign-in, OTPs, passwords, the profile, the account's
 * settings, the leaderboard and certificate requests. Like PaymentRepository, every call hands the
 * API result to NetworkResponseMapper. [kind] is the variant the component builds it with (0 for
 * the account screens).
 */
class SharedStore(
    val context: Context,
    val api: ApiService,
    val kind: Int,
) {
    /**
     * The sign-up request object is sent unchanged; any mapping of failures happens in
     * NetworkResponseMapper, not here.
     */
    suspend fun signUp(request: SignUpEmailRequest) =
        NetworkResponseMapper.mapResponse(context, api.signUp(request))

    /**
     * Email and phone sign-in share api.login and differ only in the map; here it has the two keys
     * email and password.
     */
    suspend fun loginWithEmail(email: String, password: String) =
        NetworkResponseMapper.mapResponse(context, api.login(mapOf("email" to email, "password" to password)))

    suspend fun socialLogin(fields: Map<String, String>) =
        NetworkResponseMapper.mapResponse(context, api.socialLogin(fields))

    /**
     * Like socialLogin, the location goes as the caller's own map of fields, with no keys added
     * here.
     */
    suspend fun sendLocation(fields: Map<String, String>) =
        NetworkResponseMapper.mapResponse(context, api.sendLocation(fields))

    /**
     * Uses the same login endpoint as loginWithEmail, with three keys: mobile_number, country_code
     * and password, each taken from the arguments as given.
     */
    suspend fun loginWithPhone(phone: String, countryCode: String, password: String) =
        NetworkResponseMapper.mapResponse(
            context,
            api.login(mapOf("mobile_number" to phone, "country_code" to countryCode, "password" to password))
        )

    /**
     * The phone OTP request goes as an object, while verifyEmailOtp below flattens its request
     * into a query map first.
     */
    suspend fun verifyPhoneOtp(request: VerifyPhoneAccountOtpRequest) =
        NetworkResponseMapper.mapResponse(context, api.verifyPhoneOtp(request))

    suspend fun verifyEmailOtp(request: VerifyEmailOtpRequest) =
        NetworkResponseMapper.mapResponse(context, api.verifyEmailOtp(request.toQueryMap()))

    /**
     * Uses the phone sign-in's mobile_number and country_code keys, without a password.
     */
    suspend fun resendPhoneOtp(phone: String, countryCode: String) =
        NetworkResponseMapper.mapResponse(
            context,
            api.resendPhoneOtp(mapOf("mobile_number" to phone, "country_code" to countryCode))
        )

    suspend fun resendEmailOtp(email: String) =
        NetworkResponseMapper.mapResponse(context, api.resendEmailOtp(mapOf("email" to email)))

    /**
     * resetPassword and resetPhoneAccountPassword each pass the caller's map through untouched,
     * each to its own endpoint.
     */
    suspend fun resetPassword(body: Map<String, String>) =
        NetworkResponseMapper.mapResponse(context, api.resetPassword(body))

    suspend fun resetPhoneAccountPassword(body: Map<String, String>) =
        NetworkResponseMapper.mapResponse(context, api.resetPhoneAccountPassword(body))

    suspend fun verifyPhoneResetPassword(request: VerifyPhoneAccountResetPasswordRequest) =
        NetworkResponseMapper.mapResponse(context, api.verifyPhoneResetPassword(request))

    suspend fun verifyEmailResetPassword(request: VerifyEmailAccountResetPasswordRequest) =
        NetworkResponseMapper.mapResponse(context, api.verifyEmailResetPassword(request))

    suspend fun changePassword(request: ChangePasswordRequest) =
        NetworkResponseMapper.mapResponse(context, api.changePassword(request))

    /**
     * Logout, account deletion and the profile read take no arguments, so nothing here names the
     * account.
     */
    suspend fun logout() = NetworkResponseMapper.mapResponse(context, api.logout())

    suspend fun deleteAccount() = NetworkResponseMapper.mapResponse(context, api.deleteAccount())

    suspend fun getProfile() = NetworkResponseMapper.mapResponse(context, api.getProfile())

    suspend fun updateProfile(request: UpdateProfileRequest) =
        NetworkResponseMapper.mapResponse(context, api.updateProfile(request))

    /**
     * Sends the whole User object, where updateProfile sends an UpdateProfileRequest.
     */
    suspend fun updateUser(user: User) = NetworkResponseMapper.mapResponse(context, api.updateUser(user))

    suspend fun getProfileOptions() = NetworkResponseMapper.mapResponse(context, api.getProfileOptions())

    suspend fun updateFirebaseToken(token: FirebaseToken) =
        NetworkResponseMapper.mapResponse(context, api.updateFirebaseToken(token))

    suspend fun updateLastLogin() = NetworkResponseMapper.mapResponse(context, api.updateLastLogin())

    /**
     * The leaderboard request is flattened by toQueryMap before the call, like the email OTP and
     * the outlet searches.
     */
    suspend fun getLeaderboard(request: GetLeaderboardRequest) =
        NetworkResponseMapper.mapResponse(context, api.getLeaderboard(request.toQueryMap()))

    /**
     * The year goes to the API as the bare Int, unchecked here.
     */
    suspend fun getBrivoNo(year: Int) = NetworkResponseMapper.mapResponse(context, api.getBrivoNo(year))

    suspend fun resendMobileMoneyOtp(id: Int) =
        NetworkResponseMapper.mapResponse(context, api.resendMobileMoneyOtp(id))

    /**
     * The account id and the code are passed as separate arguments, with no request object.
     */
    suspend fun verifyMobileMoneyAccount(id: Int, otp: String) =
        NetworkResponseMapper.mapResponse(context, api.verifyMobileMoneyAccount(id, otp))

    /**
     * Both multipart parts are built by the caller and sent as given.
     */
    suspend fun requestCertificate(attachment: MultipartBody.Part, description: RequestBody) =
        NetworkResponseMapper.mapResponse(context, api.requestCertificate(attachment, description))

    suspend fun searchOutlets(request: SearchOutletRequest) =
        NetworkResponseMapper.mapResponse(context, api.searchOutlets(request.toQueryMap()))

    /** The same search narrowed to the outlets of request.extUserId. */
    suspend fun searchMyOutlets(request: SearchOutletRequest) =
        NetworkResponseMapper.mapResponse(context, api.searchOutlets(request.toQueryMap()))

    /** The outlet id goes in the path; the map carries the rest. */
    suspend fun claimOutlet(request: ClaimOutletRequest) =
        NetworkResponseMapper.mapResponse(context, api.claimOutlet(request.outletId, request.toQueryMap()))

    /**
     * Also a flattened query map. getMappedOutlets below builds its map here instead, taking north
     * and east from the bounds' northeast corner and south and west from their southwest corner.
     */
    suspend fun getNearbyOutlets(request: GetNearbyOutletsRequest) =
        NetworkResponseMapper.mapResponse(context, api.getNearbyOutlets(request.toQueryMap()))

    /** Survey [surveyId]'s outlets already mapped inside [corners]. */
    suspend fun getMappedOutlets(surveyId: Long, corners: LatLngBounds) = NetworkResponseMapper.mapResponse(context,
        api.getMappedOutlets(mapOf("surveyId" to surveyId, "north" to corners.northeast.latitude,
            "south" to corners.southwest.latitude, "east" to corners.northeast.longitude, "west" to corners.southwest.longitude)))
}
