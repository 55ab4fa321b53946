package com.renlaro.app.ui.home

import android.location.Location
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingSource
import androidx.paging.cachedIn
import app.account.CertificateRepository
import app.account.ProfileApi
import app.account.ResetPasswordRepository
import app.coroutines.DispatcherProvider
import app.data.paging.SurveyOrLeaderboardPagingSource
import app.home.FetchProfile
import app.home.LoadElaTiles
import app.home.UpdateFirebaseToken
import app.home.UpdateLastLogin
import app.mapper.ErrorMapper
import app.notification.SuprSendUseCaseManager
import app.tracking.ActivityTracker
import app.translation.TranslatorFactory
import app.translation.translateText
import app.viewmodel.coroutines.BaseViewModel
import app.wrapper.RemoteConfigManager
import com.google.mlkit.nl.translate.Translator
import com.renlaro.app.core.data.model.response.ElaTile
import com.renlaro.app.core.data.model.response.Gig
import com.renlaro.app.core.data.model.response.User
import io.sentry.j1_2
import kotlinx.coroutines.launch
import preferences.AppPreferences

/**
 * The home tab: the signed-in user (header, level), the Ela tiles, the paged gig feed and the
 * device's location, shared by the home screen and its tabs. [loadHomeData] runs the home jobs.
 */
class HomeViewModel(
    private val defaultDispatcher: DispatcherProvider,
    private val preferences: AppPreferences,
    private val remoteConfigManager: RemoteConfigManager,
    private val errorMapper: ErrorMapper,
    private val analytics: j1_2,
    resetPasswordRepository: ResetPasswordRepository,
    val certificateRepository: CertificateRepository,
    val repository: ActivityTracker,
    val profileRepository: ProfileApi,
    private val suprSendUseCaseManager: SuprSendUseCaseManager,
) : BaseViewModel() {

    /** The account source the push token is sent through. */
    val tokenRepository = resetPasswordRepository.service

    /** SuprSend's user and list calls; the push token goes there too. */
    val suprSendRepository get() = suprSendUseCaseManager.suprSendRepository

    /** Written by the profile job (cached user first, then the server's); [user] is the same. */
    val userLiveData = MutableLiveData<User>()
    /**
     * A read-only view, so only this view model writes the user.
     */
    val user: LiveData<User> = userLiveData

    val elaTiles = MutableLiveData<List<ElaTile>>()

    /** The device's last location, set by the home screen's location updates. */
    val currentLocation = MutableLiveData<Location>()

    /**
     * The gig feed, demographic gigs first, in pages of 10; kept while the view model lives. The
     * source's survey mode pages gigs (its items are typed Any, shared with the leaderboard mode).
     */
    @Suppress("UNCHECKED_CAST")
    val feedItems = Pager(PagingConfig(pageSize = 10, enablePlaceholders = false)) {
        SurveyOrLeaderboardPagingSource(null, repository) as PagingSource<Int, Gig>
    }.flow.cachedIn(viewModelScope)

    /** Where LoadElaTiles reads the tiles' JSON format from. */
    val preferenceCache get() = remoteConfigManager

    /** Translates the Ela tiles' prompts; made on first use, closed with the view model. */
    private var tileTranslator: Translator? = null

    /**
     * The profile (which user the header shows), the Ela tiles, once per run the last-login mark,
     * and the device's push token (to the server and SuprSend) when it is new.
     */
    fun loadHomeData() {
        viewModelScope.launch { FetchProfile(this@HomeViewModel)() }
        // Made on the first call and reused afterwards, so repeat calls share one translator.
        val translator = tileTranslator ?: TranslatorFactory.create().also { tileTranslator = it }
        viewModelScope.launch { LoadElaTiles(this@HomeViewModel, translator)() }
        // The job starts only while this shared flag is false.
        if (!CertificateRepository.lastLoginUpdated) {
            viewModelScope.launch(defaultDispatcher) { UpdateLastLogin(this@HomeViewModel)() }
        }
        // Runs on every call; the job itself decides whether the token is new.
        viewModelScope.launch { UpdateFirebaseToken(this@HomeViewModel)() }
    }

    /** Back on the home screen the profile is fetched again, so a payment made meanwhile shows. */
    fun checkPendingPayment() {
        viewModelScope.launch { FetchProfile(this@HomeViewModel)() }
    }

    /** The Ela tiles with their prompts in the app's language. */
    suspend fun translateTiles(translator: Translator, tiles: List<ElaTile>): List<ElaTile> =
        tiles.map { it.withTranslatedPrompt(translateText(translator, it.prompt)) }

    /** The push token the device was last given, which the server may not have yet. */
    fun getPendingToken(): String? = preferences.preferences.getString("PushToken", null)

    override fun onCleared() {
        // Closing the translator releases its language model resources.
        tileTranslator?.close()
        super.onCleared()
    }
}
