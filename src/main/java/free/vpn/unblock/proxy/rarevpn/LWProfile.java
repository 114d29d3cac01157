/*
 * Carries a connection request across a Parcel as three strings, each empty until it is set.
 */
package free.vpn.unblock.proxy.rarevpn;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * What the home screen hands the service to connect: the mode ("smart" or "all"), the
 * comma-separated packages allowed through the tunnel ("" for all) and the v2ray config.
 */
public class LWProfile implements Parcelable {
    private String model = "";
    private String accelApp = "";
    private String config = "";

    public LWProfile() {
    }

    protected LWProfile(Parcel in) {
        // Reads in the same order writeToParcel writes (model, accelApp, config), and changing one
        // order without the other swaps the fields. A null written by writeString comes back here
        // as null, not as the empty default.
        model = in.readString();
        accelApp = in.readString();
        config = in.readString();
    }

    /**
     * Lets Android rebuild an instance from a Parcel and create arrays of a given size.
     */
    public static final Creator<LWProfile> CREATOR = new Creator<LWProfile>() {
        @Override
        public LWProfile createFromParcel(Parcel in) {
            return new LWProfile(in);
        }

        @Override
        public LWProfile[] newArray(int size) {
            return new LWProfile[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero, because the written values hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(model);
        dest.writeString(accelApp);
        dest.writeString(config);
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getAccelApp() {
        return accelApp;
    }

    public void setAccelApp(String accelApp) {
        this.accelApp = accelApp;
    }

    public String getConfig() {
        return config;
    }

    public void setConfig(String config) {
        this.config = config;
    }
}
