package app.retailer

/** A helper the DI builds beside the retailer options view model; the screen keeps no state in it. */
class RetailerOptionsHelper
