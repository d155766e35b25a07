package xst.ubz.rqw;

import android.net.InetAddresses;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * As on a device, only an address literal is numeric (Robolectric's resolves any host name), so the
 * OSS client addresses the backend stand-in on localhost path-style. robolectric.properties applies it to
 * every run, the start command's included.
 */
@Implements(InetAddresses.class)
public class LiteralInetAddresses {
    @Implementation
    protected static boolean isNumericAddress(String address) {
        return address.matches("[0-9.]+|.*:.*");
    }
}
