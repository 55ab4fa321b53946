package app.survey.upload

/**
 * A question's kind, from the server's type string. The order is the survey screen's: its item
 * factory picks the view by ordinal (0 radio ... 29 ranking), so entries are only ever appended.
 */
enum class QuestionInputType(val value: String) {
    RADIO("radio"),
    CHOICE("checkbox"),
    DATE("date"),
    TIME("time"),
    DATE_TIME("datetime"),
    RATING("rating"),
    DROPDOWN("dropdown"),
    MULTI_SELECT("multi_select"),
    FILE("file"),
    IMAGE("image"),
    MULTIPLE_IMAGES("multiple_images"),
    TEXT_AREA("textarea"),
    PARAGRAPH("paragraph"),
    COMMENT("comment"),
    NAME("name"),
    PHONE("phone"),
    SLIDER("slider"),
    DECISION("decision"),
    TEXT("text"),
    NUMERIC("numeric"),
    PHONE_NUM("phone_number"),
    NUMBER("number"),
    CURRENCY("currency"),
    WEBSITE("website"),
    EMAIL("email"),
    SHORT_ANSWER("short_answer"),
    BARCODE("barcode"),
    PRICE("price"),
    MULTIPLE_VIDEOS("multiple_videos"),
    RANKING("ranking");

    companion object {
        /** Null for a type this app does not know. */
        @JvmStatic
        fun fromValue(value: String?): QuestionInputType? = entries.firstOrNull { it.value.equals(value, ignoreCase = true) }
    }
}
