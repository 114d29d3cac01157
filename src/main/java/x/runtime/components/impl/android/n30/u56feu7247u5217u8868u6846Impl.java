/*
 * Shows a list of string maps as a grid of image tiles, each with an optional badge, title and
 * subtitle, and posts clicks, long clicks and settled scroll ranges to EventBus2. createView
 * builds a NoScrollGridView and an ImageAdapter that share one data list, which is created there,
 * so rows must be added to it after that call. Each time it binds a tile, the adapter reads the
 * outer component's styling fields. Scroll callbacks only record the visible range, and
 * onScrollStateChanged posts it once scrolling comes to rest.
 */
package x.runtime.components.impl.android.n30;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.Html.ImageGetter;
import android.text.Spanned;
import android.text.TextUtils.TruncateAt;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.ImageView.ScaleType;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import app.core.FocusAwareView;
import app.core.ScrollableEvent;
import app.core.EventBus2;
import app.core.DisplayUtil;
import app.core.ResUtil;
import app.core.StringDecoder;
import app.core.runtime.android.mainActivity;

public class u56feu7247u5217u8868u6846Impl extends FocusAwareView implements OnScrollListener, OnItemClickListener, OnItemLongClickListener, ScrollableEvent {
	/**
	 * GridView that, while wrapHeight is set, lets its height grow to fit every row instead of
	 * being bounded by the parent's height.
	 */
	public class NoScrollGridView extends GridView {
		public NoScrollGridView(Context context) {
			super(context);
		}

		@Override
		protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
			int expandSpec;
			if (wrapHeight) {
				// Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can hold, because its
				// top two bits carry the mode. Under AT_MOST, GridView measures the height of all
				// its rows, so the grid shows every item.
				expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);
			} else {
				// Otherwise the parent's height constraint is passed through unchanged and the
				// grid scrolls normally.
				expandSpec = heightMeasureSpec;
			}

			super.onMeasure(widthMeasureSpec, expandSpec);
		}

	}

	/**
	 * Views of one tile, kept as the tile's tag so that a recycled view can be rebound without
	 * searching its children.
	 */
	public final class ViewHolder {
		public ImageView icon;
		public TextView badge;

		public TextView title;

		public TextView subtitle;
	}

	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	private boolean singleLine;
	private boolean titleVisible;
	private boolean subTitleVisible;
	/**
	 * When true, imageLoadingListener is passed only the first time each position is bound;
	 * displayedPositions records those positions.
	 */
	private boolean displayOnce;
	/**
	 * 1 selects FIT_XY, 2 selects CENTER_INSIDE, and any other value selects FIT_CENTER.
	 */
	private int scaleType;
	private int titleTextColor;
	private float titleTextSize;
	private String fontPath;
	private int subTextColor;
	private float subTextSize;
	/**
	 * Returned from onItemLongClick; true marks the long press as consumed, so the grid does not
	 * also report it as a click.
	 */
	private boolean consumeLongClick;
	private boolean useHtml;

	/**
	 * Read by NoScrollGridView.onMeasure on every measure pass.
	 */
	private boolean wrapHeight;

	/**
	 * Item size and margin are in dp and are converted by ImageAdapter.dp only when a tile is
	 * first built.
	 */
	private int itemWidth;

	private int itemHeight;
	private int horizontalSpacing;
	private int verticalSpacing;
	private int titleBackgroundColor;
	private int subBackgroundColor;
	private int numColumns;
	/**
	 * -1 means the tile gets no background resource.
	 */
	private int itemBackgroundResource;
	private int itemMargin;

	/**
	 * Row maps, held by reference by the adapter as well; each map is read by fixed string keys
	 * for icon, badge, title and subtitle.
	 */
	private List<Map<String, String>> data;
	private ImageAdapter adapter;
	private Set<Integer> displayedPositions;
	/**
	 * Latest values from onScroll, kept until onScrollStateChanged posts them.
	 */
	private int firstVisibleItem, visibleItemCount, totalItemCount;

	ImageLoadingListener imageLoadingListener;

	/**
	 * Builds tile views and binds them from the list it was given, which is the same list object
	 * as the outer data field.
	 */
	class ImageAdapter extends BaseAdapter {
		private Context context;

		private List<Map<String, String>> data;

		public ImageAdapter(Context context, List<Map<String, String>> data) {
			this.context = context;
			this.data = data;
		}

		/**
		 * Fallback image source when no image loader is configured. Names with the decoded prefix
		 * are read as files and give null if the file is absent; other names are opened from the
		 * app's assets and give null on a read failure. An empty name also gives null.
		 */
		private Drawable getDrawable(String name) {
			if (name.length() > 0) {
				Drawable d = null;
				if (name.startsWith(StringDecoder
						.decode("41"))) {
					File file = new File(name);
					if (file.exists()) {
						d = Drawable.createFromPath(name);
					}
				} else {
					// try-with-resources closes the asset stream once the drawable has been
					// decoded.
					try (InputStream in = context.getResources().getAssets().open(name)) {
						d = Drawable.createFromStream(in, name);
					} catch (IOException e) {
					}
				}

				return d;
			}
			return null;
		}

		/**
		 * Converts dp to pixels with rounding: 15 dp at density 1.5 gives (int)(22.5 + 0.5) = 23.
		 * Negative values are returned as they are, so layout constants such as MATCH_PARENT (-1)
		 * survive.
		 */
		private int dp(int dpValue) {
			if (dpValue >= 0) {
				float scale = context.getResources().getDisplayMetrics().density;
				return (int) (dpValue * scale + 0.5f);
			} else
				return dpValue;
		}

		/**
		 * Renders the string as HTML, resolving img tags through the getter below. No tag handler
		 * is given, so tags Html does not know are dropped.
		 */
		@SuppressWarnings("deprecation")
		private void setHtmlText(TextView text, String html) {
			ImageGetter imgGetter = new Html.ImageGetter() {

				@Override
				public Drawable getDrawable(String source) {// source是个资源id
					// The img source is taken as a numeric resource id; any other source, or an id
					// with no drawable, returns null, which Html shows as its generic image.
					Drawable drawable;
					try {
						int id = Integer.parseInt(source);

						drawable = mainActivity.getContext().getResources().getDrawable(id);
					} catch (NumberFormatException | Resources.NotFoundException e) {
						return null;
					}
					// A drawable inside a span needs bounds; without them the image would draw at
					// zero size.
					drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
					return drawable;
				}
			};
			Spanned spanned = Html.fromHtml(html, imgGetter, null); // 转化为富文本

			text.setText(spanned);
			text.invalidate();
		}

		/**
		 * Paths with the same decoded prefix that getDrawable checks are loaded from the file
		 * system, and all others from assets. Each call creates a new Typeface, so every bind of a
		 * title or subtitle loads the font again.
		 */
		@SuppressWarnings("deprecation")
		private void setFont(TextView text, String fontPath) {
			Typeface face;
			if (fontPath.startsWith(StringDecoder
					.decode("41"))) {
				face = Typeface.createFromFile(fontPath);
			} else {
				face = Typeface.createFromAsset(mainActivity.getContext().getAssets(), fontPath);
			}

			text.setTypeface(face);
		}

		@Override
		public int getCount() {
			return data.size();
		}

		/**
		 * getItem returns null and getItemId returns 0 for every position, so click listeners can
		 * rely only on the position.
		 */
		@Override
		public Object getItem(int position) {
			return null;
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		/**
		 * Builds a tile on first use or recovers a recycled one through its ViewHolder tag, then
		 * binds it from the row map at position. Size, margin, background and single-line mode are
		 * applied only when a tile is built. Scale type, badge, text size, color, visibility, font
		 * and text are applied again on each bind, so a recycled tile picks up the current values.
		 */
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder = null;
			if (data.size() == 0)
				return null;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = new LinearLayout(context);
				LinearLayout item = (LinearLayout) convertView;
				item.setOrientation(LinearLayout.VERTICAL);
				if (itemBackgroundResource != -1) {
					item.setBackgroundResource(itemBackgroundResource);
				}

				// The icon area gets the fixed item size, centered with an equal margin on every
				// side; the subtitle sits below this area.
				LinearLayout.LayoutParams llp = new LinearLayout.LayoutParams(dp(itemWidth), dp(itemHeight));
				llp.gravity = Gravity.CENTER;
				llp.setMargins(dp(itemMargin), dp(itemMargin), dp(itemMargin), dp(itemMargin));

				// The RelativeLayout lets the icon fill the area, puts the badge in the top right
				// corner and lays the title over the icon's bottom edge.
				RelativeLayout layout = new RelativeLayout(context);
				LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
				params.addRule(RelativeLayout.CENTER_IN_PARENT);
				holder.icon = new ImageView(context);
				layout.addView(holder.icon, params);

				LayoutParams bp = new LayoutParams(dp(20), dp(20));
				bp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
				holder.badge = new TextView(context);
				holder.badge.setLayoutParams(bp);
				layout.addView(holder.badge, bp);

				holder.title = new TextView(context);
				if (singleLine) {
					holder.title.setSingleLine(true);
					holder.title.setEllipsize(TruncateAt
							.valueOf(StringDecoder
									.decode("2B3E29")));
				}
				holder.title.setBackgroundColor(titleBackgroundColor);
				holder.title.setGravity(Gravity.CENTER);
				params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
				layout.addView(holder.title, params);

				item.addView(layout, llp);

				llp = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
				llp.gravity = Gravity.CENTER;
				holder.subtitle = new TextView(context);
				if (singleLine) {
					holder.subtitle.setSingleLine(true);
					holder.subtitle.setEllipsize(TruncateAt
							.valueOf(StringDecoder
									.decode("2B3E29")));
				}
				holder.subtitle.setBackgroundColor(subBackgroundColor);
				holder.subtitle.setGravity(Gravity.CENTER);
				holder.subtitle.setLayoutParams(llp);
				item.addView(holder.subtitle, llp);

				// Stores the holder so that the else branch can recover it when this view is
				// recycled.
				convertView.setTag(holder);

			} else {
				holder = (ViewHolder) convertView.getTag();
			}

			String iconurl = data.get(position).get(StringDecoder.decode("071D0C060B"));
			if (scaleType == 1) {
				holder.icon.setScaleType(ScaleType.FIT_XY);
			} else if (scaleType == 2) {
				holder.icon.setScaleType(ScaleType.CENTER_INSIDE);
			} else {
				holder.icon.setScaleType(ScaleType.FIT_CENTER);
			}

			// With displayOnce on, only a position's first bind passes imageLoadingListener; later
			// binds of that position, such as after scrolling back, load without it.
			if (displayOptions != null && imageLoader != null) {
				if (displayOnce) {
					Integer cacheKey = new Integer(position);
					if (displayedPositions.contains(cacheKey)) {
						imageLoader.displayImage(iconurl, holder.icon, displayOptions);
					} else {
						displayedPositions.add(cacheKey);
						imageLoader.displayImage(iconurl, holder.icon, displayOptions, imageLoadingListener);
					}
				} else {
					imageLoader.displayImage(iconurl, holder.icon, displayOptions);
				}
			} else {
				// Without a loader the drawable is set as the background, so the scale type chosen
				// above does not apply to it.
				holder.icon.setBackgroundDrawable(getDrawable(iconurl));
			}

			String sBadge = data.get(position).get(StringDecoder.decode("0D1F180F1A"));
			// The badge shows only for a count above zero: "3" shows 3 on the badge drawable. "0"
			// or a negative count hides the badge but keeps its space, because it is set INVISIBLE
			// rather than GONE.
			if (Integer.parseInt(sBadge) > 0) {
				holder.badge.setBackgroundResource(ResUtil.getResId(
						StringDecoder.decode("0B440C0D071213131B0B07320F0B163808171D030C060B"), "drawable"));
				holder.badge.setVisibility(View.VISIBLE);
				holder.badge.setTextSize(9);
				holder.badge.setTextColor(Color.WHITE);
				holder.badge.setGravity(Gravity.CENTER);
				holder.badge.setText(sBadge);
			} else {
				holder.badge.setVisibility(View.INVISIBLE);
			}

			// With DisplayUtil scaling on, the size is passed as scaled pixels; otherwise
			// setTextSize uses its default unit, sp.
			if (DisplayUtil.isScaleEnabled()) {
				holder.title.setTextSize(TypedValue.COMPLEX_UNIT_PX,
						DisplayUtil.scale(titleTextSize));
			} else {
				holder.title.setTextSize(titleTextSize);
			}
			holder.title.setTextColor(titleTextColor);
			if (titleVisible) {
				holder.title.setVisibility(View.VISIBLE);
			} else {
				holder.title.setVisibility(View.GONE);
			}
			if (!fontPath.equals(StringDecoder.decode(""))) {
				setFont(holder.title, fontPath);
			}
			// The same map entry is rendered either as HTML or as plain text.
			if (useHtml) {
				setHtmlText(holder.title, data.get(position).get(StringDecoder.decode("8BF9C287CEE68EC7EA")));
			} else {
				holder.title.setText(data.get(position).get(StringDecoder.decode("8BF9C287CEE68EC7EA")));
			}

			if (DisplayUtil.isScaleEnabled()) {
				holder.subtitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(subTextSize));
			} else {
				holder.subtitle.setTextSize(subTextSize);
			}

			holder.subtitle.setTextColor(subTextColor);
			if (subTitleVisible) {
				holder.subtitle.setVisibility(View.VISIBLE);
			} else {
				holder.subtitle.setVisibility(View.GONE);
			}
			if (!fontPath.equals(StringDecoder.decode(""))) {
				setFont(holder.subtitle, fontPath);
			}
			if (useHtml) {
				setHtmlText(holder.subtitle, data.get(position).get(StringDecoder.decode("1A19190D0B")));
			} else {
				holder.subtitle.setText(data.get(position).get(StringDecoder.decode("1A19190D0B")));
			}

			return convertView;
		}

	}

	protected u56feu7247u5217u8868u6846Impl() {
		super(null);

	}

	/**
	 * Reads numColumns and the spacing fields at this point, so they must be set before the call.
	 * It also replaces data and displayedPositions with new empty collections that the adapter
	 * shares.
	 */
	@Override
	public View createView() {
		NoScrollGridView grid = new NoScrollGridView(mainActivity.getContext());
		grid.setNumColumns(numColumns);
		grid.setStretchMode(GridView.STRETCH_COLUMN_WIDTH);
		grid.setGravity(Gravity.CENTER);
		grid.setPadding(0, 0, 0, 0);
		grid.setHorizontalSpacing(horizontalSpacing);
		grid.setVerticalSpacing(verticalSpacing);
		data = new ArrayList<Map<String, String>>();
		displayedPositions = new HashSet<Integer>();
		adapter = new ImageAdapter(mainActivity.getContext(), data);
		grid.setAdapter(adapter);
		grid.setOnItemClickListener(this);
		grid.setOnItemLongClickListener(this);
		grid.setOnScrollListener(this);

		// A transparent cache color hint stops scrolling from painting a solid color behind the
		// tiles.
		grid.setCacheColorHint(Color.TRANSPARENT);

		return grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		dispatchItemClick(position);
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		dispatchItemLongClick(position);

		return consumeLongClick;
	}

	/**
	 * Called repeatedly during a fling; it only stores the range.
	 */
	@Override
	public void onScroll(AbsListView view, int first, int visible, int total) {
		firstVisibleItem = first;
		visibleItemCount = visible;
		totalItemCount = total;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {

		// Only the idle state posts, so a fling yields one event with its final range, for example
		// first 6, visible 9, total 40.
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			dispatchScroll(firstVisibleItem, visibleItemCount, totalItemCount);
		}
	}

	/**
	 * Posts with this component as the source under a decoded event name, passing first, visible
	 * and total in onScroll's order.
	 */
	public void dispatchScroll(int first, int visible, int total) {
		EventBus2.post(this,
				StringDecoder
						.decode("86D1C588CFD88FC7D988CBF784E4C9"),
				first, visible, total);
	}

	/**
	 * Posts only the position, because the adapter's item ids are all 0.
	 */
	public void dispatchItemClick(int position) {
		EventBus2.post(this,
				StringDecoder
						.decode("86D1C588CFD88FC7D98BFDF884E9DA"),
				position);
	}

	/**
	 * Posts the position whether or not consumeLongClick ends the press.
	 */
	public void dispatchItemLongClick(int position) {
		EventBus2.post(this,
				StringDecoder
						.decode("86D1C588CFD88FC7D987E5D287E2E8"),
				position);
	}
}
