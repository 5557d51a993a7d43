// Stand-in for the ad SDK that TTAdComponent starts; ad services are not rebuilt here. It only
// keeps the app id it was started with.
package ttad;

import android.content.Context;

public class TTAdSdk {
    private static String appId;

    public static void init(Context context, String appId) {
        TTAdSdk.appId = appId;
    }
}
