/*
 * Bundles small static helpers, exposed to Java with @JvmStatic, for loading images, checking HTTP
 * methods, clamping sizes, setting display text and moving map state between Bundles. The text
 * setter stamps the view with a fresh tag before any asynchronous translation and applies a result
 * only while that tag is unchanged. The Bundle helpers keep Parcelables inside a nested
 * "map_state" Bundle and set this class's class loader on both Bundles before each read or write.
 * copyMapOptions is built on that read and put pair.
 */
package app.support

import android.os.Bundle
import android.os.Parcelable
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.google.android.gms.common.internal.Preconditions
import com.renlaro.app.R
import preferences.AppPreferences
import app.translation.TranslatorFactory
import com.renlaro.app.RenlaroApp
import java.lang.reflect.Constructor
import java.lang.reflect.Field
import java.lang.reflect.Method
import java.util.Calendar
import kotlin.math.max
import kotlin.math.min

/**
 * The app's static helpers: the bindings' image and translated-text adapters and the map state
 * bundles. Its helpers over libraries' internals are in AppUtils.2.kt.
 */
abstract class AppUtils
{
    abstract fun getFieldNames(type: Class<*>?): Array<String>

    abstract fun findMethod(type: Class<*>?, field: Field?): Method?

    abstract fun findConstructor(type: Class<*>?): Constructor<*>?

    abstract fun isSupported(type: Class<*>?): Boolean

    companion object
    {
        // @JvmField makes each of these companion values a plain public static field with no
        // getter or setter.
        @JvmField
        var cachedField: Field? = null

        @JvmField
        var cachedFieldLoaded: Boolean = false

        @JvmField
        var cachedClass: Class<*>? = null

        @JvmField
        var cachedClassLoaded: Boolean = false

        @JvmField
        var cachedClassField: Field? = null

        @JvmField
        var cachedClassFieldLoaded: Boolean = false

        @JvmField
        var cachedLastField: Field? = null

        @JvmField
        var cachedLastFieldLoaded: Boolean = false

        @JvmStatic
        fun clampSize(size: Int, maxSize: Int): Int {
            // Throws IllegalArgumentException when maxSize exceeds 1073741823.
            require(maxSize <= 1073741823) { "min (" + maxSize + ") must be less than or equal to max (" + 1073741823 + ")" }
            // maxSize acts as the lower bound and 1073741823 as the upper one. For example, size
            // 10 with maxSize 50 gives 50, and size 2000000000 with maxSize 5 gives 1073741823.
            return min(max(size, maxSize), 1073741823)
        }

        @JvmStatic
        fun loadImage(textview: ImageView, s : String?)
        {
            // A null URL is passed to Glide as an empty string, and the launcher icon is set as
            // the placeholder image.
            Glide.with(textview.context).load(s ?: "")
                .placeholder(R.mipmap.ic_launcher).into(textview)
        }

        @JvmStatic
        fun hasRequestBody(method: String) : Boolean {
            // The comparison is case-sensitive, so "get" or "head" in lower case returns true.
            return !method.equals("GET") && !method.equals("HEAD");
        }

        @JvmStatic
        fun setTranslatedText(view: TextView, text: String?) {

            // A random int plus the current time in milliseconds makes a per-call tag. It is set
            // before the empty check, so any translation still pending for this view stops
            // applying.
            val requestTag = (java.util.Random().nextInt() + Calendar.getInstance().time.time).toString()
            view.tag = requestTag

            when {
                // Null or empty text leaves the view's current text unchanged.
                text == null || text.isEmpty() -> return
                AppPreferences.getLanguage().equals("en") -> {
                    val value = if (text.isNotEmpty()) {
                        val first = text.first()
                        val other = text.substring(1)

                        // Upper-cases only the first character, so "hello world" becomes "Hello
                        // world".
                        first.uppercaseChar() + other
                    } else {
                        text
                    }

                    view.text = value
                }
                else -> {

                    // The translator is created on first use and kept on the application
                    val app = RenlaroApp.instance
                    // The translator is created lazily and then reused by every later call.
                    if (app.translator == null) {
                        app.translator = TranslatorFactory.create()
                    }
                    val translator = app.translator!!

                    val result = translator.translate(text)

                    // Results arrive asynchronously. By then the view may have been given other
                    // text, so the tag check drops stale results.
                    result.addOnSuccessListener {

                        val value = if (it.isNotEmpty()) {
                            val first = it.first()
                            val other = it.substring(1)

                            first.uppercaseChar() + other
                        } else {
                            it
                        }

                        if (view.tag == requestTag) view.text = value
                    }

                    result.addOnFailureListener {
                        // On failure the original untranslated text is shown, without the
                        // first-letter capitalisation.
                        if (view.tag == requestTag) view.text = text
                    }
                }
            }
        }

        @JvmStatic
        fun readMapParcelable(key : String, input : Bundle) : Parcelable?
        {
            val parcelableClassloader = AppUtils::class.java.classLoader
            Preconditions.checkNotNull(parcelableClassloader)
            // The class loader is set so that Parcelable classes in the Bundle can be
            // unmarshalled. checkNotNull throws if it is null.
            input.classLoader = parcelableClassloader
            val mapState = input.getBundle("map_state")
            // Returns null when there is no nested map state, without touching the key.
            if (mapState == null)
                return null

            mapState.classLoader = parcelableClassloader
            return mapState.getParcelable(key)
        }

        @JvmStatic
        fun putMapParcelable(input : Bundle, key : String, value : Parcelable)
        {
            val parcelableClassloader = AppUtils::class.java.classLoader
            Preconditions.checkNotNull(parcelableClassloader)
            input.classLoader = parcelableClassloader
            var mapState = input.getBundle("map_state")
            if (mapState == null) {
                mapState = Bundle()
            }

            mapState.classLoader = parcelableClassloader
            mapState.putParcelable(key, value)
            // Storing the Bundle back is needed when a new one was created just above.
            input.putBundle("map_state", mapState)
        }

        @JvmStatic
        fun copyMapOptions(from : Bundle?, to : Bundle?)
        {
            // A null source or destination makes this a no-op.
            if (from == null || to == null)
                return

            val mapOptions = readMapParcelable("MapOptions", from)

            // Missing entries are skipped, so the destination keeps whatever value it already had
            // for that key.
            if (mapOptions != null)
            {
                putMapParcelable(to, "MapOptions", mapOptions)
            }

            val panoramaOptions = readMapParcelable("StreetViewPanoramaOptions", from)

            if (panoramaOptions != null)
            {
                putMapParcelable(to, "StreetViewPanoramaOptions", panoramaOptions)
            }

            val cameraPosition = readMapParcelable("camera", from)

            if (cameraPosition != null)
            {
                putMapParcelable(to, "camera", cameraPosition)
            }

            // "position" and the ambient flag live at the top level of the Bundle, not in the
            // nested map state.
            if (from.containsKey("position"))
            {
                to.putString("position", from.getString("position"))
            }

            if (from.containsKey("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT"))
            {
                to.putBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT",
                    from.getBoolean("com.google.android.wearable.compat.extra.LOWBIT_AMBIENT", false))
            }
        }
    }
}
