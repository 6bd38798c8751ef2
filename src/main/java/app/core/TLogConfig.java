/*
 * Static helpers that configure the TLog logging SDK's initializer singleton: debug mode, RSA
 * public key, message host name and OSS bucket name.
 */
package app.core;

import com.taobao.tao.log.TLogInitializer;

public abstract class TLogConfig {

    public static boolean enabled;

    static {
        // The enabled flag records whether the TLog class loads, but only setDebugMode2 checks it.
        try {
            Class.forName("com.taobao.tao.log.TLog");
            enabled = true;
        } catch (ClassNotFoundException e) {
            enabled = false;
        }
    }

    public static void setDebugMode2(Boolean debug) {
        if (!enabled){
            return ;
        }
        TLogInitializer.getInstance().setDebugMode(debug);
    }

    public static void setRsaPublishKey(String key) {
        // A null key is ignored rather than passed to the initializer.
        if (key == null) {
            return;
        }
        TLogInitializer.getInstance().changeRsaPublishKey(key);
    }

    public static void setMessageHost() {
        TLogInitializer.getInstance().messageHostName = "tlog-emas.aliyuncs.com";
    }

    public static void setOssBucket() {
        TLogInitializer.getInstance().ossBucketName = "emasha-online";
    }

}
