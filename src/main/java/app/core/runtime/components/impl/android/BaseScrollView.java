/*
 * Vertical scroll view that passes each over-scroll callback to a single optional listener. It
 * passes scrollY and clampedY, which is true when the framework held the offset at a scroll bound.
 */
package app.core.runtime.components.impl.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class BaseScrollView extends ScrollView {
    /**
     *
     * @param context 上下文
     */
    public BaseScrollView(Context context) {
        super(context);
    }

    /**
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public BaseScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only one listener is kept. A later set call replaces it, and null disables reporting.
     */
    private BaseScrollView.ScrollListener scrollListener;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // Calling the superclass first applies the new position before the listener is told about
        // it.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollListener != null) {
            scrollListener.onScrolled(scrollY, clampedY);
        }
    }

    public void setOnScrollToBottomLintener(ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Called from onOverScrolled with the vertical offset and whether it was clamped.
     */
    public interface ScrollListener {
        void onScrolled(int scrollY, boolean isBottom);
    }

}
