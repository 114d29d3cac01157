/*
 * Backs a list component with a ListView whose rows are TextViews, each built from one string map
 * in the shared items list. createView builds the list, the row store and the adapter, and
 * registers this object as click, long-click and scroll listener. The adapter reads the shared
 * style fields (text size, color, gravity, single-line, HTML) each time it binds a row. Clicks,
 * long clicks and the end of a scroll are posted to EventBus2 as named events carrying row
 * positions or scroll counts. With noScroll set, the list measures itself tall enough to show
 * every row.
 */
package x.runtime.components.impl.android.n18;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import app.core.FocusAwareView;
import app.core.FocusableEvent;
import app.core.EventBus2;
import app.core.DisplayUtil;
import app.core.StringDecoder;
import app.core.runtime.android.mainActivity;

public class u5217u8868u6846Impl extends FocusAwareView
		implements AbsListView.OnScrollListener, AdapterView.OnItemClickListener,
		AdapterView.OnItemLongClickListener, FocusableEvent {

	private ItemAdapter itemAdapter;
	private List<Map<String, String>> items;
	private boolean useHtml;
	/**
	 * Returned from onItemLongClick; true marks the long press as consumed, so no ordinary click
	 * follows it.
	 */
	private boolean longClickResult;
	/**
	 * The latest values from onScroll, kept so that the idle callback can report where the list
	 * stopped.
	 */
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	private boolean singleLine;
	/**
	 * Position code read in getView. A value of -1 or below leaves row gravity untouched, the
	 * listed codes map to a corner, edge or centre, and any other code gives left, vertically
	 * centred.
	 */
	private int gravity;
	private int textColor;
	private float textSize;
	/**
	 * Read by NoScrollListView.onMeasure on every measure pass.
	 */
	private boolean noScroll;

	// 接收滚动事件，保存滚动参数
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	// 接收停止滚动事件
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Only the change to idle is reported, using the counts from the last onScroll call,
		// rather than one event per scroll frame.
		if (scrollState == SCROLL_STATE_IDLE) {
			fireScrollIdle(this.firstVisibleItem, this.visibleItemCount, this.totalItemCount);
		}
	}

	// HTML 文本中的图片以资源 id 作为 src
	private void setHtmlText(TextView view, String text) {
		Html.ImageGetter imageGetter = new Html.ImageGetter() {
			public Drawable getDrawable(String source) {
				Drawable drawable = null;
				// The src of an img tag is taken as a decimal resource id. Any other value, or an
				// id with no drawable, returns null, which Html shows as its generic image.
				try {
					int id = Integer.parseInt(source);
					drawable = mainActivity.getInstance().getResources().getDrawable(id);
				} catch (NumberFormatException | Resources.NotFoundException e) {
					return null;
				}
				// A drawable's bounds start empty, so without this the image would take no space;
				// here it is sized to its intrinsic dimensions.
				drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
				return drawable;
			}
		};

		CharSequence charSequence = Html.fromHtml(text, imageGetter, null);
		view.setText(charSequence);
		view.invalidate();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, android.view.View view, int position, long id) {
		fireItemClick(position);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, android.view.View view, int position, long id) {
		fireItemLongClick(position);
		return longClickResult;
	}

	class ItemAdapter extends android.widget.BaseAdapter {

		private ItemAdapter() {
			super();
		}

		@Override
		public int getCount() {
			return items.size();
		}

		@Override
		public Object getItem(int position) {
			// Rows are identified by position only, so callers get a boxed index rather than the
			// row map.
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public android.view.View getView(int position, android.view.View convertView, android.view.ViewGroup parent) {
			TextView view = (TextView) convertView;
			// Padding, single-line and the initial gravity are set only when a row view is
			// created, so a recycled row keeps the settings it was created with. Everything below
			// runs on every bind.
			if (view == null) {
				view = new TextView(mainActivity.getInstance());
				view.setPadding(15, 15, 15, 15);
				if (singleLine) {
					view.setSingleLine(true);
					view.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode("2B3E29")));
				}
				view.setGravity(4);
			}
			// When scaling is on, the size is scaled and applied as raw pixels; otherwise
			// setTextSize(float) treats it as scaled pixels.
			if(DisplayUtil.isScaleEnabled()){
				view.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX,DisplayUtil.scale(textSize));
			}else{
				view.setTextSize(textSize);
			}
			
			view.setTextColor(textColor);
			if (gravity > -1) {
				int tmpGravity = android.view.Gravity.LEFT | android.view.Gravity.CENTER_VERTICAL;
				switch (gravity) {
				case 3:// 左上
					tmpGravity = android.view.Gravity.LEFT | android.view.Gravity.TOP;
					break;
				case 9:// 右上
					tmpGravity = android.view.Gravity.RIGHT | android.view.Gravity.TOP;
					break;
				case 7:// 中
					tmpGravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.CENTER_VERTICAL;
					break;
				case 5:// 左下
					tmpGravity = android.view.Gravity.LEFT | android.view.Gravity.BOTTOM;
					break;
				case 11:// 右下
					tmpGravity = android.view.Gravity.RIGHT | android.view.Gravity.BOTTOM;
					break;
				case 8:// 下中
					tmpGravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.BOTTOM;
					break;
				case 10:// 右中
					tmpGravity = android.view.Gravity.RIGHT | android.view.Gravity.CENTER_VERTICAL;
					break;
				case 6:// 上中
					tmpGravity = android.view.Gravity.CENTER_HORIZONTAL | android.view.Gravity.TOP;
					break;
				}
				view.setGravity(tmpGravity);
			}

			if (useHtml) {
				// Each row map is read under one fixed key, and a map without that key yields null
				// text.
				setHtmlText(view, items.get(position).get(StringDecoder.decode("1A19190D0B")));
			} else {
				view.setText(items.get(position).get(StringDecoder.decode("1A19190D0B")));
			}
			return view;
		}

	}

	public void fireScrollIdle(int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// Posts the scroll-idle event with the three saved counts as its arguments.
		EventBus2.post(this, StringDecoder.decode("86D1C588CFD88FC7D988CBF784E4C9"), firstVisibleItem,visibleItemCount,totalItemCount);
	}

	public void fireItemClick(int position) {
		EventBus2.post(this, StringDecoder.decode("86D1C588CFD88FC7D98BFDF884E9DA"), position);
	}

	public void fireItemLongClick(int position) {
		EventBus2.post(this, StringDecoder.decode("86D1C588CFD88FC7D987E5D287E2E8"), position);
	}

	protected u5217u8868u6846Impl() {
		super(null);
	}

	@Override
	public android.view.View createView() {
		// items and itemAdapter are created here, so the adapter and the row store exist only once
		// this method has run.
		NoScrollListView listView = new NoScrollListView(mainActivity.getInstance());
		listView.setFocusable(true);
		items = new ArrayList<Map<String, String>>();
		itemAdapter = new ItemAdapter();
		listView.setAdapter(itemAdapter);
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		listView.setOnScrollListener(this);
		listView.setCacheColorHint(Color.TRANSPARENT);
		return listView;
	}

	public class NoScrollListView extends ListView {

		public NoScrollListView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			// 禁止滚动时按全部内容高度测量
			int expandSpec;
			if (noScroll) {
				// MAX_VALUE >> 2 is 536870911, which fits in the 30-bit size field of a measure
				// spec. With AT_MOST, ListView adds up the heights of all rows up to that bound,
				// so the list grows to show every row instead of scrolling.
				expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			} else {
				expandSpec = heightMeasureSpec;
			}
			super.onMeasure(widthMeasureSpec, expandSpec);
		}
	}
}
