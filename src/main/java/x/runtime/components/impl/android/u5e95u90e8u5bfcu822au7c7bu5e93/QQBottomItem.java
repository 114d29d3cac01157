/*
 * A relative layout pairing a text label with an icon; setActive swaps both between stored active
 * and inactive colors and bitmaps, while the other setters resize the label.
 */
package x.runtime.components.impl.android.u5e95u90e8u5bfcu822au7c7bu5e93;

import android.graphics.Bitmap;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

public class QQBottomItem extends RelativeLayout {
    private TextView textView;
    private ImageView iconView;
    private String text;
    private Bitmap activeIcon;
    private Bitmap inactiveIcon;
    private int activeTextColor;
    private int inactiveTextColor;

    public String getText() {
        return text;
    }

    /**
     * Each branch sets color and bitmap together, so label and icon always show the same state.
     */
    public void setActive(boolean active) {
        if (active) {
            textView.setTextColor(activeTextColor);
            iconView.setImageBitmap(activeIcon);
        } else {
            textView.setTextColor(inactiveTextColor);
            iconView.setImageBitmap(inactiveIcon);
        }
    }

    /**
     * TextView.setTextSize reads this value in scaled pixels.
     */
    public void setFontSize(int size) {
        textView.setTextSize(size);
    }

    public void setHeight(int height) {
        // The label's layout params must be LinearLayout params, or this cast throws
        // ClassCastException.
        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) textView.getLayoutParams();
        params.height = height;
        textView.setLayoutParams(params);
    }

    protected QQBottomItem() {
        super(null);
    }
}
