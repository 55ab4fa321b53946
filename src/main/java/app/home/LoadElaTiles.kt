/*
 * Builds the home screen's tiles: it reads the "ela_tiles" string from CrashLogger, decodes it as
 * a JSON list of ElaTile with the view model's converter, translates the tiles and publishes them
 * through elaTiles.
 */
package app.home

import com.google.mlkit.nl.translate.Translator
import app.crash.CrashReporter
import logging.CrashLogger
import com.renlaro.app.core.data.model.response.ElaTile
import com.renlaro.app.ui.home.HomeViewModel
import kotlinx.serialization.decodeFromString

class LoadElaTiles(
    private val viewModel: HomeViewModel,
    private val translator: Translator
)  {

    suspend operator fun invoke() {
        val remoteConfig = viewModel.preferenceCache

        // Fallback tiles, used when the remote value is empty or cannot be parsed
        val default =
            "[{\"id\":1,\"prompt\":\"Plan morning routine for productivity\",\"icon\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/ic_sun_solid.webp?alt=media&token=YOUR_TOKEN\"},{\"id\":2,\"prompt\":\"Let’s start logging data with Tallyfield\",\"icon\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/ic_line_graph.webp?alt=media&token=YOUR_TOKEN\"},{\"id\":3,\"prompt\":\"Make me a budget for the week.\",\"icon\":\"https://firebasestorage.googleapis.com/v0/b/YOUR_BUCKET/o/ic_money.webp?alt=media&token=YOUR_TOKEN\",\"type\":\"budgeting\"}]"

        // A blank remote string goes straight to the default. A parse failure is reported to
        // CrashReporter and the default is decoded instead; an exception thrown inside the catch
        // is not handled here and reaches the caller.
        val conversionResponse: List<ElaTile> = try {
            val firebaseData = CrashLogger.instance().getString("ela_tiles").orEmpty()
            remoteConfig.jsonConverter().decodeFromString<List<ElaTile>>(if (firebaseData == "") default else firebaseData)
        } catch (e: Exception) {
            CrashReporter.getInstance().log(e)
            remoteConfig.jsonConverter().decodeFromString<List<ElaTile>>(default)
        }

        // Translation finishes before the value is set, so observers of elaTiles only ever receive
        // translated tiles.
        val translatedTiles = viewModel.translateTiles(translator, conversionResponse)
        viewModel.elaTiles.value = translatedTiles
    }
}
