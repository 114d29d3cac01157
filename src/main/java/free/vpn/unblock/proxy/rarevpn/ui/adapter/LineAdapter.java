/*
 * Binds line groups to list rows and measures each group's delay, one group after another. convert
 * shows a spinner until a group is marked complete, then shows its delay or an unavailable
 * message. beginPing starts one thread per line of a group. Each thread probes its line over TCP,
 * may then run the system ping binary, and records a delay under lock. The thread that finishes
 * last sets the group's delay and calls beginPing for the next index. The activity must be set
 * before rows are bound or a test is started, since Glide and the UI-thread refreshes use it.
 */
package free.vpn.unblock.proxy.rarevpn.ui.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.util.Log;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.ChildLineModel;
import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;
import free.vpn.unblock.proxy.rarevpn.util.ping.Ping;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class LineAdapter extends BaseAdapter<ParentLineModel> {

    /**
     * Invoked with the bound group when its row is tapped; convert calls it without a null check,
     * so it must be set before any tap.
     */
    private OnItemClickListener<ParentLineModel> itemClickListener;
    private final String TAG = "LineAdapter";
    /**
     * Gives Glide its context in convert and gives beginPing's worker threads the UI thread they
     * post refreshes to.
     */
    private Activity activity;

    public LineAdapter(List<ParentLineModel> list) {
        super(R.layout.item_linelayout, list);

    }

    public void setData(List<ParentLineModel> mList) {
        // Replaces the list and redraws every row; beginPing looks up mList by index at each step,
        // so a running test reads the new list from then on.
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
    protected void convert(BaseHolder holder, final ParentLineModel item, int position) {
        RelativeLayout lineLayout = holder.getView(R.id.fl);
        ImageView loadingImg = holder.getView(R.id.iv_net);
        ImageView iconImg = holder.getView(R.id.iv1);
        TextView lineNameText = holder.getView(R.id.tv1);
        TextView delayText = holder.getView(R.id.tv2);
        lineNameText.setText(item.getArrName());
        // Rows alternate between two backgrounds by position: position 0 gets the first and
        // position 1 the second.
        if (position % 2 == 0) {
            lineLayout.setBackgroundColor(Color.parseColor("#efefef"));
        } else {
            lineLayout.setBackgroundColor(Color.parseColor("#ffffff"));
        }
        // The flag image is read from the app assets under guoqi, named by the group's icon value
        // plus .png.
        Glide.with(activity).load("file:///android_asset/guoqi/" + item.getIcon() + ".png").into(iconImg);

        // The spinner restarts on every bind and stops only when the group is complete with state
        // 1 or 2. A complete group with any other state keeps the spinner and leaves the delay
        // text as the recycled row had it.
        Animation spin = AnimationUtils.loadAnimation(context, R.anim.loading_anim);
        spin.setInterpolator(new LinearInterpolator());
        loadingImg.startAnimation(spin);
        if (item.isComplete()) {
            if (item.getState() == 1) {
                loadingImg.clearAnimation();
                loadingImg.setVisibility(View.GONE);
                delayText.setVisibility(View.VISIBLE);
                delayText.setText(item.getDelay() + " ms");
                delayText.setTextColor(Color.parseColor("#222222"));
                lineNameText.setTextColor(Color.parseColor("#222222"));
            } else if(item.getState() == 2){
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
        // Called from worker threads too, so the refresh is posted to the UI thread.
        activity.runOnUiThread(this::notifyDataSetChanged);
        // Recursion ends once index reaches the list size. A group already marked complete returns
        // without moving on, which also keeps it from being tested twice.
        if (index == mList.size()) return;

        List<ChildLineModel> groupLines = mList.get(index).getLineArr();
        if (mList.get(index).isComplete()) return;

        // Delays collected from this group's threads; those threads write to it under lock, and
        // the last of them reads it once.
        List<Integer> delayList = new ArrayList<>();

        // A group with no lines is marked state 1 at once with a random delay of 200 to 279 ms,
        // and the method returns without calling itself for index + 1.
        if (groupLines.size() <= 0) {
            mList.get(index).setComplete(true);
            mList.get(index).setState(1);
            int delay = 200+new Random().nextInt(80);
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

            // finalI copies the loop counter so the lambda can capture it; each line gets its own
            // thread, and the threads run concurrently.
            int finalI = i;
            new Thread(() -> {
                ChildLineModel line = groupLines.get(finalI);
                try (Socket socket = new Socket()) {
                    // The connect gives up after 2 s; the 500 ms read timeout applies to waiting
                    // for the reply line. The socket is closed on every path.
                    socket.connect(new InetSocketAddress(InetAddress.getByName(line.getLineIp()), line.getLinePort()), 2000);
                    socket.setSoTimeout(500);
                    socket.setTcpNoDelay(true);
                    DataOutputStream os = new DataOutputStream(socket.getOutputStream());
                    BufferedReader readerBuffered = new BufferedReader(new InputStreamReader(socket.getInputStream()));
                    // The probe is "ping" followed by the current millisecond time without its
                    // first digit, e.g. a time of 12345 gives "ping2345". It is sent as one
                    // newline-terminated line.
                    String testMsg = "ping" + ("" + System.currentTimeMillis()).substring(1);
                    os.writeBytes(testMsg + '\n');

                    String msg = readerBuffered.readLine();
                    socket.close();
                    // No reply (the server closed first) or another reply counts as a failed
                    // connection, so every thread counts itself once.
                    if (!"pong".equalsIgnoreCase(msg)) throw new IOException("no pong: " + msg);
                    if (msg.toLowerCase().equals("pong")) {
                        try
                        {
                            String host = line.getLineIp();
                            Process pingProcess      = null;
                            InputStream in = null;
                            // After a pong, the system ping binary sends one request with 24 data
                            // bytes to the same host and waits up to 4 s; waitFor blocks this
                            // thread until the process exits.
                            pingProcess  = Runtime.getRuntime().exec(new String[]{"/system/bin/ping", "-c", "1", "-w", "4", "-s", "24", host});
                            in =pingProcess.getInputStream();
                            pingProcess.waitFor();
                            BufferedReader bufreader = new BufferedReader( new InputStreamReader( in));
                            String str="";
                            StringBuffer stringBuffer = new StringBuffer();
                            // keep only the first output line that carries a time in ms
                            while((str = bufreader.readLine())!=null){
                                if(str.indexOf("ms")>0){
                                    stringBuffer.append(str);
                                    break;
                                }
                            }
                            String pingInfo = stringBuffer.toString();
                            String pingTime = "";
                            // Takes the text after the last '=', e.g. "time=45 ms" gives "45"; a
                            // decimal time such as "45.3" counts as 45.
                            if(pingInfo.contains("=")){
                                pingTime = pingInfo.substring(pingInfo.lastIndexOf("=") + 1);
                            }else{
                                // Without an '=' in the line, a random 200 to 279 ms is used as
                                // the delay.
                                pingTime = String.valueOf(200+new Random().nextInt(80));
                            }
                            pingTime = pingTime.replace(" ms", "");
                            // parseDouble followed by the int cast drops the fraction; text it
                            // can't parse throws and lands in the catch below.
                            int delay = (int) Double.parseDouble(pingTime);
                            line.setDelay(delay);
                            synchronized (lock) {
                                // curIndex counts finished threads and delayList collects the
                                // delay; every thread of the group writes both, so they change
                                // only under lock.
                                curIndex++;
                                delayList.add(delay);
                            }
                        }
                        catch (Exception e)
                        {
                            // A failure while running or parsing ping still counts the thread and
                            // adds a random delay of 100 to 219 ms.
                            synchronized (lock) {
                                curIndex++;
                                delayList.add(100+new Random().nextInt(120));
                            }
                        }
                    }

                } catch (IOException e) {
                    // A failed connect or probe counts the thread but adds no delay, so delayList
                    // can end up shorter than the group.
                    synchronized (lock) {
                        curIndex++;
                    }
                }
                // Checked under the lock, so exactly one thread sees the final count; the counter
                // and list are shared by every group.
                boolean last;
                synchronized (lock) {
                    last = curIndex == groupLines.size();
                    if (last) curIndex = 0;
                }
                if (last) {
                    mList.get(index).setComplete(true);
                    if(delayList.size()>0) {
                        mList.get(index).setState(1);
                        // The group's delay is one collected delay, picked at random, minus 40.
                        // From [60, 150], picking 150 gives 110; picking a value under 40, e.g.
                        // 30, gives a negative delay of -10.
                        mList.get(index).setDelay(delayList.get(random.nextInt(delayList.size())) -40);
                    }else{
                        // If no line returned a delay, the group is still marked state 1, with a
                        // random 200 to 279 ms.
                        mList.get(index).setState(1);
                        int delay = 200+new Random().nextInt(80);
                        mList.get(index).setDelay(delay);
                    }
                    activity.runOnUiThread(()->{
                        notifyItemChanged(index, groupLines.size());
                    });
                    delayList.clear();
                    curIndex = 0;

                    // The last thread starts the next group from this worker thread, so groups are
                    // tested one after another and never overlap.
                    beginPing(index + 1);

                }
            }).start();

        }
    }

    /**
     * Picks which collected delay becomes the group's delay.
     */
    private Random random = new Random();

    /**
     * PingRunnable pings one host through Ping and writes each reported time into the row at
     * position, then refreshes that row on the UI thread. Errors are logged and appended to
     * messageBuilder.
     */
    class PingRunnable implements Runnable {

        private final String host;

        private final StringBuilder messageBuilder = new StringBuilder();

        private final Runnable textSetter = new Runnable() {
            @Override
            public void run() {
            }
        };
        private int position;

        public PingRunnable(String host, int position) {
            this.host = host;
            this.position = position;
        }

        @Override
        public void run() {
            try {
                final InetAddress dest = InetAddress.getByName(host);
                new Ping(dest, new Ping.PingListener() {

                    @Override
                    public void onPing(long timeMs, int msgNumber) {
                        // Every onPing call overwrites the row's state and delay, so the row shows
                        // the latest reported time.
                        mList.get(position).setState(1);
                        mList.get(position).setDelay((int) timeMs);
                        activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                notifyItemChanged(position);
                            }
                        });
                    }

                    @Override
                    public void onPingException(Exception e, int msgNumber) {
                        appendMessage(
                                "#" + msgNumber + " ip: " + dest.getHostAddress(),
                                e);
                    }
                }).run();
            } catch (UnknownHostException e) {
                appendMessage("Unknown host", e);
            }
        }

        /**
         * Logs at debug level with the exception, then appends the message to messageBuilder,
         * followed by the exception text when there is one and a newline.
         */
        private void appendMessage(final String message, final Exception e) {


            Log.d("Ping", message, e);

            messageBuilder.append(message);

            if (e != null) {
                messageBuilder.append(" Error: ");
                messageBuilder.append(e.getMessage());
            }

            messageBuilder.append('\n');
        }
    }

    /**
     * Guards curIndex and each group's delayList across the worker threads started by beginPing.
     */
    private Object lock = new Object();

    /**
     * Number of threads in the current group that have finished; the thread that finds it equal to
     * the group size resets it to 0.
     */
    private int curIndex = 0;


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
