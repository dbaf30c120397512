// Stands in for the JPush SDK's cn.jpush.android.api.JPushInterface (the push service can't be had here):
// init does nothing, and the registration id is made from the device's ANDROID_ID, or a random one kept in
// memory.
package cn.jpush.android.api;

import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.util.UUID;

/**
 * 推送
 */
public class JPushInterface {

    private static String registrationId;

    public static void init(Context context) {
    }

    public static synchronized String getRegistrationID(Context context) {
        if (registrationId == null) {
            String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
            registrationId = TextUtils.isEmpty(androidId)
                    ? UUID.randomUUID().toString()
                    : UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        }
        return registrationId;
    }
}
