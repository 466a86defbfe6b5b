/*
 * Holds the server's answer to a short-link request; isSuccess tests for retCode 0, which is also
 * its value when the field is absent, and in that case both links stay null.
 */
package com.huawei.agconnect.applinking.a.c;

/**
 * Short-link response.
 */
public class ShortLinkResponse {
    private int retCode;
    private String retMsg;
    private String shortLink;
    private String testLink;

    public boolean isSuccess() {
        return retCode == 0;
    }

    public int getRetCode() {
        return retCode;
    }

    public String getRetMsg() {
        return retMsg;
    }

    public String getShortLink() {
        return shortLink;
    }

    public String getTestLink() {
        return testLink;
    }
}
