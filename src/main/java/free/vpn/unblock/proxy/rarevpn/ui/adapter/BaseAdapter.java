/*
 * Holds the caller's list by reference, so changes to that list show after a notify call. Each
 * bind passes the item at the row's position to convert, along with the holder whose views it
 * fills.
 */
package free.vpn.unblock.proxy.rarevpn.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/**
 * A list adapter whose rows all use one layout; subclasses fill a row in convert.
 */
public abstract class BaseAdapter<T> extends RecyclerView.Adapter<BaseHolder> {
    protected List<T> mList;
    protected Context context;
    private final int layoutId;

    public BaseAdapter(int layoutId, List<T> list) {
        this.layoutId = layoutId;
        this.mList = list;
    }

    @NonNull
    @Override
    public BaseHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Taken from the parent when the first row is inflated, so context is null until then.
        context = parent.getContext();
        View view = LayoutInflater.from(context).inflate(layoutId, parent, false);
        return new BaseHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseHolder holder, int position) {
        convert(holder, mList.get(position), position);
    }

    @Override
    public int getItemCount() {
        // A null list counts as zero rows, so no bind ever reads from it.
        return mList == null ? 0 : mList.size();
    }

    protected abstract void convert(BaseHolder holder, T item, int position);

    public interface OnItemClickListener<T> {
        void onItemClick(T item);
    }
}
