/*
 * Adapts a raw List to a RecyclerView. onCreateViewHolder inflates getLayoutId() and wraps the
 * view through onCreateHolder, and onBindViewHolder passes the item at each position to three
 * subclass hooks in a fixed order. The constructor keeps the caller's list itself, so addItem and
 * clearItems change that list and then notify the RecyclerView.
 */
package unnamed;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A RecyclerView adapter over a list: each item gets getLayoutId() inflated, a holder from
 * onCreateHolder, then onBindHolderView, onBindItemView and bindItem.
 */
public abstract class BaseRecyclerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    /**
     * Raw type: add is unchecked, any Object can go in, and every hook receives items as Object.
     */
    private List list;

    public BaseRecyclerAdapter(Context context, List list) {
        this.context = context;
        this.list = list;
    }

    public abstract int getLayoutId();

    protected abstract RecyclerView.ViewHolder onCreateHolder(View view);

    protected abstract void onBindHolderView(RecyclerView.ViewHolder holder, View view, Object item);

    protected abstract void onBindItemView(RecyclerView.ViewHolder holder, View view, Object item);

    protected abstract void bindItem(RecyclerView.ViewHolder holder, Object item, int position);

    public Context getContext() {
        return context;
    }

    /**
     * The new item lands at index size-1; e.g. a list of 3 grows to 4 and only row 3 is reported
     * inserted.
     */
    @SuppressWarnings("unchecked")
    public void addItem(Object item) {
        list.add(item);
        notifyItemInserted(list.size() - 1);
    }

    public void clearItems() {
        list.clear();
        // Clearing removes every row at once, so the whole data set is reported changed instead of
        // each removal.
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The parent is passed with attachToRoot false, so the row gets layout params from the
        // RecyclerView, which attaches the row itself.
        return onCreateHolder(LayoutInflater.from(context).inflate(getLayoutId(), parent, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The position must lie in 0..size-1, or list.get throws.
        Object item = list.get(position);
        // The hooks run in this order, and the first two receive holder.itemView as their view.
        onBindHolderView(holder, holder.itemView, item);
        onBindItemView(holder, holder.itemView, item);
        bindItem(holder, item, position);
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
