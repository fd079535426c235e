/*
 * Holds two booleans that default to false and seven Strings that default to null, with no logic
 * tying them together.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangbaoInfo extends BaseModel {

    public boolean IsBlack;
    public boolean IsRealName;
    public String already;
    public String Msg;
    public String ReallNameMsg;
    public String zhuangtai;
    public String endTime;
    public String currentTime;
    public String shiming;

}
