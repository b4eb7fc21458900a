/*
 * Turns taps on RecyclerView rows into position callbacks. A child-attach listener sets one shared
 * click listener on each row view as it attaches. That listener maps the view back to its adapter
 * position and calls the registered OnItemClickListener. addTo reuses the instance stored in the
 * view's tag, so each list has at most one. removeFrom stops new rows from being wired and drops
 * the callback.
 */
package sheva.howtodrawshevchenko.utils;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import sheva.howtodrawshevchenko.R;

/**
 * Gives a RecyclerView row clicks: each attached row gets a click listener that reports the row's
 * adapter position. The instance is kept in the RecyclerView's tag, so removeFrom can find it.
 */
public class ItemClickSupportRecyclerView {

    private final RecyclerView recyclerView;
    private OnItemClickListener onItemClickListener;

    /**
     * One listener is shared by all rows. A tap does nothing while no callback is set, or when the
     * row has no adapter position, as with a row being removed.
     */
    private final View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            int position = recyclerView.getChildAdapterPosition(v);
            if (onItemClickListener != null && position != RecyclerView.NO_POSITION) {
                onItemClickListener.onItemClicked(recyclerView, position, v);
            }
        }
    };

    private final RecyclerView.OnChildAttachStateChangeListener attachListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(View view) {
            // This runs on every attach, so recycled rows that come back into view still report
            // clicks. It also replaces any click listener the adapter set on the row view.
            view.setOnClickListener(onClickListener);
        }

        @Override
        public void onChildViewDetachedFromWindow(View view) {
        }
    };

    private ItemClickSupportRecyclerView(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
        recyclerView.setTag(R.id.item_click_support, this);
        recyclerView.addOnChildAttachStateChangeListener(attachListener);
    }

    public static ItemClickSupportRecyclerView addTo(RecyclerView view) {
        // A second addTo returns the same instance, so setting a listener on it replaces the first
        // callback.
        ItemClickSupportRecyclerView support = (ItemClickSupportRecyclerView) view.getTag(R.id.item_click_support);
        if (support == null) {
            support = new ItemClickSupportRecyclerView(view);
        }
        return support;
    }

    public static void removeFrom(RecyclerView view) {
        ItemClickSupportRecyclerView support = (ItemClickSupportRecyclerView) view.getTag(R.id.item_click_support);
        if (support != null) {
            view.removeOnChildAttachStateChangeListener(support.attachListener);
            // Rows already attached still carry onClickListener, so clearing the callback is what
            // silences them.
            support.onItemClickListener = null;
            view.setTag(R.id.item_click_support, null);
        }
    }

    public ItemClickSupportRecyclerView setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
        // Returning this allows addTo(list).setOnItemClickListener(...) in one chain; a null
        // listener turns clicks off.
        return this;
    }

    public interface OnItemClickListener {
        void onItemClicked(RecyclerView recyclerView, int position, View v);
    }
}
