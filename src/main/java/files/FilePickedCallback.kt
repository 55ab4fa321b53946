package files

import android.net.Uri
import java.io.File

/** What a screen does with a file MediaPicker got: its Uri, its path and the file itself. */
typealias FilePickedCallback = (Uri, String, File) -> Unit
