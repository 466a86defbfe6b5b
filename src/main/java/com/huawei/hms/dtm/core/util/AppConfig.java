/*
 * Reads three string settings (app id, product id and region) for a context. Each is taken first
 * from the AGConnect services config and, when that yields nothing, from a private
 * shared-preferences file. The constructor sets both sources only for a non-null context, and each
 * getter returns null when neither source exists. Exceptions raised during a lookup are logged as
 * warnings, and whatever value was read before the failure is returned.
 */
package com.huawei.hms.dtm.core.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.huawei.agconnect.config.AGConnectServicesConfig;

import java.util.Objects;

/**
 * 读取本地配置文件对象
 */
public class AppConfig {

    private AGConnectServicesConfig agConfig;

    private SharedPreferences prefs;

    /**
     * 初始化方法
     */
    public AppConfig(Context context) {
        // With a null context both fields stay null, so every getter returns null at once.
        if (Objects.nonNull(context)) {
            agConfig = AGConnectServicesConfig.fromContext(context);
            prefs = context.getSharedPreferences("$dtm_agc_config", Context.MODE_PRIVATE);
        }
    }

    /**
     * 获取 App ID
     *
     * @return AppId
     */
    public String getAppId() {
        if (Objects.isNull(agConfig) && Objects.isNull(prefs)) {
            return null;
        }

        String appId = null;
        try {
            if (Objects.nonNull(agConfig)) {
                appId = agConfig.getString("client/app_id", null);
            }
            // TextUtils.isEmpty treats null and "" alike, so if the config holds an empty string,
            // the preferences value is used instead.
            if (Objects.nonNull(prefs) && TextUtils.isEmpty(appId)) {
                appId = prefs.getString("client/app_id", null);
            }
        } catch (Exception e) {
            // Prints only when the "DTM-Decode" tag is loggable at WARN level.
            Logger.warn("DTM-Decode", "Exception in AGConnectConfig " + "getAppId" + "#" + e.getMessage());
        }
        return appId;
    }


    /**
     * 获取 Product Id
     *
     * @return Product Id
     */
    public String getProductId() {
        if (Objects.isNull(agConfig) && Objects.isNull(prefs)) {
            return null;
        }

        String productId = null;
        try {
            if (Objects.nonNull(agConfig)) {
                productId = agConfig.getString("client/product_id", null);
            }
            if (Objects.nonNull(prefs) && TextUtils.isEmpty(productId)) {
                productId = prefs.getString("client/product_id", null);
            }
        } catch (Exception e) {
            Logger.warn("DTM-Decode", "Exception in AGConnectConfig " + "getProductId" + "#" + e.getMessage());
        }
        return productId;
    }


    /**
     * 获取Region
     *
     * @return Region
     */
    public String getRegion() {
        if (Objects.isNull(agConfig) && Objects.isNull(prefs)) {
            return null;
        }

        String region = null;
        try {
            if (Objects.nonNull(agConfig)) {
                region = agConfig.getString("region", null);
            }
            if (Objects.nonNull(prefs) && TextUtils.isEmpty(region)) {
                region = prefs.getString("region", null);
            }
        } catch (Exception e) {
            Logger.warn("DTM-Decode", "Exception in AGConnectConfig " + "getRegion" + "#" + e.getMessage());
        }
        return region;
    }


}
