// Stands in for com.huawei.agconnect.applinking.AppLinkingException of Huawei's
// agconnect-applinking (not served by any registry): a failure with its App Linking error code.
package com.huawei.agconnect.applinking;

public class AppLinkingException extends Exception {
    private final int code;

    public AppLinkingException(String message, int code) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
