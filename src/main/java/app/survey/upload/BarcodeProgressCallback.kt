package app.survey.upload

/** Handed to a barcode image's upload call as its tag, to follow the upload. */
open class BarcodeProgressCallback
