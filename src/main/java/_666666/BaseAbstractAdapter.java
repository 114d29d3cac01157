package _666666;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter over a list of items, each bound through its holder's bindData.
 */
public abstract class BaseAbstractAdapter<T, VH extends BaseViewHolder<T>> extends RecyclerView.Adapter<VH> {

  private List<T> data = new ArrayList<>();

  /**
   * The context is taken for subclasses' sake; this class keeps none.
   */
  public BaseAbstractAdapter(Context context) {
  }

  /**
   * The list is kept by reference, not copied, and every row is redrawn after each call. A null
   * list makes getItemCount throw.
   */
  public void setData(List<T> data) {
    this.data = data;
    notifyDataSetChanged();
  }

  @Override
  public void onBindViewHolder(VH holder, int position) {
    holder.bindData(data.get(position));
  }

  @Override
  public int getItemCount() {
    return data.size();
  }
}
