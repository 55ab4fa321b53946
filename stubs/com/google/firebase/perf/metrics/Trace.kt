// Stands in for Firebase Performance traces (com.google.firebase:firebase-perf), which no registry
// here serves: a trace keeps its attributes and times itself, and nothing is sent anywhere.
package com.google.firebase.perf.metrics

class Trace(val name: String) {
    private val attributes = HashMap<String, String>()
    var startTime = 0L
        private set
    var stopTime = 0L
        private set

    fun start() {
        startTime = System.currentTimeMillis()
    }

    fun stop() {
        stopTime = System.currentTimeMillis()
    }

    fun putAttribute(attribute: String, value: String) {
        attributes[attribute] = value
    }

    fun getAttribute(attribute: String): String? = attributes[attribute]
}
