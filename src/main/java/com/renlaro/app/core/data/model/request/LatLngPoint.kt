package com.renlaro.app.core.data.model.request

// Represents a geographical coordinate point with latitude and longitude values
// Used to model rectangle boundaries in map-related API requests
data class LatLngPoint(
    val lat: Double,
    val lng: Double,
)
