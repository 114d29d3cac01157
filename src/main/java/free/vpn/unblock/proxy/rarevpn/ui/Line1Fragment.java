/*
 * Fragment that lists line regions through LineAdapter2 and turns a tapped region into the app's
 * selected line. onViewCreated builds the list, its click handling and a loading dialog, and
 * setData later hands in the regions and calls beginPing(0). A tap either opens an unlock dialog
 * for the first locked child line, or selects the region at once by writing three preference keys,
 * setting AppConfig.selectLine and finishing the host activity. After a confirmed unlock, the
 * unlock request's reply decides whether that same selection runs one second later.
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
import free.vpn.unblock.proxy.rarevpn.ui.adapter.LineAdapter2;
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

public class Line1Fragment extends Fragment {
    private RecyclerView lineRecycler;
    private LineAdapter2 lineAdapter;
    /**
     * Starts as an empty list so the adapter can be built in onViewCreated; setData later replaces
     * the reference with the caller's list.
     */
    private List<ParentLineModel> lineData;

    Loading mLoading;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The layout is inflated with no parent, so nothing is attached here; the fragment
        // machinery adds the returned view to its container.
        return inflater.inflate(R.layout.fragment_line1,null);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        lineRecycler = view.findViewById(R.id.lineRecycler);
        lineData=new ArrayList<>();
        // The adapter gets the same list object as lineData, so until setData runs both refer to
        // this empty list.
        lineAdapter = new LineAdapter2(lineData);
        lineAdapter.setActivity(getActivity());
        lineRecycler.setLayoutManager(new LinearLayoutManager(getActivity()));
        lineAdapter.setItemClickListener(new BaseAdapter.OnItemClickListener<ParentLineModel>() {
            @Override
            public void onItemClick(ParentLineModel item) {
                // Only the first child that is both type 2 and unlock state 2 matters: it opens
                // the dialog and the method returns, so later children are not checked and the
                // region is not selected on this tap. A region with no such child falls through to
                // the selection below.
                for (ChildLineModel childLineModel : item.getLineArr()) {
                    // a locked line group has to be unlocked before it can be selected
                    if(childLineModel.getLine_group_type()==2 && childLineModel.getIsunlock() == 2) {
                        SystemDialog systemDialog = new SystemDialog(getActivity());
                        // The prompt is the line's score between two localized strings; a score of
                        // "50" gives a28 + "50" + a29.
                        systemDialog.setMessage(AppLanguage.getString("a28") + childLineModel.getLine_group_score() + AppLanguage.getString("a29"));
                        // Confirming the dialog sends the unlock request; the dialog stays open
                        // until that request calls back with success or failure.
                        systemDialog.setClick(v -> {
                            // Serves the request and the delayed selection; the selection may run
                            // after the fragment is detached.
                            Activity activity = getActivity();
                            // Request code 1113 carries the child's line id, turned into a String
                            // by the empty-string concatenation.
                            new NoHttpUtils().init(1113, "" + childLineModel.getLineId(), activity, new NoHttpUtils.OnPostCallBack() {
                                @Override
                                public void onSucceed(String succeed) {
                                    Log.e("jiesuo   ", "===" + succeed);
                                    systemDialog.dismiss();
                                    try {
                                        // Only a reply whose code is 200 unlocks and schedules
                                        // selection. A reply that is not JSON or lacks "code"
                                        // throws, which also skips the toast below.
                                        if(new JSONObject(succeed).getInt("code") == 200) {
                                            // Selection waits one second after an accepted unlock,
                                            // so the toast shown below is visible before the
                                            // activity finishes. The line is marked unlocked now.
                                            childLineModel.setIsunlock(1);
                                            // new Handler() binds to the looper of the thread
                                            // running onSucceed, so the delayed selection runs on
                                            // that thread.
                                            new Handler().postDelayed(new Runnable() {
                                                @Override
                                                public void run() {
                                                    // Availability is checked when the delay fires, not
                                                    // when the unlock was confirmed.
                                                    if (item.isAvailable()) {
                                                        SPUtil.putString("key.line_group_id", item.getMyId());
                                                        SPUtil.putString("key.line_icon", item.getIcon());
                                                        SPUtil.putString("key.line_name", item.getArrName());

                                                        // A static field, so the chosen region stays
                                                        // readable by other screens after this activity
                                                        // finishes.
                                                        AppConfig.selectLine = item;

                                                        // Uses the activity captured when the dialog was
                                                        // confirmed.
                                                        activity.finish();
                                                    } else {
                                                        T.showShort(activity, AppLanguage.getString("a20"));
                                                    }
                                                }
                                            }, 1 * 1000);
                                        }
                                        // Shown after any reply that parses and has a code,
                                        // whether or not the code was 200.
                                        T.showLong(getActivity(), AppLanguage.getString("a31") );

                                    } catch (JSONException e) {
                                        e.printStackTrace();
                                    }

                                }

                                @Override
                                public void onFailed(String msg) {
                                    // A failed request only closes the dialog and shows a toast;
                                    // the line keeps its locked state.
                                    systemDialog.dismiss();
                                    T.showLong(getActivity(), AppLanguage.getString("a31"));
                                }
                            });
                        });
                        systemDialog.show();
                        return;
                    }
                }

                // Regions without locked children are selected directly; an unavailable one gets a
                // short toast and the screen stays open.
                if(item.isAvailable()) {
                    // The chosen region's id, icon and name are stored under three preference
                    // keys.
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
     * Must run after onViewCreated, because lineAdapter is created there. The caller's list
     * becomes the fragment's list and the adapter's data, and beginPing(0) then runs on it.
     */
    public void setData(List<ParentLineModel> data) {
        lineData=data;
        lineAdapter.setData(data);
        lineAdapter.beginPing(0);
    }

}
