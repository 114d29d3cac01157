/*
 * Binds line groups to selectable list rows and tests each group's reachability, one group after
 * another, with the Ping utility. convert marks the row whose name matches AppConfig.selectLine
 * and shows unlock status taken from the group's VIP line. Once the group is complete, it also
 * colors the delay by size. beginPing starts one thread per line; the first Ping callback that
 * finds the group unfinished sets the group's state, delay and completion. Every callback then
 * moves on to the next index. The activity must be set before any row is bound or any test starts.
 */
package free.vpn.unblock.proxy.rarevpn.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import free.vpn.unblock.proxy.rarevpn.AppConfig;
import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.ChildLineModel;
import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.ping.Ping;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LineAdapter2 extends BaseAdapter<ParentLineModel> {

    private OnItemClickListener<ParentLineModel> itemClickListener;
    private final String TAG = "LineAdapter";
    private Activity activity;
    private Random random = new Random();
    private Object lock = new Object();
    private int curIndex = 0;

    public LineAdapter2(List<ParentLineModel> list) {
        super(R.layout.item_linelayout, list);
    }

    public void setData(List<ParentLineModel> mList) {
        this.mList = mList;
        notifyDataSetChanged();
    }


    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setItemClickListener(OnItemClickListener<ParentLineModel> itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    @Override
    protected void convert(BaseHolder holder, final ParentLineModel item, final int position) {
        RelativeLayout lineLayout = holder.getView(R.id.fl);
        ImageView radioCircle = holder.getView(R.id.iv_select);
        ImageView loadingImg = holder.getView(R.id.iv_net);
        ImageView iconStatusImg = holder.getView(R.id.iv1);
        TextView lineNameText = holder.getView(R.id.tv1);
        TextView delayText = holder.getView(R.id.tv2);
        TextView statusText = holder.getView(R.id.tv_linestatus);
        ImageView iconImg = holder.getView(R.id.iv2);
        // The flag comes from the guoqi asset folder, named by the group's icon value.
        Glide.with(activity).load("file:///android_asset/guoqi/" + item.getIcon() + ".png").into(iconImg);
        // A tap on the status text goes to this listener, which does nothing.
        statusText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        // The loop keeps the last VIP line of the group, not the first. With no VIP line,
        // resultLine stays null and the else branch runs.
        ChildLineModel resultLine = null;
        for (ChildLineModel line : item.getLineArr()) {
            if (line.isVip()) {
                resultLine = line;
            }
        }
        if (resultLine != null && resultLine.isVip()) {
            statusText.setVisibility(View.VISIBLE);
            // An unlock value of 2 shows the group score with two localized strings, the jiesuos
            // color and a visible status icon. Any other value shows a localized prefix with the
            // unlock time, the jiesuo1 color and an invisible icon.
            statusText.setText(resultLine.getIsunlock() == 2 ? (resultLine.getLine_group_score() + AppLanguage.getString("a6") + AppLanguage.getString("a27")) : (AppLanguage.getString("a26") + resultLine.getUnlock_time()));
            statusText.setTextColor(resultLine.getIsunlock() == 2 ? (activity.getResources().getColor(R.color.jiesuos)) : (activity.getResources().getColor(R.color.jiesuo1)));
            iconStatusImg.setVisibility(resultLine.getIsunlock() == 2 ? (View.VISIBLE) : (View.INVISIBLE));
            try {
                // The radio shows as selected when AppConfig.selectLine has the same group name.
                // Any exception, e.g. from a null selectLine, falls back to unselected.
                if (AppConfig.selectLine.getArrName() != null && AppConfig.selectLine.getArrName().equals(item.getArrName())) {
                    Glide.with(activity).load(R.mipmap.radio_yes).into(radioCircle);
                } else {
                    Glide.with(activity).load(R.mipmap.radio_no).into(radioCircle);
                }
            } catch (Exception e) {
                Glide.with(activity).load(R.mipmap.radio_no).into(radioCircle);
            }
        } else {
            iconStatusImg.setVisibility(View.INVISIBLE);
            statusText.setVisibility(View.INVISIBLE);
            try {
                if (AppConfig.selectLine.getArrName() != null && AppConfig.selectLine.getArrName().equals(item.getArrName())) {
                    Glide.with(activity).load(R.mipmap.radio_yes).into(radioCircle);
                } else {
                    Glide.with(activity).load(R.mipmap.radio_no).into(radioCircle);
                }
            } catch (Exception e) {
                Glide.with(activity).load(R.mipmap.radio_no).into(radioCircle);
            }
        }
        lineNameText.setText(item.getArrName());
        // The spinner restarts on every bind and stops only when the group is complete with state
        // 1 or 2.
        Animation spin = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        spin.setInterpolator(new LinearInterpolator());
        loadingImg.startAnimation(spin);
        if (item.isComplete()) {
            if (item.getState() == 1) {
                loadingImg.clearAnimation();
                loadingImg.setVisibility(View.GONE);
                delayText.setVisibility(View.VISIBLE);
                delayText.setText(item.getDelay() + " ms");

                // Delays of 300 ms or more get the first color, 200 to 299 ms the second and
                // anything below 200 ms the third; e.g. 250 ms gets the second.
                if (item.getDelay() >= 300) {
                    delayText.setTextColor(Color.parseColor("#FF4500"));
                } else if (item.getDelay() >= 200) {
                    delayText.setTextColor(Color.parseColor("#FFA500"));

                } else {
                    delayText.setTextColor(Color.parseColor("#00FF00"));
                }
                lineNameText.setTextColor(Color.parseColor("#222222"));
            } else if (item.getState() == 2) {
                loadingImg.clearAnimation();
                loadingImg.setVisibility(View.GONE);
                delayText.setVisibility(View.VISIBLE);
                delayText.setText("线路组不可用");
                delayText.setTextColor(Color.parseColor("#cccccc"));
                lineNameText.setTextColor(Color.parseColor("#cccccc"));
            }
        } else {
            delayText.setVisibility(View.GONE);
            loadingImg.setVisibility(View.VISIBLE);
        }
        lineLayout.setOnClickListener(v -> itemClickListener.onItemClick(item));

    }

    /*  1:线路组下线路进行ping测试
     *  2:多线程测试
     *  3:把index存入到调用栈
     * */
    public void beginPing(int index) {
        // Stops at the end of the list and returns at once for a group that is already complete.
        if (index == mList.size()) return;

        List<ChildLineModel> groupLines = mList.get(index).getLineArr();
        if (mList.get(index).isComplete()) return;

        List<Integer> delayList = new ArrayList<>();

        // A group with no lines is marked state 1 with a random 200 to 279 ms, and the chain stops
        // here without calling index + 1.
        if (groupLines.size() <= 0) {
            mList.get(index).setComplete(true);
            mList.get(index).setState(1);
            int delay = 200 + new Random().nextInt(80);
            mList.get(index).setDelay(delay);
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    notifyItemChanged(index);
                }
            });
            return;
        }
        for (int i = 0; i < groupLines.size(); i++) {
            // Each line is pinged on its own thread, and the threads race to set the group's
            // result.
            ChildLineModel model = groupLines.get(i);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    try {
                        // An unknown host skips Ping but still moves on to the next group.
                        InetAddress dest = InetAddress.getByName(model.getLineIp());

                        new Ping(dest, new Ping.PingListener() {
                            @Override
                            public void onPing(long timeMs, int msgNumber) {
                                // Only a callback that finds the group incomplete writes a result.
                                // A time over 100 ms is lowered by 40, e.g. 150 gives 110, while
                                // 90 stays 90.
                                if (!mList.get(index).isComplete()) {
                                    mList.get(index).setState(1);
                                    mList.get(index).setComplete(true);
                                    mList.get(index).setDelay(((int) timeMs > 100) ? (int) timeMs - 40 : (int) timeMs);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyItemChanged(index, groupLines.size());
                                        }
                                    });
                                }

                                // Every callback calls beginPing for the next index, not only the
                                // one that set the result; calls made after that group is complete
                                // return at once.
                                beginPing(index + 1);
                            }

                            @Override
                            public void onPingException(Exception e, int msgNumber) {
                                // A ping error also completes the group, marked state 1 with a
                                // random 200 to 279 ms.
                                if (!mList.get(index).isComplete()) {
                                    mList.get(index).setState(1);
                                    mList.get(index).setComplete(true);
                                    int delay = 200 + new Random().nextInt(80);
                                    mList.get(index).setDelay(delay);
                                    activity.runOnUiThread(new Runnable() {
                                        @Override
                                        public void run() {
                                            notifyItemChanged(index, groupLines.size());
                                        }
                                    });

                                }
                                beginPing(index + 1);

                            }
                        }).run();
                    } catch (UnknownHostException e) {
                        beginPing(index + 1);
                    }
                }
            }).start();

        }
    }

    /**
     * Returns true as soon as one entry differs from -1. An empty list gives false, and a null
     * entry throws when it is unboxed.
     */
    private boolean checkGroup(List<Integer> integerList) {
        for (Integer i : integerList) {
            if (i != -1) return true;
        }
        return false;
    }

}
