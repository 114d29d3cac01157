/*
 * Horizontal scroll view that forwards each over-scroll callback to one optional listener. It
 * passes the horizontal offset and clampedX, which the framework sets when the requested offset
 * was held at a scroll bound.
 */
package app.core.runtime.components.impl.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

public class BaseHorizontalScrollView extends HorizontalScrollView {
    /**
     *
     * @param context 上下文
     */
    public BaseHorizontalScrollView(Context context) {
        super(context);
    }

    /**
     *
     * @param context 上下文
     * @param attrs 属性集
     */
    public BaseHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Holds at most one listener. Setting a new one replaces the old, and null stops
     * notifications.
     */
    private BaseHorizontalScrollView.ScrollListener scrollListener;

    @Override
    protected void onOverScrolled(int scrollX, int scrollY, boolean clampedX, boolean clampedY) {
        // The superclass runs first, so the scroll position is applied before the listener sees
        // scrollX.
        super.onOverScrolled(scrollX, scrollY, clampedX, clampedY);
        if (scrollListener != null) {
            scrollListener.onScrolled(scrollX, clampedX);
        }
    }

    public void setOnScrollToBottomLintener(BaseHorizontalScrollView.ScrollListener listener) {
        scrollListener = listener;
    }

    /**
     * Receives the offset and the clamp flag from onOverScrolled, once per over-scroll callback.
     */
    public interface ScrollListener {
        void onScrolled(int scrollX, boolean isBottom);
    }

}
