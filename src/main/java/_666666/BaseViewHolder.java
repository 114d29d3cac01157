/*
 * RecyclerView view holder base whose subclasses implement bindData to show one item of type T in
 * itemView.
 */
package _666666;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    
    public BaseViewHolder(View itemView) {
        super(itemView);
    }
    
    public abstract void bindData(T data);
}
