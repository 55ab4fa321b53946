package common

/** The app's date helpers' common type (app.payout.DateUtils); it declares nothing of its own. */
interface DateUtilsBase
