/*
 * Home screen that sets the drawer layout on creation and leaves its SwitchLang override empty.
 */
package free.vpn.unblock.proxy.rarevpn.ui;

import android.os.Bundle;

import free.vpn.unblock.proxy.rarevpn.R;

public class NewHomeActivity
extends BaseConn
        {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_drawerlayout);
    }

    @Override
    void SwitchLang() {

    }

}
