package app.upload

/** Handed to an attachment's upload call as its tag, to follow the upload. */
open class UploadListener
