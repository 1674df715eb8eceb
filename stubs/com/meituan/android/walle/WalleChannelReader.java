// Stand-in for Walle's com.meituan.android.walle.WalleChannelReader: Walle reads the channel and its
// extra parameters from a block of the signed APK. Here there is no APK, so they come from system
// properties: "walle.channel" is the channel and each "walle.extra.<key>" an extra parameter
// (e.g. -Dwalle.extra.base_api_url_production=http://127.0.0.1:8080/). With none set, there is
// no channel block: null, as for an APK without one.
package com.meituan.android.walle;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public final class WalleChannelReader {
    private static final String CHANNEL = "walle.channel";
    private static final String EXTRA = "walle.extra.";

    private WalleChannelReader() {
    }

    public static ChannelInfo getChannelInfo(Context context) {
        Map<String, String> extra = new HashMap<>();
        for (String name : System.getProperties().stringPropertyNames()) {
            if (name.startsWith(EXTRA)) extra.put(name.substring(EXTRA.length()), System.getProperty(name));
        }
        String channel = System.getProperty(CHANNEL);
        return channel == null && extra.isEmpty() ? null : new ChannelInfo(channel, extra);
    }
}
