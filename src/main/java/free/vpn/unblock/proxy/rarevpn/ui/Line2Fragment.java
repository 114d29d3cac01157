/*
 * Fragment that shows line regions through LineAdapter and makes a tapped region the selected
 * line. It uses the same layout and flow as the other line fragment: onViewCreated wires the list
 * and click handling, and setData supplies the regions and calls beginPing(0). A tap on a region
 * holding a locked child opens an unlock dialog whose confirmation sends an unlock request.
 * Otherwise, the region is stored in three preference keys and AppConfig.selectLine, and the host
 * activity finishes. After a 200 reply, that selection runs one second later.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import free.vpn.unblock.proxy.rarevpn.AppConfig;
import free.vpn.unblock.proxy.rarevpn.R;
import free.vpn.unblock.proxy.rarevpn.model.ChildLineModel;
import free.vpn.unblock.proxy.rarevpn.model.ParentLineModel;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.BaseAdapter;
import free.vpn.unblock.proxy.rarevpn.ui.adapter.LineAdapter;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.util.ad.NoHttpUtils;
import free.vpn.unblock.proxy.rarevpn.util.common.SPUtil;
import free.vpn.unblock.proxy.rarevpn.util.common.T;
import free.vpn.unblock.proxy.rarevpn.widget.Loading;
import free.vpn.unblock.proxy.rarevpn.widget.SystemDialog;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Line2Fragment extends Fragment {
    private String aaa;
    private RecyclerView lineRecycler;
    private LineAdapter lineAdapter;
    /**
     * Initially an empty list shared with the adapter; setData swaps in the caller's list.
     */
    private List<ParentLineModel> lineData;

    Loading mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Inflated without a parent; the returned view is attached by the fragment machinery.
        return inflater.inflate(R.layout.fragment_line1,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lineRecycler = view.findViewById(R.id.lineRecycler);
        lineData=new ArrayList<>();
        lineAdapter = new LineAdapter(lineData);
        lineAdapter.setActivity(getActivity());
        lineRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        lineAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<ParentLineModel>() {
            @Override
            public void onItemClick(ParentLineModel item) {
                // The loop stops at the first child of type 2 with unlock state 2, showing its
                // dialog and returning, so a region with several locked children prompts for just
                // one per tap.
                for (ChildLineModel childLineModel : item.getLineArr()) {
                    // a locked line group has to be unlocked before it can be selected
                    if(childLineModel.getLine_group_type()==2 && childLineModel.getIsunlock() == 2) {
                        SystemDialog systemDialog = new SystemDialog(getActivity());
                        // The score sits between the localized strings a28 and a29, so a score
                        // "30" reads a28 + "30" + a29.
                        systemDialog.setMessage(AppLanguage.getString("a28") + childLineModel.getLine_group_score() + AppLanguage.getString("a29"));
                        systemDialog.setClick(v -> {
                            // Serves the request and the delayed selection; the selection may run
                            // after the fragment is detached.
                            Activity activity = getActivity();
                            // The line id is sent as a String with request code 1113; the dialog
                            // is closed only from the callbacks.
                            new NoHttpUtils().init(1113, "" + childLineModel.getLineId(), activity, new NoHttpUtils.OnPostCallBack() {
                                @Override
                                public void onSucceed(String succeed) {
                                    Log.e("jiesuo   ", "===" + succeed);
                                    systemDialog.dismiss();
                                    // The raw reply is appended to the toast and shown before
                                    // parsing, so it appears even when the reply is not JSON.
                                    T.showLong(getActivity(), AppLanguage.getString("a30") + succeed);
                                    try {
                                        // Only code 200 marks the line unlocked and schedules
                                        // selection; other codes leave the region unselected and
                                        // the screen open.
                                        if (new JSONObject(succeed).getInt("code") == 200) {
                                            // The one-second delay lets the toast appear before
                                            // finishing. The line is marked unlocked now.
                                            childLineModel.setIsunlock(1);
                                            // The Handler is tied to the looper of the thread that
                                            // runs onSucceed.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // The region's availability is read when the
                                                    // one-second delay ends.
                                                    if (item.isAvailable()) {
                                                        SPUtil.putString("key.line_group_id", item.getMyId());
                                                        SPUtil.putString("key.line_icon", item.getIcon());
                                                        SPUtil.putString("key.line_name", item.getArrName());

                                                        // Static, so the selection survives the host
                                                        // activity finishing.
                                                        AppConfig.selectLine = item;

                                                        // Finishes the activity captured when the dialog was
                                                        // confirmed.
                                                        activity.finish();
                                                    } else {
                                                        T.showShort(activity, AppLanguage.getString("a20"));
                                                    }
                                                }
                                            },1 * 1000);
                                        }
                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }


                                }

                                @Override
                                public void onFailed(String msg) {
                                    // On failure, the dialog closes and the line stays locked;
                                    // only a toast reports it.
                                    systemDialog.dismiss();
                                    T.showLong(getActivity(), AppLanguage.getString("a31"));
                                }
                            });
                        });
                        systemDialog.show();
                        return;
                    }
                }

                // Regions without a locked child are chosen directly; an unavailable one only gets
                // a short toast.
                if(item.isAvailable()) {
                    // The region's id, icon and name are stored under three preference keys.
                    SPUtil.putString("key.line_group_id", item.getMyId());
                    SPUtil.putString("key.line_icon", item.getIcon());
                    SPUtil.putString("key.line_name", item.getArrName());

                    AppConfig.selectLine = item;

                    getActivity().finish();
                }else {
                    T.showShort(getActivity(), AppLanguage.getString("a20"));
                }
            }
        });
        lineRecycler.setAdapter(lineAdapter);
        mLoading = new Loading(getActivity());
        mLoading.setCancelable(false);
    }

    /**
     * Callable only once onViewCreated has built lineAdapter. The passed list becomes both the
     * fragment's and the adapter's data before beginPing(0).
     */
    public void setData(List<ParentLineModel> data) {
        lineData=data;
        lineAdapter.setData(data);
        lineAdapter.beginPing(0);
    }

}
