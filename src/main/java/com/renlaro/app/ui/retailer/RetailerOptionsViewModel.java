/*
 * Declares a view model that adds nothing to BaseViewModel.
 */
package com.renlaro.app.ui.retailer;

import app.viewmodel.coroutines.BaseViewModel;

public final class RetailerOptionsViewModel extends BaseViewModel {
}
