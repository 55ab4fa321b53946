/*
 * Paging trigger for a chat RecyclerView: on each scroll it compares the item count with the count
 * after the last load. Once a load has landed and the last visible row is within five of the end,
 * it passes the adapter's last ChatMessage to the adapter's loadMore. The loading flag and
 * previousTotal together keep one request in flight at a time.
 */
package app.chat.ela;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapters.ChatMessageAdapter;

import kotlin.collections.CollectionsKt;

import com.renlaro.app.core.data.model.chat.ChatMessage;

import java.util.ArrayList;

public final class EndlessScrollListener extends RecyclerView.OnScrollListener {

    public int previousTotal = 0; // The total number of items in the dataset after the last load
    /**
     * Starts true so nothing is requested before the first batch arrives.
     */
    public boolean loading   = true;

    public final LinearLayoutManager layoutManager;
    public final ChatMessageAdapter listener;

    public EndlessScrollListener(LinearLayoutManager layoutManager, ChatMessageAdapter listener) {
        this.layoutManager = layoutManager;
        this.listener = listener;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {


        if (this.listener != null) {

            int totalItemCount   = layoutManager.getItemCount();
            // Trigger check below: with 20 items, last visible position 16 gives 21 > 20 and
            // fires; position 15 gives 20 and does not.
            int pastVisibleItem  = layoutManager.findLastVisibleItemPosition();

            // A shrunk list resets the baseline; an empty list also re-arms loading so the next
            // batch is awaited.
            if (totalItemCount < previousTotal) {
                previousTotal    = totalItemCount;

                if (totalItemCount == 0) {
                    loading = true;
                }
            }

            if (loading && totalItemCount > previousTotal) {
                loading       = false;
                previousTotal = totalItemCount;
            }

            // Close to the end of the list: ask for more messages, starting from the last one shown
            if (!loading && (pastVisibleItem + 5) > totalItemCount) {

                ArrayList<?> items = (ArrayList<?>) this.listener.items;

                if (!items.isEmpty()) {

                    Object lastItem = CollectionsKt.last(items);
                    ChatMessage message = lastItem instanceof ChatMessage ? (ChatMessage) lastItem : null;

                    if ((message != null ? message.getCreatedTime() : null) != null)
                        this.listener.loadMore.invoke(message);
                }

                // Raised even when loadMore was not called, so no new request happens until the
                // item count grows.
                loading = true;
            }
        }
    }
}
