/*
 * Base activity that binds to LWVpnService and passes its connection state on to subclasses.
 * Binding starts shortly after onCreate. Once the service connects, its binder gets a death
 * recipient and the state callback is registered, and onStart and onStop register and unregister
 * that callback again. State changes are posted to AppLoader.applicationHandler, where they update
 * isConnect and call the connected or disconnect hooks. If the service process dies, the binding
 * is torn down and rebuilt; onDestroy tears it down for good.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import bootstrap.AppBootstrap;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.View;

import co.App;

import free.vpn.unblock.proxy.rarevpn.AppLoader;
import free.vpn.unblock.proxy.rarevpn.ILWCallback;
import free.vpn.unblock.proxy.rarevpn.ILWService;
import free.vpn.unblock.proxy.rarevpn.service.LWVpnService;
import free.vpn.unblock.proxy.rarevpn.util.AppLanguage;
import free.vpn.unblock.proxy.rarevpn.widget.SystemDialog;

/**
 * 链接主服务
 */
public abstract class BaseConn extends BaseActivity implements IBinder.DeathRecipient {

    private final String TAG = BaseConn.class.getSimpleName();
    protected ILWService bgService;
    private XMServiceConnection serviceConnection;
    private IBinder binder;
    /**
     * Prevents registering the same stub twice when both onStart and onServiceConnected try to
     * register it.
     */
    private boolean callbackRegistered = false;
    private ILWCallback.Stub v2rayCallback = new ILWCallback.Stub() {
        /**
         * Called when the core state changes.
         * 2 marks the session as connected; 4 marks it as disconnected;
         * any other handled state only clears the connected flag.
         *
         * @param state   the new state
         * @param message additional information from the service
         */
        @Override
        public void stateChanged(int state, String message) {
            // Binder calls arrive on a binder thread; posting moves the flag update and the hooks
            // onto the application handler.
            AppLoader.applicationHandler.post(() -> {
                switch (state) {
                    case 1:
                        isConnect = false;
                        break;
                    case 2:
                        isConnect = true;
                        connected();
                        break;
                    case 3:
                        isConnect = false;
                        break;
                    case 4:
                        isConnect = false;
                        disconnect();
                        break;
                }
            });
        }

        /**
         * Traffic updates are not used here.
         */
        @Override
        public void trafficUpdated(long sessionDuration, long uplinkSpeed, long downlinkSpeed, long totalSessionUpload) throws RemoteException {

        }
    };

    protected boolean isConnect = false;
    protected SystemDialog switchDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        App.abc(this);
        AppBootstrap.init(this);
        super.onCreate(savedInstanceState);
        switchDialog = new SystemDialog(this);
        switchDialog.setValue(AppLanguage.getString("k227"));
        // Binding is deferred by 130 ms; attachService ignores the call if a service is already
        // held.
        AppLoader.applicationHandler.postDelayed(this::attachService, 130);
    }

    protected void showSwitchDialog(String value, View.OnClickListener listener) {
        switchDialog.setMessage(value);
        switchDialog.setClick(listener);
        switchDialog.show();
    }

    @Override
    public void binderDied() {

        // The dead connection is dropped first so that bgService is null; otherwise attachService
        // would return early and never rebind.
        detachService();
        attachService();
    }

    @Override
    protected void onStart() {
        super.onStart();
        registerCallback();
    }


    @Override
    protected void onStop() {
        super.onStop();
        unregisterCallback();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        detachService();
        // With the stub nulled after detaching, any later registerCallback does nothing, because
        // both register and unregister require a non-null callback.
        v2rayCallback = null;
    }


    public void attachService() {
        if (bgService != null) {
            return;
        }
        Intent intent = new Intent(this, LWVpnService.class);
        intent.setAction("free.vpn.unblock.proxy.rarevpn.SERVICE");
        this.serviceConnection = new XMServiceConnection();
        this.bindService(intent, this.serviceConnection, Context.BIND_AUTO_CREATE);
    }

    public void detachService() {
        // This must run while bgService is still set, because unregisterCallback does nothing
        // without it.
        unregisterCallback();
        if (this.serviceConnection != null) {
            try {
                // unbindService throws IllegalArgumentException if the connection is no longer
                // bound; that case is ignored so teardown continues.
                this.unbindService(this.serviceConnection);
            } catch (IllegalArgumentException e) {
                //ignore
            }
            this.serviceConnection = null;
        }
        if (this.binder != null) {
            // Stops binderDied from firing for a binder this activity no longer uses.
            this.binder.unlinkToDeath(this, 0);
            this.binder = null;
        }
        this.bgService = null;
    }

    protected void registerCallback() {
        ILWService service = this.bgService;
        ILWCallback.Stub callback = v2rayCallback;
        if (service != null && callback != null && !callbackRegistered) {
            try {
                service.registerCallback(callback);
                callbackRegistered = true;
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }


    protected void unregisterCallback() {
        ILWService service = this.bgService;
        ILWCallback.Stub callback = v2rayCallback;
        if (service != null && callback != null && callbackRegistered) {
            try {
                service.unregisterCallback(callback);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // The flag is cleared even when the remote call fails, so a later registerCallback
            // will try again.
            callbackRegistered = false;
        }

    }


    @Override
    public void onBackPressed() {
        // Back sends the user to the home screen instead of finishing, so the activity and its
        // service binding stay alive.
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_HOME);
        startActivity(intent);
    }

    /**
     * Hook for subclasses, run on the application handler when the state becomes 2; empty by
     * default, like disconnect for state 4.
     */
    protected void connected() {

    }

    protected void disconnect() {

    }


    class XMServiceConnection implements ServiceConnection {

        @Override
        public void onServiceConnected(ComponentName name, IBinder binder) {
            BaseConn.this.binder = binder;
            try {
                // If the binder is already dead, linkToDeath throws and bgService stays null, so
                // the registerCallback below does nothing.
                binder.linkToDeath(BaseConn.this, 0);
                BaseConn.this.bgService = ILWService.Stub.asInterface(binder);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            // Covers the case where binding completes after onStart has already run and found no
            // service.
            registerCallback();

        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            // Unregistered before bgService is dropped, so callbackRegistered is cleared and the
            // callback is registered again when the system reconnects the service.
            unregisterCallback();
            BaseConn.this.bgService = null;
            BaseConn.this.binder = null;
        }


    }

}
