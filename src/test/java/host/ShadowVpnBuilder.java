package host;

import android.net.VpnService;
import android.os.ParcelFileDescriptor;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Host part: Robolectric has no VpnService.Builder shadow (its addAddress/addRoute call
 * Android-only code and establish() gives null). This one keeps what the app asks for and
 * hands out a tun descriptor backed by a file, as Android would hand out the tun device.
 */
@Implements(VpnService.Builder.class)
public class ShadowVpnBuilder {
    /** The apps the last established tunnel allows (empty: all apps). */
    public static final List<String> allowedApps = new ArrayList<>();
    /**
     * Kept per builder and copied to allowedApps only by establish, so tests see the last tunnel
     * made, not one being built.
     */
    private final List<String> allowed = new ArrayList<>();
    @RealObject
    private VpnService.Builder realBuilder;

    @Implementation
    protected VpnService.Builder addAddress(String address, int prefixLength) {
        // Addresses, routes, DNS servers and disallowed apps are accepted and dropped; only
        // allowed apps are kept.
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addRoute(String address, int prefixLength) {
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDnsServer(String address) {
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addAllowedApplication(String packageName) {
        allowed.add(packageName);
        return realBuilder;
    }

    @Implementation
    protected VpnService.Builder addDisallowedApplication(String packageName) {
        return realBuilder;
    }

    @Implementation
    protected ParcelFileDescriptor establish() throws Exception {
        // Cleared first so that apps from an earlier tunnel do not linger.
        allowedApps.clear();
        allowedApps.addAll(allowed);
        // Each establish gives a new temp file, which is deleted when the JVM exits.
        File tun = File.createTempFile("tun", ".dev");
        tun.deleteOnExit();
        return ParcelFileDescriptor.open(tun, ParcelFileDescriptor.MODE_READ_WRITE);
    }
}
