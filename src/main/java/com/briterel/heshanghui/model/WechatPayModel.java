/*
 * A BaseModel whose public String fields double as JSON keys when Gson fills them.
 */
package com.briterel.heshanghui.model;

import com.google.gson.annotations.SerializedName;
import com.briterel.heshanghui.base.BaseModel;

public class WechatPayModel extends BaseModel {

    public String appid;
    public String partnerid;
    public String prepayid;
    /**
     * The JSON key is package, which is a Java keyword, so Gson maps it onto the field named
     * Package.
     */
    @SerializedName("package")
    public String Package;
    public String noncestr;
    public String timestamp;
    public String sign;
}
