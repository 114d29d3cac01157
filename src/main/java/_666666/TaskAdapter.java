/*
 * Builds the rows of a RecyclerView list of AppSponsorModel.AppItem entries in code, with no
 * layout files. Each row is a horizontal LinearLayout holding a name label that fills the free
 * width and a fixed-size pill button. bindData fills the label and styles the button, and a click
 * starts an activity with an intent carrying the item's URL. Colors, the button text and the
 * intent action all come from StringDecoder.decode applied to StringTable.lookup results.
 */
package _666666;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

public class TaskAdapter extends BaseAbstractAdapter<AppSponsorModel.AppItem, TaskAdapter.Holder> {

  private Context context;

  public TaskAdapter(Context context) {
    super(context);
    this.context = context;
  }

  @NonNull
  @Override
  public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
    return new Holder(parent);
  }

  /**
   * Adds 0.5 before truncating, so it rounds to the nearest pixel: 30dp at density 2.625 gives
   * 78.75 + 0.5 = 79.25, so 79.
   */
  private int convertDpToPixels(int dp) {
    float density = context.getResources().getDisplayMetrics().density;
    return (int) ((dp * density) + 0.5f);
  }

  public class Holder extends BaseViewHolder<AppSponsorModel.AppItem> {
    private TextView tvName;
    private TextView button;
    private AppSponsorModel.AppItem task;

    public Holder(ViewGroup parent) {
      // The row view must exist before super is called, so the LinearLayout is built here and then
      // configured through the cast below.
      super(new LinearLayout(parent.getContext()));

      LinearLayout container = (LinearLayout) itemView;
      container.setOrientation(LinearLayout.HORIZONTAL);
      container.setLayoutParams(new LinearLayout.LayoutParams(
              LinearLayout.LayoutParams.MATCH_PARENT,
              LinearLayout.LayoutParams.WRAP_CONTENT
      ));
      container.setGravity(Gravity.CENTER_VERTICAL);
      container.setPadding(0, convertDpToPixels(8), 0, convertDpToPixels(8));

      tvName = new TextView(parent.getContext());
      // Width 0 with weight 1 gives the label all the width left after the 70dp button.
      LinearLayout.LayoutParams nameParams = new LinearLayout.LayoutParams(
              0,
              LinearLayout.LayoutParams.WRAP_CONTENT,
              1.0f
      );
      tvName.setLayoutParams(nameParams);
      tvName.setTextSize(16);
      String textColor = StringDecoder.decode(StringTable.lookup("",
              ""));
      // Color.parseColor throws IllegalArgumentException if the decoded text is not a color it
      // accepts.
      tvName.setTextColor(Color.parseColor(textColor));

      button = new TextView(parent.getContext());
      LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams(
              convertDpToPixels(70),
              convertDpToPixels(30)
      );
      button.setLayoutParams(buttonParams);
      button.setGravity(Gravity.CENTER);
      button.setTextSize(12);
      button.setTextColor(Color.parseColor(textColor));
      button.setText(StringDecoder.decode(StringTable.lookup("",
              "")));
      button.setPadding(0, convertDpToPixels(4), 0, convertDpToPixels(4));

      container.addView(tvName);
      container.addView(button);
    }

    @Override
    public void bindData(AppSponsorModel.AppItem task) {
      // Holders are reused, so the item is kept here to let openUrl act on the most recently bound
      // item.
      this.task = task;

      tvName.setText(task.getName());

      GradientDrawable shape = new GradientDrawable();
      shape.setShape(GradientDrawable.RECTANGLE);
      // A 400dp radius is far more than half the 30dp button height, so the ends are drawn fully
      // round.
      shape.setCornerRadius(convertDpToPixels(400));
      shape.setStroke(convertDpToPixels(1), Color.parseColor(StringDecoder.decode(StringTable.lookup("",
              ""))));
      button.setBackground(shape);

      // A new listener replaces the old one on every bind.
      button.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          openUrl();
        }
      });
    }

    private void openUrl() {
      // Guards a click that comes before any bind.
      if (task != null) {
        try {
          String url = task.getUrl();
          Intent intent = new Intent(StringDecoder.decode(StringTable.lookup("",
                  "")), Uri.parse(url));
          itemView.getContext().startActivity(intent);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
