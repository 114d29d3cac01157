/*
 * Wraps an Android ListView as a component whose rows show several text lines, an image with a
 * number badge, a checkbox, divider bars and a button, each filled from a list of string maps.
 * createView must run first: it creates the row list, the set of loaded image positions and the
 * adapter, and registers this object as the list's click, long-press, selection and scroll
 * listener. Each listener callback and each row widget click ends in one of the fire methods,
 * which post a named event with its arguments through EventBus2. The flags and sizes held in
 * fields are read by the adapter each time a row is bound, so changes show after the list rebinds.
 */
package x.runtime.components.impl.android.n29;

import android.content.Context;
import android.content.res.AssetManager;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.AbsListView;
import android.widget.AbsListView.OnScrollListener;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.AdapterView.OnItemLongClickListener;
import android.widget.AdapterView.OnItemSelectedListener;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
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

import app.core.DisplayUtil;
import app.core.EventBus2;
import app.core.FocusAwareView;
import app.core.ResUtil;
import app.core.SelectableEvent;
import app.core.StringDecoder;
import app.core.runtime.android.mainActivity;

//高级列表框
public class u9ad8u7ea7u5217u8868u6846Impl extends FocusAwareView implements OnScrollListener, OnItemClickListener,
		OnItemLongClickListener, OnItemSelectedListener, SelectableEvent {
	/**
	 * One map per row, keyed by decoded strings that getView reads back; createView creates it and
	 * passes the same list object to the adapter, so changes made here are the rows the adapter
	 * sees.
	 */
	private List<Map<String, String>> items;
	/**
	 * Kept so setItemChecked can ask the list to rebind after changing a row map.
	 */
	private ItemAdapter adapter;
	
	//获取屏幕密度 转换 工具函数
	private int dp(int dp) {
		// Converts dp to whole pixels using the activity's screen density, rounding half up: 5dp
		// at density 2.75 is 13.75 + 0.5 = 14.25, which truncates to 14 px.
		DisplayMetrics dm = mainActivity.getActivity().getResources().getDisplayMetrics();
		return (int) (dp * dm.density + 0.5f);
	}
	
	/**
	 * The adapter's item ids are always 0, so only the position is passed on.
	 */
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		fireItemClick(position);
	}

	/**
	 * The returned flag tells the list whether the long press was handled; it is whatever
	 * consumeLongClick holds at that moment.
	 */
	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		fireItemLongClick(position);
		return consumeLongClick;
	}

	/**
	 * Fires when selection moves, for example by keyboard or D-pad focus, since the list view is
	 * made focusable in createView.
	 */
	@Override
	public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
		fireItemSelected(position);
	}
	
	/**
	 * Clearing the selection posts no event.
	 */
	@Override
	public void onNothingSelected(AdapterView<?> parent) {
	}
	
	/**
	 * The last values from onScroll are kept so onScrollStateChanged can report them once
	 * scrolling stops.
	 */
	private int firstVisibleItem;
	private int visibleItemCount;
	private int totalItemCount;
	/**
	 * Called many times while the list moves; it only records the values and posts nothing.
	 */
	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
			int totalItemCount) {
		this.firstVisibleItem = firstVisibleItem;
		this.visibleItemCount = visibleItemCount;
		this.totalItemCount = totalItemCount;
	}

	/**
	 * Events are posted only on entering the idle state. A scroll event is always posted first,
	 * then at most one edge event. Example: 20 rows, 5 visible, first visible 15 gives 15 == 20 -
	 * 5, so the bottom event fires. When every row fits (first 0, visible 3, total 3), only the
	 * top event fires because its check comes first.
	 */
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == OnScrollListener.SCROLL_STATE_IDLE) {
			fireScroll(firstVisibleItem, visibleItemCount, totalItemCount);
			if (firstVisibleItem == 0) {
				fireScrollTop();
			} else if (firstVisibleItem == totalItemCount-visibleItemCount) {
				fireScrollBottom();
			}
		}
	}

	//滚动停止时触发此事件
	public void fireScroll(
			int first,
			int visible,
			int total) {
		// Each fire method posts this component, a decoded event name and its arguments; listeners
		// on EventBus2 match on that name, so the encoded strings must stay unchanged.
		EventBus2.post(this,StringDecoder.decode("86D1C588CFD88FC7D988CBF784E4C9"),first,visible,total);
	}

	//项目被单击时触发此事件
	public void fireItemClick(
			int position) {
		// Posted from onItemClick with the row position.
		EventBus2.post(this,StringDecoder.decode("86D1C588CFD88FC7D98BFDF884E9DA"),position);
	}

	//改变选中状态
	public void setItemChecked(int itemIndex, boolean check) {
		// Needs createView to have run, because items and adapter are created there; an index
		// outside the list makes items.get throw IndexOutOfBoundsException.
		Map<String, String> item = items.get(itemIndex);
		// The state is stored as a string under this decoded key; getView compares the same key
		// with the same decoded marker to decide whether the checkbox is ticked.
		String key = StringDecoder.decode("0D18080205");
		if (check) {
			item.put(key,StringDecoder.decode("5F"));
		} else {
			item.put(key,StringDecoder.decode("5E"));
		}
		// Rebinding the visible rows makes their checkboxes show the new stored value.
		adapter.notifyDataSetChanged();
	}
	//项目被长按时触发此事件
	public void fireItemLongClick(
			int position) {
		// Posted from onItemLongClick, whether or not the long press is consumed.
		EventBus2.post(this,StringDecoder.decode("86D1C588CFD88FC7D987E5D287E2E8"),position);
	}

	//选择状态改变时触发此事件
	public void fireCheckChanged(
			int position,
			boolean isNowChecked) {
		// Posted by the row checkbox's click listener after setItemChecked has stored the new
		// state, so handlers read the updated row map.
		EventBus2.post(this,StringDecoder.decode("87F0E487E5C881C4F486D2C684E3F482E2C9"),position,isNowChecked);
	}

	//按钮被按时触发此事件
	public void fireButtonClick(
			int position) {
		// Posted by the row button's click listener; the button is non-focusable, so it does not
		// take the row's item click.
		EventBus2.post(this,StringDecoder.decode("88FCE488FCCF8FC7D98BFDF884E9DA"),position);
	}

	//项目选中时触发此事件
	public void fireItemSelected(
			int position) {
		// Posted from onItemSelected with the newly selected position.
		EventBus2.post(this,StringDecoder.decode("86D1C588CFD88FC7D987F0E487E5C8"),position);
	}

	//创建并返回控件
	@Override
	public View createView() {
		// The subclass is used so that fitContent can change how the list measures its height.
		NoScrollListView listView = new NoScrollListView(mainActivity.getActivity());
		
		listView.setFocusable(true);
		// Every call starts with an empty row list and an empty set of loaded positions, so rows
		// and image load records from an earlier view are dropped.
		items = new ArrayList<Map<String,String>>();
		loadedPositions = new HashSet<Integer>();
		listView.setAdapter(adapter = new ItemAdapter(mainActivity.getActivity(),items));
		listView.setOnItemClickListener(this);
		listView.setOnItemLongClickListener(this);
		// A transparent cache color hint keeps the list from painting a solid fill behind rows
		// while it scrolls.
		listView.setCacheColorHint(Color.TRANSPARENT);
		listView.setOnScrollListener(this);
		listView.setOnItemSelectedListener(this);
		return listView;
	}

		//第三行文本是否显示
	private boolean lineVisible;
			
	//获取第三行文本是否显示
	public  boolean isLineVisible() {
		return lineVisible;
	} 
		
	
		//图片是否显示
	private boolean imageVisible;
			
	//获取图片是否显示
	public  boolean isImageVisible() {
		return imageVisible;
	} 
		
	
		//按钮是否显示
	private boolean buttonVisible;
			
	//获取按钮是否显示
	public  boolean isButtonVisible() {
		return buttonVisible;
	} 
		
	
		//选择框是否显示
	private boolean checkVisible;
			
	//获取选择框是否显示
	public  boolean isCheckVisible() {
		return checkVisible;
	} 
		
	

	//到达底部时触发此事件
	public void fireScrollBottom() {
		// Posted from onScrollStateChanged when the last visible row is the last row.
		EventBus2.post(this,StringDecoder.decode("88CBF784E4C982EDC28BCAF888EDC9"));
	}
		//到达顶部时触发此事件
	public void fireScrollTop() {
		// Posted from onScrollStateChanged when the first visible row is row 0; this check runs
		// before the bottom check.
		EventBus2.post(this,StringDecoder.decode("88CBF784E4C982EDC287D1DB88EDC9"));
	}
		//是否使用HTML格式,支持HTML标签
	private boolean useHtml;
		//是否消耗长按事件，如不消耗，则长按后还会触发单击事件
	private boolean consumeLongClick;
		//是否自适应内容高度
	private boolean fitContent;
		
	/**
	 * Inner, not static, so onMeasure can read the outer fitContent flag each time it measures.
	 */
	public class NoScrollListView extends ListView {  
	    public NoScrollListView(Context context) {  
	        super(context);  
	    }  
	    @Override  
	    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {  
	        // With fitContent set, the height limit is replaced by AT_MOST with the largest size a
	        // MeasureSpec can hold, so the list measures every row and reports their full height
	        // instead of filling its parent.
	        if (fitContent) {
		        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST);    
		        super.onMeasure(widthMeasureSpec, expandSpec);	
	        } else {
	        	super.onMeasure(widthMeasureSpec, heightMeasureSpec);	
	        }
	    }  
	} 

	//左边分割线颜色
	private int leftDividerColor;
	//右边分割线颜色
	private int rightDividerColor;
	//标题背景颜色
	private int titleBackgroundColor;
	//标题文本颜色
	private int titleTextColor;
	//副标题文本颜色
	private int subtitleColor;
	//文本3颜色
	private int text3Color;
	//文本4颜色
	private int text4Color;
	//文本5颜色
	private int text5Color;
	//文本6颜色
	private int text6Color;
	//分割线显示模式 0全显示,1全不显示，2只显示右边,默认0
	private int dividerMode;
	//标题文本尺寸,单位为dp
	private float titleTextSize;
	//副标题文本尺寸,单位为dp
	private float subtitleSize;
	//文本3尺寸,单位为dp
	private float text3Size;
	//文本4尺寸,单位为dp
	private float text4Size;
	//文本5尺寸,单位为dp
	private float text5Size;
	//文本6尺寸,单位为dp
	private float text6Size;
	//按钮文本尺寸,单位为dp
	private float buttonTextSize;
	//按钮文本颜色
	private int buttonTextColor;
	//图片宽度,单位为dp
	private int imageWidth;
	//图片高度,单位为dp
	private int imageHeight;
	//按钮宽度,单位为dp
	private int buttonWidth;
	//按钮高度,单位为dp
	private int buttonHeight;
	//图片是否缓存
	private boolean cacheImages ;
	//1=FIT_XY;2=CENTER_INSIDE;其它=FIT_CENTER
	private int scaleMode ;
	//副标题和第三行文本是否只显示一行
	private boolean singleLine;

	//已加载过图片的项目位置
	private Set<Integer> loadedPositions;

	/**
	 * When both this and displayOptions are set, row images load through Universal Image Loader;
	 * otherwise getView loads them itself through getDrawable and sets them as the image view's
	 * background.
	 */
	private ImageLoader imageLoader;
	private DisplayImageOptions displayOptions;
	//首次加载图片时使用的监听器
	ImageLoadingListener loadingListener;
	
	
	/**
	 * Inner so that getView can read the outer style fields and call the outer fire and dp
	 * methods; it keeps its own reference to the same row list that createView made.
	 */
	class ItemAdapter extends BaseAdapter {

        private List<Map<String, String>> items;
        private Context context;

        public ItemAdapter(Context context, List<Map<String, String>> items) {
        	this.context = context;
        	this.items = items;
        }

        @Override
        public int getCount() {
            // The row count is read straight from the shared list, so rows added to it appear
            // after the next notifyDataSetChanged.
            return items.size();
        }

        @Override
        public Object getItem(int position) {
            // No row object is returned and every id is 0; rows are looked up by position in items
            // instead.
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }
        
        /**
         * Chooses the source by prefix: a path starting with the decoded prefix is read as a file,
         * and only if that file exists; any other non-empty path is opened from the app's assets.
         * A missing file, an asset that fails to open, or a zero-length path gives null, and a
         * null path throws on the length call.
         */
        private Drawable getDrawable(String path) {
        	if (path.length() > 0) {
        		if (path.startsWith(StringDecoder.decode("41"))) {
    				File file = new File(path);
    				if (file.exists()) {		//判断文件是否存在
    					return Drawable.createFromPath(path);
    				}
        		} else {
    				AssetManager am = context.getResources().getAssets();//获得该应用的AssetManager
    				// The try-with-resources block closes the asset stream after the drawable is
    				// built or the open fails.
    				try (InputStream is = am.open(path)) {
    					return Drawable.createFromStream(is, path);
    				} catch (IOException e) {
    				}
    			}
        	}
        	return null;
        }
        
		/**
		 * Suppresses warnings for Html.fromHtml without flags and Resources.getDrawable without a
		 * theme, both deprecated platform calls.
		 */
		@SuppressWarnings("deprecation")
        private void setTextOrHtml(TextView textView,String text) {
        	// Inline images in HTML text use a numeric resource id as src. Any other value, or an
        	// id with no drawable, gets null, which Html shows as its generic image.
        	Html.ImageGetter imageGetter = new Html.ImageGetter(){ 
        		@Override
        		public Drawable getDrawable(String source) {
        			Drawable d;
        			try {
        				// Accepts only a whole-number src such as an id passed as text; parseInt
        				// rejects anything else, and that failure also returns null.
        				int id = Integer.parseInt(source);
        				//根据id从资源文件中获取图片对象
        				d = mainActivity.getActivity().getResources().getDrawable(id);
        			} catch (NumberFormatException | Resources.NotFoundException e) {
        				return null;
        			}
        			//设置显示图片的大小
        			d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        			return d;
        		}
        	}; 
        	// The null tag handler means tags Html does not know are dropped while their text is
        	// kept.
        	textView.setText(Html.fromHtml(text, imageGetter, null));
        	textView.invalidate();
        }

        /**
         * The two branches bind rows the same way; the first builds a new row and keeps its
         * children in a ViewHolder, the second reuses a recycled row through that holder. Any
         * change to binding must be made in both branches, and every key read below must exist in
         * each row map, since a missing key gives null and the equals or parseInt calls then
         * throw.
         */
        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
        	if (items.size() == 0) {
        		return null;
        	} else
            if (convertView == null) {
                // The holder saves looking the children up again each time; it is attached to the
                // row root with setTag and read back when the row is recycled.
                ViewHolder viewHolder = new ViewHolder();

               // Row layout: a title bar on top, then a horizontal line holding the checkbox, an
               // image box with a corner badge, a middle column of subtitle, divider bars with
               // line three and line four, and a right column of line five, the button and line
               // six.
               LinearLayout mView = new LinearLayout(context);
               convertView = mView;
               LinearLayout.LayoutParams wcParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
               mView.setOrientation(LinearLayout.VERTICAL);
               
               viewHolder.titleView = new TextView(context);
               viewHolder.titleView.setPadding(dp(5),dp(2),0,dp(2));
               viewHolder.titleView.setBackgroundColor(titleBackgroundColor);
               mView.addView(viewHolder.titleView,wcParams);

               LinearLayout lineView = new LinearLayout(context);
               lineView.setOrientation(LinearLayout.HORIZONTAL);
               lineView.setVerticalGravity(Gravity.CENTER_VERTICAL);
               LinearLayout.LayoutParams wwParams = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
               viewHolder.checkBox = new CheckBox(context);
               // A focusable child inside a list row keeps the row from receiving item clicks, so
               // the checkbox is made non-focusable.
               viewHolder.checkBox.setFocusable(false);
               viewHolder.checkBox.setLayoutParams(wwParams);
               lineView.addView(viewHolder.checkBox, wwParams);
               
               RelativeLayout layout = new RelativeLayout(context);
               RelativeLayout.LayoutParams params2 = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
               params2.addRule(RelativeLayout.CENTER_IN_PARENT);
               params2.setMargins(dp(5),dp(5),dp(5),dp(5));
               viewHolder.imageView = new ImageView(context);
               viewHolder.imageView.setLayoutParams(params2);
               layout.addView(viewHolder.imageView, params2);
               
               // The badge is a 20dp square pinned to the right edge of the image box, drawn over
               // the image because it is added later.
               RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(dp(20),dp(20));
               params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
               viewHolder.badgeView = new TextView(context);
               viewHolder.badgeView.setLayoutParams(params);
               layout.addView(viewHolder.badgeView, params);
               // The image box size is fixed from imageWidth and imageHeight when the row is
               // built; recycled rows keep the size they were created with.
               lineView.addView(layout,new LinearLayout.LayoutParams(dp(imageWidth),dp(imageHeight)));

               LinearLayout layout2 = new LinearLayout(context);
               LinearLayout.LayoutParams wwParams2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
               // Weight 1 lets the middle column take the width left over by the checkbox, image
               // box and right column.
               wwParams2.weight = 1; //占比
               layout2.setOrientation(LinearLayout.VERTICAL);
               LinearLayout.LayoutParams params21 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
               params21.weight = 1;
               viewHolder.subtitleView = new TextView(context);
               // singleLine is read only while building a row, so recycled rows keep the setting
               // they were built with.
               if (singleLine) {
            	   viewHolder.subtitleView.setSingleLine(true);
            	   // TruncateAt.valueOf takes the decoded enum constant name and throws
            	   // IllegalArgumentException if no constant has that name.
            	   viewHolder.subtitleView.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode("2B3E29")));
               }
               viewHolder.subtitleView.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
               viewHolder.subtitleView.setPadding(0,dp(5),0,dp(2));
               viewHolder.subtitleView.setLayoutParams(params21);
               layout2.addView(viewHolder.subtitleView, params21);
               
               LinearLayout.LayoutParams params1 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
               params1.weight = 1;
               
               FrameLayout layout4 = new FrameLayout(context);
               // Both divider bars share these parameters at first, 200dp wide and 8dp high,
               // centred vertically on the left; the right bar gets its own width when data is
               // bound.
               FrameLayout.LayoutParams params5 = new FrameLayout.LayoutParams(dp(200),dp(8),Gravity.LEFT | Gravity.CENTER_VERTICAL);
               viewHolder.dividerLeft = new TextView(context);
               layout4.addView(viewHolder.dividerLeft, params5);
               
               // Children of a FrameLayout are drawn in the order added, so the right bar covers
               // the left one and line three, added next, is drawn over both.
               viewHolder.dividerRight = new TextView(context);
               layout4.addView(viewHolder.dividerRight, params5);
               
               viewHolder.text3View = new TextView(context);
               if (singleLine) {
            	   viewHolder.text3View.setSingleLine(true);
            	   viewHolder.text3View.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode("2B3E29")));
               }
               viewHolder.text3View.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
               viewHolder.text3View.setPadding(0,dp(2),0,dp(5));
               FrameLayout.LayoutParams params3 = new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT,Gravity.LEFT | Gravity.CENTER_VERTICAL);
               layout4.addView(viewHolder.text3View, params3);
               layout2.addView(layout4, params1);
               lineView.addView(layout2,wwParams2);
               
               LinearLayout.LayoutParams params2wwParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
               params2wwParams.weight = 1; //占比
               viewHolder.text4View = new TextView(context);
               viewHolder.text4View.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode("2B3E29")));
               viewHolder.text4View.setGravity(Gravity.LEFT | Gravity.CENTER_VERTICAL);
               viewHolder.text4View.setPadding(0,0,0,dp(5));
               viewHolder.text4View.setLayoutParams(params2wwParams);
               layout2.addView(viewHolder.text4View, params2wwParams);
               
               LinearLayout layout3 = new LinearLayout(context);
               layout3.setOrientation(LinearLayout.VERTICAL);
               LinearLayout.LayoutParams paramsww = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
               paramsww.weight = 1; //占比
               viewHolder.text5View = new TextView(context);
               viewHolder.text5View.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode("2B3E29")));
               viewHolder.text5View.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
               viewHolder.text5View.setPadding(dp(5),dp(5),dp(5),dp(2));
               viewHolder.text5View.setLayoutParams(paramsww);
               layout3.addView(viewHolder.text5View, paramsww);
               
               // Button size comes from buttonWidth and buttonHeight at row creation only, with
               // 5dp margins left and right.
               LinearLayout.LayoutParams params2www = new LinearLayout.LayoutParams(dp(buttonWidth),dp(buttonHeight));
               params2www.weight = 1; //占比
               params2www.setMargins(dp(5), 0, dp(5), 0);
               viewHolder.actionButton = new Button(context);
               viewHolder.actionButton.setFocusable(false);
               layout3.addView(viewHolder.actionButton, params2www);
               
               LinearLayout.LayoutParams params44 = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT,LayoutParams.WRAP_CONTENT);
               params44.weight = 1; //占比
               viewHolder.text6View = new TextView(context);
               viewHolder.text6View.setEllipsize(TextUtils.TruncateAt.valueOf(StringDecoder.decode("2B3E29")));
               viewHolder.text6View.setGravity(Gravity.RIGHT | Gravity.CENTER_VERTICAL);
               viewHolder.text6View.setPadding(dp(5),dp(2),dp(5),dp(5));
               viewHolder.text6View.setLayoutParams(params44);
               layout3.addView(viewHolder.text6View, params44);
               
               LinearLayout.LayoutParams paramsww2 = new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT,LayoutParams.WRAP_CONTENT);
               lineView.addView(layout3,paramsww2);
               
               mView.addView(lineView,wcParams);
               
                // With scaling on, the size is passed as pixels after DisplayUtil.scale; otherwise
                // setTextSize(float) takes it in scaled pixels.
                if (DisplayUtil.isScaleEnabled()) {
                    viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(titleTextSize));
           		} else {
           			viewHolder.titleView.setTextSize(titleTextSize);
           		}
                viewHolder.titleView.setTextColor(titleTextColor);
                if (useHtml) {
                	// useHtml decides whether each text goes through setTextOrHtml or is set as
                	// plain text; the same choice is made for every text view and the button.
                	setTextOrHtml(viewHolder.titleView, items.get(position).get(StringDecoder.decode("090202141E150E111E0B")));
                } else {
                	viewHolder.titleView.setText(items.get(position).get(StringDecoder.decode("090202141E150E111E0B")));
                }
                // The title shows only when a second decoded key holds the same decoded marker
                // used for checked rows; any other value hides it.
                if (items.get(position).get(StringDecoder.decode("090202141E121304060B")).equals(StringDecoder.decode("5F"))) {
                	viewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.titleView.setVisibility(View.GONE);
                }
                
                CheckBox checkBox = viewHolder.checkBox;
                if (items.get(position).get(StringDecoder.decode("0D18080205")).equals(StringDecoder.decode("5F"))) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // A new listener is set on each bind so that it holds this bind's position; the
                // stored state is updated before the event is posted.
                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	setItemChecked(position, checkBox.isChecked());
                    	fireCheckChanged(position, checkBox.isChecked());
                    }
                });
                
                if (isCheckVisible()) {
                	viewHolder.checkBox.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.checkBox.setVisibility(View.GONE);
                }
                
                // Any value other than 1 or 2, including the default 0, gives FIT_CENTER.
                if (scaleMode == 1) {
                	viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else
                if (scaleMode == 2) {
                	viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                	viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                String imageUrl = items.get(position).get(StringDecoder.decode("071D0C060B"));
                if (displayOptions != null && imageLoader != null) {
                	if (cacheImages) {
                		// Records are kept by row position, not by image address; the first bind
                		// of a position gets loadingListener and later binds load without it.
                		// createView clears the set.
                		Integer cacheKey = new Integer(position);
                		if (loadedPositions.contains(cacheKey)) {
                			//对于之前已经加载过的图像直接从缓存中拿不使用监听器
                			imageLoader.displayImage(imageUrl, viewHolder.imageView, displayOptions);
                		} else {
                			loadedPositions.add(cacheKey);
                			//对于之前未加载过的图像给它一个监听器
                			imageLoader.displayImage(imageUrl, viewHolder.imageView, displayOptions, loadingListener);	
                		}
                	} else {
        				imageLoader.displayImage(imageUrl, viewHolder.imageView, displayOptions);
                	}
                } else {
                	// Without the image loader the picture is set as the view's background, so
                	// scaleMode has no effect on it.
                	viewHolder.imageView.setBackgroundDrawable(getDrawable(imageUrl));
                }

               String badgeNumber = items.get(position).get(StringDecoder.decode("0D1F180F1A"));
               // The badge value must be a whole number string, or parseInt throws
               // NumberFormatException. Example: a value of 3 shows the badge with the text 3; a
               // value of 0 or below makes it invisible while still keeping its space.
               int number = Integer.parseInt(badgeNumber);
               if ( number > 0) {
            	   // The drawable name is decoded and resolved to a resource id through ResUtil at
            	   // each bind.
            	   String drawableName = StringDecoder.decode("0B440C0D071213131B0B07320F0B163808171D030C060B");
            	   viewHolder.badgeView.setBackgroundResource(ResUtil.getResId(drawableName, "drawable"));
            	   viewHolder.badgeView.setVisibility(View.VISIBLE);
                   viewHolder.badgeView.setTextSize(9);
            	   viewHolder.badgeView.setTextColor(Color.WHITE);
            	   viewHolder.badgeView.setGravity(Gravity.CENTER);
            	   viewHolder.badgeView.setText(badgeNumber);
               } else { //数量不大于0时角标不可见
            	   viewHolder.badgeView.setVisibility(View.INVISIBLE);
               }

                if (DisplayUtil.isScaleEnabled()) {
                    viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(subtitleSize));
           		} else {
           			viewHolder.subtitleView.setTextSize(subtitleSize);
           		}
                viewHolder.subtitleView.setTextColor(subtitleColor);
                if (useHtml) {
                	setTextOrHtml(viewHolder.subtitleView, items.get(position).get(StringDecoder.decode("1A19190D0B")));
                } else {
                	viewHolder.subtitleView.setText(items.get(position).get(StringDecoder.decode("1A19190D0B")));
                }
                
                if (DisplayUtil.isScaleEnabled()) {
                    viewHolder.text3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text3Size));
           		} else {
           			viewHolder.text3View.setTextSize(text3Size);
           		}
                viewHolder.text3View.setTextColor(text3Color);
                // This visibility is provisional; the lineVisible check further down sets the
                // final visibility of line three.
                if (!items.get(position).get(StringDecoder.decode("071E0B0E")).equals(StringDecoder.decode(""))) {
                	viewHolder.text3View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text3View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text3View, items.get(position).get(StringDecoder.decode("071E0B0E")));
                } else {
                	viewHolder.text3View.setText(items.get(position).get(StringDecoder.decode("071E0B0E")));
                }
                viewHolder.dividerLeft.setBackgroundColor(leftDividerColor);
                viewHolder.dividerRight.setBackgroundColor(rightDividerColor);
                // The right bar's width is twice the row's number in dp. Example: 50 gives
                // dp(100), half the 200dp left bar, and 100 gives 200dp, the full width; a value
                // that is not a whole number makes parseInt throw.
                FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(dp(Integer.parseInt(items.get(position).get(StringDecoder.decode("181101140B")))*2),dp(8),Gravity.LEFT | Gravity.CENTER_VERTICAL);
                viewHolder.dividerRight.setLayoutParams(params6);
                
                // Mode 1 hides both bars, mode 2 shows only the right bar, and any other value
                // shows both.
                if (dividerMode == 1) {
                	viewHolder.dividerLeft.setVisibility(View.INVISIBLE);
                	viewHolder.dividerRight.setVisibility(View.INVISIBLE);
                } else
                if (dividerMode == 2) {
                	viewHolder.dividerLeft.setVisibility(View.INVISIBLE);
                	viewHolder.dividerRight.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.dividerLeft.setVisibility(View.VISIBLE);
                	viewHolder.dividerRight.setVisibility(View.VISIBLE);
                }
                
                if (DisplayUtil.isScaleEnabled()) {
                	viewHolder.text4View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text4Size));
           		} else {
           			viewHolder.text4View.setTextSize(text4Size);
           		}
                viewHolder.text4View.setTextColor(text4Color);
                // Line four, like lines five and six, is hidden when its value equals the decoded
                // comparison value and shown otherwise.
                if (!items.get(position).get(StringDecoder.decode("1A19190D0B20")).equals(StringDecoder.decode(""))) {
                	viewHolder.text4View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text4View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text4View, items.get(position).get(StringDecoder.decode("1A19190D0B20")));
                } else {
                	viewHolder.text4View.setText(items.get(position).get(StringDecoder.decode("1A19190D0B20")));
                }
                
                if (DisplayUtil.isScaleEnabled()) {
                	viewHolder.text5View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text5Size));
           		} else {
           			viewHolder.text5View.setTextSize(text5Size);
           		}
                viewHolder.text5View.setTextColor(text5Color);
                if (!items.get(position).get(StringDecoder.decode("1A19190D0B23")).equals(StringDecoder.decode(""))) {
                	viewHolder.text5View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text5View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text5View, items.get(position).get(StringDecoder.decode("1A19190D0B23")));
                } else {
                	viewHolder.text5View.setText(items.get(position).get(StringDecoder.decode("1A19190D0B23")));
                }

                if (DisplayUtil.isScaleEnabled()) {
                	viewHolder.text6View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text6Size));
           		} else {
           			viewHolder.text6View.setTextSize(text6Size);
           		}
                viewHolder.text6View.setTextColor(text6Color);
                if (!items.get(position).get(StringDecoder.decode("1A19190D0B22")).equals(StringDecoder.decode(""))) {
                	viewHolder.text6View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text6View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text6View, items.get(position).get(StringDecoder.decode("1A19190D0B22")));
                } else {
                	viewHolder.text6View.setText(items.get(position).get(StringDecoder.decode("1A19190D0B22")));
                }

               // The button background comes from a file or asset path in the row map; a path that
               // cannot be loaded gives a null background.
               viewHolder.actionButton.setBackgroundDrawable(getDrawable(items.get(position).get(StringDecoder.decode("0C051915010F0E08130915"))));
               // Set again on every bind so the button never takes focus from the row and its item
               // click.
               viewHolder.actionButton.setFocusable(false);
               if (DisplayUtil.isScaleEnabled()) {
            	   viewHolder.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(buttonTextSize));
           		} else {
           			viewHolder.actionButton.setTextSize(buttonTextSize);
           		}
               viewHolder.actionButton.setTextColor(buttonTextColor);
               viewHolder.actionButton.setGravity(Gravity.CENTER);
               if (useHtml) {
            	   setTextOrHtml(viewHolder.actionButton, items.get(position).get(StringDecoder.decode("0C051915010F130C060215")));
               } else {
            	   viewHolder.actionButton.setText(items.get(position).get(StringDecoder.decode("0C051915010F130C060215")));
               }
               // The listener keeps this bind's position, so a recycled row reports the row it now
               // shows.
               viewHolder.actionButton.setOnClickListener(new OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   	fireButtonClick(position);
                   }
               });
               
               if (isImageVisible()) {
               	viewHolder.imageView.setVisibility(View.VISIBLE);
               } else {
               	viewHolder.imageView.setVisibility(View.GONE);
               }
               // This check decides the final visibility of line three: it needs lineVisible and a
               // value different from the decoded comparison value. The subtitle keeps a 2dp
               // bottom gap only when line three is shown.
               String line3Text = items.get(position).get(StringDecoder.decode("071E0B0E"));
               if (isLineVisible() && !line3Text.equals(StringDecoder.decode(""))) {
            	   viewHolder.text3View.setVisibility(View.VISIBLE);
            	   viewHolder.subtitleView.setPadding(0,dp(5),0,dp(2));
               } else {
            	   viewHolder.text3View.setVisibility(View.GONE);
            	   viewHolder.subtitleView.setPadding(0,dp(5),0,0);
               }
               if (isButtonVisible() ) {
               	viewHolder.actionButton.setVisibility(View.VISIBLE);
               } else {
               	viewHolder.actionButton.setVisibility(View.GONE);
               }

               // The decoded sentinel means "no colour" and gives a transparent root; any other
               // value must be a whole number, read as a packed colour.
               String bgColor = items.get(position).get(StringDecoder.decode("0D1F010E1C"));
               if (!bgColor.equals(StringDecoder.decode("4341"))) {
            	   mView.setBackgroundColor(Integer.parseInt(bgColor));
               } else {
            	   mView.setBackgroundColor(Color.TRANSPARENT);
               }
			 	// Run after the colour step, so a background resource, when present, replaces the
			 	// colour set just before it.
			 	String bgImage = items.get(position).get(StringDecoder.decode("0C17040C09"));
		    	if (!bgImage.equals(StringDecoder.decode("4341"))) {
		    		mView.setBackgroundResource(Integer.parseInt(bgImage));
		    	}
				   
               // Stores the holder so the reuse branch can find the children of this row.
               mView.setTag(viewHolder);

     		} else {
                // The cast and the holder lookup expect convertView to be a row built by the
                // branch above.
                ViewHolder viewHolder = (ViewHolder) convertView.getTag();
                LinearLayout mView = (LinearLayout)convertView;
                // From here the binding repeats the steps of the new-row branch, applied to the
                // existing children.
                if (DisplayUtil.isScaleEnabled()) {
                    viewHolder.titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(titleTextSize));
           		} else {
           			viewHolder.titleView.setTextSize(titleTextSize);
           		}
                viewHolder.titleView.setTextColor(titleTextColor);
                if (useHtml) {
                	setTextOrHtml(viewHolder.titleView, items.get(position).get(StringDecoder.decode("090202141E150E111E0B")));
                } else {
                	viewHolder.titleView.setText(items.get(position).get(StringDecoder.decode("090202141E150E111E0B")));
                }
                if (items.get(position).get(StringDecoder.decode("090202141E121304060B")).equals(StringDecoder.decode("5F"))) {
                	viewHolder.titleView.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.titleView.setVisibility(View.GONE);
                }
                
                CheckBox checkBox = viewHolder.checkBox;
                if (items.get(position).get(StringDecoder.decode("0D18080205")).equals(StringDecoder.decode("5F"))) {
                    checkBox.setChecked(true);
                } else {
                    checkBox.setChecked(false);
                }
                // The old listener is replaced so a recycled checkbox reports the position it now
                // shows.
                checkBox.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                    	setItemChecked(position, checkBox.isChecked());
                    	fireCheckChanged(position, checkBox.isChecked());
                    }
                });
                
                if (isCheckVisible()) {
               	checkBox.setVisibility(View.VISIBLE);
                } else {
                	checkBox.setVisibility(View.GONE);
               }

            	if (scaleMode == 1) {
                	viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                } else
                if (scaleMode == 2) {
                	viewHolder.imageView.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                } else {
                	viewHolder.imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
                }
                String imageUrl = items.get(position).get(StringDecoder.decode("071D0C060B"));
                if (displayOptions != null && imageLoader != null) {
                	if (cacheImages) {
                		// The same position-keyed record is shared with the new-row branch, so a
                		// position loaded there skips the listener here.
                		Integer cacheKey = new Integer(position);
                		if (loadedPositions.contains(cacheKey)) {
                			//对于之前已经加载过的图像直接从缓存中拿不使用监听器
                			imageLoader.displayImage(imageUrl, viewHolder.imageView, displayOptions);
                		} else {
                			loadedPositions.add(cacheKey);
                			//对于之前未加载过的图像给它一个监听器
                			imageLoader.displayImage(imageUrl, viewHolder.imageView, displayOptions, loadingListener);	
                		}
                	} else {
        				imageLoader.displayImage(imageUrl, viewHolder.imageView, displayOptions);
                	}
                } else {
                	viewHolder.imageView.setBackgroundDrawable(getDrawable(imageUrl));
                }

               String badgeNumber = items.get(position).get(StringDecoder.decode("0D1F180F1A"));
               int number = Integer.parseInt(badgeNumber);
               if ( number > 0) {
            	   String drawableName = StringDecoder.decode("0B440C0D071213131B0B07320F0B163808171D030C060B");
            	   viewHolder.badgeView.setBackgroundResource(ResUtil.getResId(drawableName, "drawable"));
            	   viewHolder.badgeView.setVisibility(View.VISIBLE);
                   viewHolder.badgeView.setTextSize(9);
            	   viewHolder.badgeView.setTextColor(Color.WHITE);
            	   viewHolder.badgeView.setGravity(Gravity.CENTER);
            	   viewHolder.badgeView.setText(badgeNumber);
               } else { //数量不大于0时角标不可见
            	   viewHolder.badgeView.setVisibility(View.INVISIBLE);
               }

                if (DisplayUtil.isScaleEnabled()) {
                    viewHolder.subtitleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(subtitleSize));
           		} else {
           			viewHolder.subtitleView.setTextSize(subtitleSize);
           		}
                viewHolder.subtitleView.setTextColor(subtitleColor);
                if (useHtml) {
                	setTextOrHtml(viewHolder.subtitleView, items.get(position).get(StringDecoder.decode("1A19190D0B")));
                } else {
                	viewHolder.subtitleView.setText(items.get(position).get(StringDecoder.decode("1A19190D0B")));
                }

                if (DisplayUtil.isScaleEnabled()) {
                    viewHolder.text3View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text3Size));
           		} else {
           			viewHolder.text3View.setTextSize(text3Size);
           		}
                viewHolder.text3View.setTextColor(text3Color);
                if (!items.get(position).get(StringDecoder.decode("071E0B0E")).equals(StringDecoder.decode(""))) {
                	viewHolder.text3View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text3View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text3View, items.get(position).get(StringDecoder.decode("071E0B0E")));
                } else {
                	viewHolder.text3View.setText(items.get(position).get(StringDecoder.decode("071E0B0E")));
                }
                viewHolder.dividerLeft.setBackgroundColor(leftDividerColor);
                viewHolder.dividerRight.setBackgroundColor(rightDividerColor);
                // Recomputed on each bind because a recycled row may show a different divider
                // number.
                FrameLayout.LayoutParams params6 = new FrameLayout.LayoutParams(dp(Integer.parseInt(items.get(position).get(StringDecoder.decode("181101140B")))*2),dp(8),Gravity.LEFT | Gravity.CENTER_VERTICAL);
                viewHolder.dividerRight.setLayoutParams(params6);
                
                if (dividerMode == 1) {
                	viewHolder.dividerLeft.setVisibility(View.INVISIBLE);
                	viewHolder.dividerRight.setVisibility(View.INVISIBLE);
                } else
                if (dividerMode == 2) {
                	viewHolder.dividerLeft.setVisibility(View.INVISIBLE);
                	viewHolder.dividerRight.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.dividerLeft.setVisibility(View.VISIBLE);
                	viewHolder.dividerRight.setVisibility(View.VISIBLE);
                }
                
                if (DisplayUtil.isScaleEnabled()) {
                	viewHolder.text4View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text4Size));
           		} else {
           			viewHolder.text4View.setTextSize(text4Size);
           		}
                viewHolder.text4View.setTextColor(text4Color);
                if (!items.get(position).get(StringDecoder.decode("1A19190D0B20")).equals(StringDecoder.decode(""))) {
                	viewHolder.text4View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text4View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text4View, items.get(position).get(StringDecoder.decode("1A19190D0B20")));
                } else {
                	viewHolder.text4View.setText(items.get(position).get(StringDecoder.decode("1A19190D0B20")));
                }
                
                if (DisplayUtil.isScaleEnabled()) {
                	viewHolder.text5View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text5Size));
           		} else {
           			viewHolder.text5View.setTextSize(text5Size);
           		}
                viewHolder.text5View.setTextColor(text5Color);
                if (!items.get(position).get(StringDecoder.decode("1A19190D0B23")).equals(StringDecoder.decode(""))) {
                	viewHolder.text5View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text5View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text5View, items.get(position).get(StringDecoder.decode("1A19190D0B23")));
                } else {
                	viewHolder.text5View.setText(items.get(position).get(StringDecoder.decode("1A19190D0B23")));
                }

                if (DisplayUtil.isScaleEnabled()) {
                	viewHolder.text6View.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(text6Size));
           		} else {
           			viewHolder.text6View.setTextSize(text6Size);
           		}
                viewHolder.text6View.setTextColor(text6Color);
                if (!items.get(position).get(StringDecoder.decode("1A19190D0B22")).equals(StringDecoder.decode(""))) {
                	viewHolder.text6View.setVisibility(View.VISIBLE);
                } else {
                	viewHolder.text6View.setVisibility(View.GONE);
                }
                if (useHtml) {
                	setTextOrHtml(viewHolder.text6View, items.get(position).get(StringDecoder.decode("1A19190D0B22")));
                } else {
                	viewHolder.text6View.setText(items.get(position).get(StringDecoder.decode("1A19190D0B22")));
                }
                
               viewHolder.actionButton.setBackgroundDrawable(getDrawable(items.get(position).get(StringDecoder.decode("0C051915010F0E08130915"))));
               viewHolder.actionButton.setFocusable(false);
               if (DisplayUtil.isScaleEnabled()) {
            	   viewHolder.actionButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil.scale(buttonTextSize));
           		} else {
           			viewHolder.actionButton.setTextSize(buttonTextSize);
           		}
               viewHolder.actionButton.setTextColor(buttonTextColor);
               viewHolder.actionButton.setGravity(Gravity.CENTER);
               if (useHtml) {
            	   setTextOrHtml(viewHolder.actionButton, items.get(position).get(StringDecoder.decode("0C051915010F130C060215")));
               } else {
            	   viewHolder.actionButton.setText(items.get(position).get(StringDecoder.decode("0C051915010F130C060215")));
               }
               viewHolder.actionButton.setOnClickListener(new OnClickListener() {
                   @Override
                   public void onClick(View v) {
                   	fireButtonClick(position);
                   }
               });
               
               if (isImageVisible()) {
               	viewHolder.imageView.setVisibility(ImageView.VISIBLE);
               } else {
               	viewHolder.imageView.setVisibility(ImageView.GONE);
               }
               String line3Text = items.get(position).get(StringDecoder.decode("071E0B0E"));
               // As in the new-row branch, this sets the final visibility of line three and the
               // subtitle's bottom padding.
               if (isLineVisible() && !line3Text.equals(StringDecoder.decode(""))) {
            	   viewHolder.text3View.setVisibility(View.VISIBLE);
            	   viewHolder.subtitleView.setPadding(0,dp(5),0,dp(2));
               } else {
            	   viewHolder.text3View.setVisibility(View.GONE);
            	   viewHolder.subtitleView.setPadding(0,dp(5),0,0);
               }
               if (isButtonVisible() ) {
               	viewHolder.actionButton.setVisibility(Button.VISIBLE);
               } else {
               	viewHolder.actionButton.setVisibility(Button.GONE);
               }

               String bgColor = items.get(position).get(StringDecoder.decode("0D1F010E1C"));
               if (!bgColor.equals(StringDecoder.decode("4341"))) {
            	   mView.setBackgroundColor(Integer.parseInt(bgColor));
               } else {
            	   mView.setBackgroundColor(Color.TRANSPARENT);
               }
               
               String bgImage = items.get(position).get(StringDecoder.decode("0C17040C09"));
		    	// When the row's image value is the decoded sentinel, the colour just set is left
		    	// as the background.
		    	if (!bgImage.equals(StringDecoder.decode("4341"))) {
		    		mView.setBackgroundResource(Integer.parseInt(bgImage));
		    	}
               
            }
            // Returns the built or refilled row; the list view owns it from here and may pass it
            // back later for reuse.
            return convertView;
        }

        /**
         * Holds the child views of one row so binding does not search the view tree; one holder
         * exists per built row.
         */
        public final class ViewHolder {
        	public CheckBox checkBox;
        	public TextView titleView;
            public ImageView imageView;
            public TextView badgeView;
        	public TextView subtitleView;
        	public TextView text3View;
        	public TextView dividerLeft;
        	public TextView dividerRight;
        	public TextView text4View;
        	public TextView text5View;
        	public TextView text6View;
        	public Button   actionButton;
        }

    }
	

	
	/**
	 * Passes null to FocusAwareView; the list view itself is created later in createView.
	 */
	protected u9ad8u7ea7u5217u8868u6846Impl() {
		super(null);
	}
}
