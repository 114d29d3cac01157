/*
 * Binds AppInfo items to list rows using the item_raoxing layout. Each row gets a striped
 * background, the app's icon and name, and an on/off switch. Tapping a switch, or calling
 * selectAll or unSelectAll, changes each item's selected flag and reports the change to the
 * SelectAppActivity set through setActivity. That activity must be set before any of these run.
 */
package free.vpn.unblock.proxy.rarevpn.ui.adapter;

import android.graphics.Color;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.AppInfo;
import free.vpn.unblock.proxy.rarevpn.ui.SelectAppActivity;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseAdapter;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseHolder;

import java.util.List;

public class AppAdapter extends BaseAdapter<AppInfo> {
    private SelectAppActivity activity;

    public AppAdapter(List<AppInfo> mList) {
        super(R.layout.item_raoxing, mList);
    }

    public void setActivity(SelectAppActivity activity) {
        this.activity = activity;
    }

    /**
     * Only swaps the backing list reference. Nothing in this method redraws the rows.
     */
    public void setData(List<AppInfo> list){
        mList = list;
    }

    @Override
    protected void convert(BaseHolder holder, final AppInfo data, int position) {

        RelativeLayout rlRoot = holder.getView(R.id.rlRoot);
        // Even positions get light grey and odd ones white, so position 0 is grey, 1 is white and
        // 2 is grey again, which gives alternating stripes.
        if (position % 2 == 0) {
            rlRoot.setBackgroundColor(Color.parseColor("#efefef"));
        } else {
            rlRoot.setBackgroundColor(Color.parseColor("#ffffff"));
        }


        ImageView itemIcon = holder.getView(R.id.itemIcon);

        ImageView ivSwitch = holder.getView(R.id.ivSwitch);


        TextView itemName = holder.getView(R.id.itemName);
        itemIcon.setBackground(data.getIcon());
        itemName.setText(data.getAppName());
        // The switch image is chosen from the item's current flag on every bind, so the image
        // matches the flag at the time the row is drawn.
        if (data.isSelected()) {
            ivSwitch.setBackgroundResource(R.drawable.ic_switch_on);
        } else {
            ivSwitch.setBackgroundResource(R.drawable.ic_switch_off);

        }
        // The listener reads the flag before toggling it. The image and the activity call follow
        // the old state, and the flag is inverted last.
        ivSwitch.setOnClickListener(v -> {

            if (data.isSelected()) {
                ivSwitch.setBackgroundResource(R.drawable.ic_switch_off);
                activity.removeProxyApp(data);
            } else {
                ivSwitch.setBackgroundResource(R.drawable.ic_switch_on);
                activity.addProxyApp(data);
            }
            data.setSelected(!data.isSelected());

        });


    }

    /**
     * Marks every item selected and calls addProxyApp for each one, including items that were
     * already selected. No view refresh happens here.
     */
    public void selectAll() {
        for (AppInfo data : mList) {
            data.setSelected(true);
            activity.addProxyApp(data);
        }

    }

    /**
     * Clears every item and calls removeProxyApp for each one, whether or not it was selected.
     */
    public void unSelectAll() {
        for (AppInfo data : mList) {
            data.setSelected(false);
            activity.removeProxyApp(data);
        }

    }
}
