// Stands in for ML Kit's Detector interface (com.google.mlkit:vision-interfaces, not served): what
// CameraX's MlKitAnalyzer runs on each frame.
package com.google.mlkit.vision.interfaces

import com.google.android.gms.tasks.Task
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

interface Detector<DetectionResultT> : Closeable {
    fun process(image: InputImage): Task<DetectionResultT>
}
