// Stands in for ML Kit image labeling (com.google.mlkit:image-labeling), which no registry here
// serves. There is no labelling model on this machine: every image gets no labels.
package com.google.mlkit.vision.label

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.label.defaults.ImageLabelerOptions

class ImageLabel(val text: String, val confidence: Float, val index: Int)

interface ImageLabeler {
    fun process(image: InputImage): Task<List<ImageLabel>>
}

object ImageLabeling {
    @JvmStatic
    fun getClient(options: ImageLabelerOptions): ImageLabeler = object : ImageLabeler {
        override fun process(image: InputImage): Task<List<ImageLabel>> = Tasks.forResult(emptyList())
    }
}
