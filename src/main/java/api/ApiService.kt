/*
 * Declares the backend's endpoints as Retrofit suspend methods, grouped by account, profile,
 * payments and wallet, gigs and answers, outlets, and help. ApiClient.create turns this interface
 * into the working service: its relative paths resolve against the stored or default base URL,
 * bodies and replies go through the shared Gson, and NetworkResponseAdapterFactory lets each
 * method return a NetworkResponse instead of throwing on an HTTP error. Many calls take a plain
 * map as body or query, so their keys must match the server's names exactly, with no help from the
 * compiler. The two attachment uploads carry a @Tag that ApiClient's interceptor checks for an
 * UploadListener, so it can report upload progress.
 */
package api

import com.haroldadmin.cnradapter.NetworkResponse
import com.renlaro.app.core.data.model.request.AddPayPalAccountRequest
import com.renlaro.app.core.data.model.request.ChangePasswordRequest
import com.renlaro.app.core.data.model.request.PaymentAccountRequest
import com.renlaro.app.core.data.model.request.SignUpEmailRequest
import com.renlaro.app.core.data.model.request.SurveyTargetCompliantRequest
import com.renlaro.app.core.data.model.request.UpdateProfileRequest
import com.renlaro.app.core.data.model.request.VerifyEmailAccountResetPasswordRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountOtpRequest
import com.renlaro.app.core.data.model.request.VerifyPhoneAccountResetPasswordRequest
import com.renlaro.app.core.data.model.response.AttachmentResponse
import com.renlaro.app.core.data.model.response.BankBranchesResponse
import com.renlaro.app.core.data.model.response.BaseResponse
import com.renlaro.app.core.data.model.response.BrivoNoResponse
import com.renlaro.app.core.data.model.response.CountryBanksResponse
import com.renlaro.app.core.data.model.response.ExchangeRateCurrency
import com.renlaro.app.core.data.model.response.Faq
import com.renlaro.app.core.data.model.response.FirebaseToken
import com.renlaro.app.core.data.model.response.LeaderboardResponse
import com.renlaro.app.core.data.model.response.ListBaseModel
import com.renlaro.app.core.data.model.response.LoginResponse
import com.renlaro.app.core.data.model.response.NearbyOutletsResponse
import com.renlaro.app.core.data.model.response.ObjectBaseModel
import com.renlaro.app.core.data.model.response.PaymentAccount
import com.renlaro.app.core.data.model.response.ProfileOptionsResponse
import com.renlaro.app.core.data.model.response.ProfileResponse
import com.renlaro.app.core.data.model.response.Question
import com.renlaro.app.core.data.model.response.SearchOutletResponse
import com.renlaro.app.core.data.model.response.SurveyAnswer
import com.renlaro.app.core.data.model.response.SurveyHistoryResponse
import com.renlaro.app.core.data.model.response.SurveyListResponse
import com.renlaro.app.core.data.model.response.SurveyResponse
import com.renlaro.app.core.data.model.response.SurveyTargetCompliantResponse
import com.renlaro.app.core.data.model.response.TransactionListResponse
import com.renlaro.app.core.data.model.response.UpdateProfileImageResponse
import com.renlaro.app.core.data.model.response.User
import com.renlaro.app.core.data.model.response.UserResponse
import com.renlaro.app.core.data.model.response.WithdrawResponse
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Part
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap
import retrofit2.http.Tag

/**
 * The app's REST backend, written from the calls the app makes. Every call answers with the body
 * or with the server's BaseResponse (status, success, message) as the error body; the client adds
 * the bearer token that sign-in stored.
 */
interface ApiService {

    // Account

    @POST("auth/register")
    suspend fun signUp(@Body request: SignUpEmailRequest): NetworkResponse<UserResponse, BaseResponse>

    /** Email and password, or mobile_number, country_code and password. */
    @POST("auth/login")
    suspend fun login(@Body credentials: Map<String, String>): NetworkResponse<LoginResponse, BaseResponse>

    /** provider (facebook or google), social_id, email, first_name and last_name. */
    @POST("auth/social-login")
    suspend fun socialLogin(@Body body: Map<String, String>): NetworkResponse<LoginResponse, BaseResponse>

    /** The device's latitude, longitude and, when known, country_code, sent before sign-in. */
    @POST("location")
    suspend fun sendLocation(@Body body: Map<String, String>): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * The typed request is serialized by the shared Gson, so its JSON field names come from the
     * model's annotations; on success the reply decodes as UserResponse.
     */
    @POST("auth/verify-phone")
    suspend fun verifyPhoneOtp(@Body request: VerifyPhoneAccountOtpRequest): NetworkResponse<UserResponse, BaseResponse>

    /** email, otp and action (signUp or forgotPassword). */
    @POST("auth/verify-email")
    suspend fun verifyEmailOtp(@Body body: Map<String, String>): NetworkResponse<UserResponse, BaseResponse>

    /**
     * The map becomes a JSON object with its keys exactly as built, so a misspelt key is sent as
     * is.
     */
    @POST("auth/resend-phone-otp")
    suspend fun resendPhoneOtp(@Body body: Map<String, String>): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * Same shape as resendPhoneOtp but for email; success and failure both decode to BaseResponse.
     */
    @POST("auth/resend-email-otp")
    suspend fun resendEmailOtp(@Body body: Map<String, String>): NetworkResponse<BaseResponse, BaseResponse>

    /** Sends a reset code to {email}. */
    @POST("auth/forgot-password")
    suspend fun resetPassword(@Body body: Map<String, String>): NetworkResponse<BaseResponse, BaseResponse>

    /** Sends a reset code to {mobile_number, country_code}. */
    @POST("auth/forgot-password/phone")
    suspend fun resetPhoneAccountPassword(@Body body: Map<String, String>): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * The phone counterpart of verifyEmailResetPassword; unlike the code requests above, it sends
     * a typed model, so its field names are fixed by that model.
     */
    @POST("auth/reset-password/phone")
    suspend fun verifyPhoneResetPassword(@Body request: VerifyPhoneAccountResetPasswordRequest): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * Because both outcomes share the BaseResponse type, callers tell success from failure by the
     * NetworkResponse case, not by the body's type.
     */
    @POST("auth/reset-password/email")
    suspend fun verifyEmailResetPassword(@Body request: VerifyEmailAccountResetPasswordRequest): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * Like every call, it goes out with the stored bearer token; when no token is stored, the
     * interceptor adds no Authorization header.
     */
    @POST("auth/change-password")
    suspend fun changePassword(@Body request: ChangePasswordRequest): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * Has no body or parameters, so the user is identified only by the Authorization header;
     * called after the stored token is cleared, it carries no token.
     */
    @POST("auth/logout")
    suspend fun logout(): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * A DELETE on the user resource with no body; like logout, it relies on the token still being
     * stored when it runs.
     */
    @DELETE("user")
    suspend fun deleteAccount(): NetworkResponse<BaseResponse, BaseResponse>

    // Profile

    @GET("user/profile")
    suspend fun getProfile(): NetworkResponse<ProfileResponse, BaseResponse>

    /**
     * Profile edits go to user/profile as UpdateProfileRequest, whereas updateUser sends a whole
     * User to user; both answer with UserResponse.
     */
    @PUT("user/profile")
    suspend fun updateProfile(@Body request: UpdateProfileRequest): NetworkResponse<UserResponse, BaseResponse>

    /**
     * Plain Gson leaves out null fields, so the body carries only the non-null fields of the
     * caller's User.
     */
    @PUT("user")
    suspend fun updateUser(@Body user: User): NetworkResponse<UserResponse, BaseResponse>

    @GET("user/profile-options")
    suspend fun getProfileOptions(): NetworkResponse<ProfileOptionsResponse, BaseResponse>

    /**
     * The flag travels as a query parameter on a POST with no body, in whatever string form the
     * caller picks; for example, "true" yields is_notification=true.
     */
    @POST("user/notification-setting")
    suspend fun updateNotificationSetting(@Query("is_notification") enabled: String): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * The token goes in a FirebaseToken body rather than a map, so its key is fixed by that model.
     */
    @POST("user/firebase-token")
    suspend fun updateFirebaseToken(@Body token: FirebaseToken): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * Sends nothing but the headers; CertificateRepository.lastLoginUpdated is the flag kept for
     * whether this has been sent in the current run.
     */
    @POST("user/last-login")
    suspend fun updateLastLogin(): NetworkResponse<BaseResponse, BaseResponse>

    @Multipart
    @POST("user/profile-image")
    suspend fun uploadProfileImage(@Part image: MultipartBody.Part): NetworkResponse<UpdateProfileImageResponse, BaseResponse>

    /**
     * The Int year is converted with toString and placed in the path segment.
     */
    @GET("user/year-review/{year}")
    suspend fun getBrivoNo(@Path("year") year: Int): NetworkResponse<BrivoNoResponse, BaseResponse>

    // Payments and wallet

    @POST("payment-accounts/paypal")
    suspend fun addPayPalAccount(@Body request: AddPayPalAccountRequest): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * The created account comes back inside the ObjectBaseModel wrapper, as it does for the other
     * payment-account reads.
     */
    @POST("payment-accounts")
    suspend fun addPaymentAccount(@Body request: PaymentAccountRequest): NetworkResponse<ObjectBaseModel<PaymentAccount>, BaseResponse>

    /**
     * Same URL as fetchPaymentAccountById; only the id's type differs. Retrofit percent-encodes
     * this String, so an id containing a slash stays in one segment.
     */
    @GET("payment-accounts/{id}")
    suspend fun getPaymentAccount(@Path("id") accountId: String): NetworkResponse<ObjectBaseModel<PaymentAccount>, BaseResponse>

    /**
     * Reads the details subresource of the same account id, in the same wrapper.
     */
    @GET("payment-accounts/{id}/details")
    suspend fun getAccountDetails(@Path("id") accountId: String): NetworkResponse<ObjectBaseModel<PaymentAccount>, BaseResponse>

    @GET("payment-accounts/{id}")
    suspend fun fetchPaymentAccountById(@Path("id") id: Int): NetworkResponse<ObjectBaseModel<PaymentAccount>, BaseResponse>

    /**
     * Both mobile-money calls address the account by its Int id in the path.
     */
    @POST("payment-accounts/{id}/resend-otp")
    suspend fun resendMobileMoneyOtp(@Path("id") id: Int): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * The code the user entered goes in the query string of the POST, not in a body.
     */
    @POST("payment-accounts/{id}/verify")
    suspend fun verifyMobileMoneyAccount(@Path("id") id: Int, @Query("otp") otp: String): NetworkResponse<BaseResponse, BaseResponse>

    /** amount, source_currency and destination_currency. */
    @GET("exchange-rate")
    suspend fun fetchExchangeRate(@QueryMap currency: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<ObjectBaseModel<ExchangeRateCurrency>, BaseResponse>

    @GET("banks")
    suspend fun getCountryBanks(@Query("country_code") countryCode: String): NetworkResponse<CountryBanksResponse, BaseResponse>

    /**
     * Unlike getCountryBanks, the bank code sits in the path, and Retrofit percent-encodes it
     * there.
     */
    @GET("banks/{code}/branches")
    suspend fun getBankBranches(@Path("code") bankCode: String): NetworkResponse<BankBranchesResponse, BaseResponse>

    /** One page of the wallet's transactions. */
    @GET("transactions")
    suspend fun fetchTransactionById(@Query("page") page: Int): NetworkResponse<TransactionListResponse, BaseResponse>

    /**
     * Three methods share the transactions endpoint and differ only in their query: page for
     * paging, since alone, or since together with filter.
     */
    @GET("transactions")
    suspend fun fetchPaymentsSince(@Query("since") since: Long): NetworkResponse<TransactionListResponse, BaseResponse>

    /**
     * Both parameters are non-null and always sent, so this method cannot ask for a filter without
     * a since value.
     */
    @GET("transactions")
    suspend fun fetchTransactions(@Query("since") since: Long, @Query("filter") filter: String): NetworkResponse<TransactionListResponse, BaseResponse>

    /**
     * All three values go in the query of a POST with no body; Retrofit writes the Double with
     * toString, so 12.5 is sent as amount=12.5.
     */
    @POST("wallet/withdraw")
    suspend fun requestWithdrawal(
        @Query("amount") amount: Double,
        @Query("platform_type") platformType: String,
        @Query("transfer_type") transferType: String,
    ): NetworkResponse<WithdrawResponse, BaseResponse>

    // Gigs, surveys and answers

    @GET("surveys")
    suspend fun getSurveys(
        @Query("page") page: Int,
        @Query("query") query: String,
        @Query("type") type: String,
    ): NetworkResponse<SurveyListResponse, BaseResponse>

    /**
     * Three methods reach surveys/{id}, taking a Long, an Int or a String id; all build the same
     * URL and decode SurveyResponse.
     */
    @GET("surveys/{id}")
    suspend fun fetchSurvey(@Path("id") id: Long): NetworkResponse<SurveyResponse, BaseResponse>

    /**
     * The questions arrive inside ListBaseModel; v_2 saves and restores answers for these Question
     * objects, matched by questionId.
     */
    @GET("surveys/{id}/questions")
    suspend fun getQuestions(@Path("id") surveyId: Int): NetworkResponse<ListBaseModel<Question>, BaseResponse>

    @GET("surveys/{id}")
    suspend fun fetchById(@Path("id") id: Int): NetworkResponse<SurveyResponse, BaseResponse>

    @GET("surveys/{id}")
    suspend fun fetchSurveyDetails(@Path("id") id: String): NetworkResponse<SurveyResponse, BaseResponse>

    @POST("surveys/target-compliance")
    suspend fun checkTargetCompliance(@Body request: SurveyTargetCompliantRequest): NetworkResponse<SurveyTargetCompliantResponse, BaseResponse>

    /**
     * The path's id parameter is named number here; the barcode goes in the query, where Retrofit
     * URL-encodes it.
     */
    @GET("surveys/{id}/records")
    suspend fun fetchRecord(@Path("id") number: Int, @Query("barcode") barcode: String): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * The reply decodes only into the generic BaseResponse, so Gson drops any fields that
     * BaseResponse does not declare.
     */
    @GET("config")
    suspend fun fetchConfig(): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * type and message travel in the query string of a POST, so a long message lengthens the URL
     * once percent-encoded.
     */
    @POST("surveys/{id}/feedback")
    suspend fun postFeedback(
        @Path("id") id: Int,
        @Query("type") type: String,
        @Query("message") message: String,
    ): NetworkResponse<BaseResponse, BaseResponse>

    @POST("answers")
    suspend fun submitAnswer(@Body body: SurveyAnswer): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * Paged by page number and narrowed by type; both parameters are always sent.
     */
    @GET("answers/history")
    suspend fun fetchHistory(@Query("page") page: Int, @Query("type") type: String): NetworkResponse<SurveyHistoryResponse, BaseResponse>

    @Multipart
    @POST("attachments")
    suspend fun uploadAttachment(
        @Part attachment: MultipartBody.Part,
        @Part("survey_id") surveyId: RequestBody?,
        @Tag callback: Any?,
    ): NetworkResponse<AttachmentResponse, BaseResponse>

    @Multipart
    @POST("attachments")
    suspend fun uploadAttachmentById(
        @Part attachment: MultipartBody.Part,
        @Part("survey_id") surveyId: RequestBody,
        @Tag listener: Any?,
    ): NetworkResponse<AttachmentResponse, BaseResponse>

    // Outlets

    /** outletName, extUserId ("" for every user), includeStatusNull, take and skip. */
    @GET("outlets")
    suspend fun searchOutlets(@QueryMap request: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<SearchOutletResponse, BaseResponse>

    /** extUserId and dataVerify.images (the photo URLs). */
    @POST("outlets/{id}/claim")
    suspend fun claimOutlet(
        @Path("id") outletId: Long,
        @Body body: Map<String, @JvmSuppressWildcards Any>,
    ): NetworkResponse<BaseResponse, BaseResponse>

    /** take, skip, surveyId and recurringRunId; distances are from the user's last sent location. */
    @GET("outlets/nearby")
    suspend fun getNearbyOutlets(@QueryMap request: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<NearbyOutletsResponse, BaseResponse>

    /** surveyId and the box's north, south, east and west: the gig's outlets already mapped there. */
    @GET("outlets/mapped")
    suspend fun getMappedOutlets(@QueryMap request: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<NearbyOutletsResponse, BaseResponse>

    // Help, leaderboard

    @POST("issues")
    suspend fun reportIssue(@Query("title") title: String, @Query("description") description: String): NetworkResponse<BaseResponse, BaseResponse>

    /** The certificate image under "attachment", with its description. */
    @Multipart
    @POST("certificates")
    suspend fun requestCertificate(
        @Part attachment: MultipartBody.Part,
        @Part("description") description: RequestBody,
    ): NetworkResponse<BaseResponse, BaseResponse>

    /**
     * The page query picks the page, and the FAQs arrive inside ListBaseModel.
     */
    @GET("faqs")
    suspend fun getFaqs(@Query("page") page: Int): NetworkResponse<ListBaseModel<Faq>, BaseResponse>

    /** period, page and pageSize. */
    @GET("leaderboard")
    suspend fun getLeaderboard(@QueryMap request: Map<String, @JvmSuppressWildcards Any>): NetworkResponse<LeaderboardResponse, BaseResponse>
}
