package common

/** What the app's date helpers are (DateUtils): no shared members. */
interface DateUtilsBase
