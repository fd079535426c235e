/*
 * Plain carrier for the WeChat Pay order fields. Callers fill it through the setters, and
 * WechatPayActivity reads the package-private fields directly when it builds the PayReq. Being
 * Serializable lets it travel as an Intent extra.
 */
package com.briterel.heshanghui.paymodule;

import java.io.Serializable;

/**
 * WeChat Pay request fields from the server, passed to WechatPayActivity as the "wechat" extra.
 */
public class Wechat implements Serializable {
    String appid;
    String partnerid;
    String prepayid;
    /**
     * Copied into PayReq.packageValue.
     */
    String packages;
    String noncestr;
    /**
     * Kept as a string and passed to PayReq.timeStamp unchanged.
     */
    String timestamp;
    String sign;

    public void setAppid(String appid) {
        this.appid = appid;
    }

    public void setPartnerid(String partnerid) {
        this.partnerid = partnerid;
    }

    public void setPrepayid(String prepayid) {
        this.prepayid = prepayid;
    }

    public void setPackages(String packages) {
        this.packages = packages;
    }

    public void setNoncestr(String noncestr) {
        this.noncestr = noncestr;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setSign(String sign) {
        this.sign = sign;
    }
}
