/*
 * Fetches items from itemRepository, then stores the fetched result in itemStore.
 */
package app.otp

import com.renlaro.app.ui.otp.OtpViewModel

internal suspend fun OtpViewModel.syncItemsCoroutine() {
        itemStore.storeItems(itemRepository.fetchItems())
}
