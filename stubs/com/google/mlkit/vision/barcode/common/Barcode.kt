// Stands in for ML Kit's Barcode (com.google.mlkit:barcode-scanning, not served): a barcode read
// from an image, with the value it encodes.
package com.google.mlkit.vision.barcode.common

class Barcode(val rawValue: String?)
