/*
 * Sets up remote configuration for the splash screen. It reads key/value defaults from an XML
 * resource into a map, caches them as a config container, submits the fetch-interval settings to
 * the instance's executor, and then creates the ConfigClient that SplashActivity fetches from. The
 * four MutableLiveEvent fields are what SplashActivity observes, and onUpdateUnavailable is the
 * one shown method that emits, on translatorState. XML, IO and JSON failures are logged and never
 * stop construction.
 */
package com.renlaro.app.ui.splash

import android.content.Context
import app.config.RemoteConfigLog
import app.configdata.ConfigContainer
import app.initializers.ConfigInitializer
import app.localization.MutableLiveEvent
import app.platform.ConfigClient
import app.platform.ConfigClientFactory
import app.settings.ConfigSettings
import app.taskutil.ImmediateExecutor
import app.taskutil.TaskContinuation
import app.viewmodel.coroutines.BaseViewModel
import com.google.android.gms.tasks.Tasks
import com.renlaro.app.R
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import org.xmlpull.v1.XmlPullParserException
import timber.log.Timber
import java.io.IOException
import java.util.HashMap

/**
 * context is used only at the end of init to create the ConfigClient.
 */
class SplashViewModel(private val context: Context) : BaseViewModel() {

    private val _updateStatus = MutableLiveEvent<Any?>()
    val updateStatus = _updateStatus

    val mutableDownloadState = MutableLiveEvent<Any?>()
    val downloadState = MutableLiveEvent<Any>()

    private val _translatorState = MutableLiveEvent<Any?>()
    val translatorState = _translatorState

    /**
     * Assigned as the last step of init, after the defaults and settings tasks have been
     * submitted; init does not wait for those tasks to finish.
     */
    val remoteConfig: ConfigClient

    init {
        val settingsBuilder = ConfigSettings(2)
        if (FETCH_TIMEOUT_IN_SECONDS < 0L) {
            throw IllegalArgumentException(
                "Minimum interval between fetches has to be a non-negative number. " +
                    FETCH_TIMEOUT_IN_SECONDS + " is an invalid argument",
            )
        }
        // The interval is 15 * 60 = 900 seconds. The non-negative check above passes for this
        // constant.
        settingsBuilder.minimumFetchIntervalInSeconds = FETCH_TIMEOUT_IN_SECONDS
        val configSettings = ConfigSettings(settingsBuilder)

        val instance = RemoteConfigLog.getInstance()
        val appContext = instance.context
        val hashMap = HashMap<String, Any>()
        try {
            val resources = appContext.resources
            if (resources == null) {
                RemoteConfigLog.debug(
                    "FirebaseRemoteConfig",
                    "Could not find the resources of the current context while trying to " +
                        "set defaults from an XML.",
                )
            } else {
                val openXmlResourceParser = resources.getXml(
                    R.xml.remote_config_defaults,
                )
                // str2 holds the currently open tag name, str1 the pending key text, and str the
                // pending value text.
                var xmlResourceParserEvent = openXmlResourceParser.eventType
                var str: String? = null
                var str1: String? = null
                var str2: String? = null

                // Worked example: <entry><key>a</key><value>b</value></entry> sets str1 to "a" and
                // str to "b", and the closing entry tag stores hashMap["a"] = "b".
                while (xmlResourceParserEvent != XmlPullParser.END_DOCUMENT) {
                    if (xmlResourceParserEvent == XmlPullParser.START_TAG) {
                        val name = openXmlResourceParser.name
                        str2 = name
                    } else if (xmlResourceParserEvent == XmlPullParser.END_TAG) {
                        if (openXmlResourceParser.name.equals("entry")) {
                            if (str1 != null && str != null) {
                                // A repeated key overwrites the earlier value, so the last entry
                                // wins.
                                hashMap[str1] = str
                            } else {
                                RemoteConfigLog.warn(
                                    "FirebaseRemoteConfig",
                                    "An entry in the defaults XML has an invalid key and/or " +
                                        "value tag.",
                                )
                            }
                            // Both are reset after each entry, so a key left without a value never
                            // pairs with the next entry's value. For example,
                            // <entry><key>a</key></entry> logs a warning and stores nothing.
                            str = null
                            str1 = str
                        }
                        // Clearing the tag name at every end tag keeps text after a closing tag
                        // from being read as a key or a value.
                        str2 = null
                    } else if (xmlResourceParserEvent == XmlPullParser.TEXT) {
                        if (str2 != null) {
                            if (str2.contentEquals("key")) {
                                str1 = openXmlResourceParser.text
                            } else {
                                // Text under any tag other than key or value only logs a warning
                                // and is dropped.
                                if (!str2.contentEquals("value")) {
                                    RemoteConfigLog.warn(
                                        "FirebaseRemoteConfig",
                                        "Encountered an unexpected tag while parsing the " +
                                            "defaults XML.",
                                    )
                                } else {
                                    str = openXmlResourceParser.text
                                }
                            }
                        }
                    }
                    xmlResourceParserEvent = openXmlResourceParser.next()
                }
            }
        } catch (e: XmlPullParserException) {
            // The map keeps the entries parsed before the error, and init goes on to build
            // defaults from them.
            RemoteConfigLog.error(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e,
            )
        } catch (e2: IOException) {
            RemoteConfigLog.error(
                "FirebaseRemoteConfig",
                "Encountered an error while parsing the defaults XML file.",
                e2,
            )
        }
        // An empty map still builds a container. Only a JSONException leaves defaults null, and
        // then nothing is cached.
        val defaults = try {
            val builder = ConfigContainer.newBuilder()
            builder.defaults = JSONObject(hashMap as Map<*, *>)
            builder.build()
        } catch (e3: JSONException) {
            RemoteConfigLog.error(
                "FirebaseRemoteConfig",
                "The provided defaults map could not be processed.",
                e3,
            )
            Tasks.forResult<Void>(null)
            null
        }
        // Defaults are only stored when they could be built from the XML entries
        if (defaults != null) {
            // put runs asynchronously, and its result continues through TaskContinuation(7) on
            // ImmediateExecutor.
            instance.defaultsCache.put(defaults).onSuccessTask(ImmediateExecutor.INSTANCE, TaskContinuation(7))
        }
        // ConfigInitializer runs on the instance's executor with the settings holding the
        // 900-second interval.
        Tasks.call(instance.executor, ConfigInitializer(3, instance, configSettings))
        val remoteConfig = ConfigClientFactory.create(context)

        this.remoteConfig = remoteConfig
    }

    companion object {

        const val FETCH_TIMEOUT_IN_SECONDS: Long = 15 * 60
    }

    fun onUpdateUnavailable() {
        Timber.d("There is no update or updating process failed")
        // SplashActivity observes translatorState with SplashCallback(this, 3), so setting Unit
        // here notifies that observer.
        _translatorState.value = Unit
    }
}
