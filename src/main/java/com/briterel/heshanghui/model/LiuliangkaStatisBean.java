/*
 * Holds one card's traffic and account status as 21 public fields, and toString prints every one
 * of them in declaration order. Traffic amounts and the yes/no flags are Strings, balance is a
 * float, status and JumpType are ints, and isyidong is a boolean that starts false.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangkaStatisBean extends BaseModel {
    public String mobile;
    public String total;//包月的总流量 也是样板房
    public String used;//已使用流量
    public String total_next;//总叠加包
    public String dayUsed;//已使用流量
    public float balance;//账户余额
    public int status;
    /**
     * Flags here are the Strings "0" and "1", so they must be compared with equals, not as
     * numbers; an unset flag stays null.
     */
    public String isFrozen;//是否冻结 0否1是
    public String isShiming;//是否实名 0否 1是
    public String isStop;//是否停机
    public String iccid;
    public String tcStart;//生效时间
    public String activeTime;//激活时间
    public String endtime;//到期时间
    public String sign;
    public String msg;
    public boolean isyidong = false;
    public String companyname;

    public int JumpType;//0弹窗 1提醒框 2跳转微信
    public String JumpUrl;
    public String JumpTips;



    @Override
    public String toString() {
        // A null String prints as 'null' inside the quotes, for example mobile='null'; status is
        // an int but is still wrapped in quotes, so status 2 prints as status='2'.
        return "LiuliangkaStatisBean{" +
                "mobile='" + mobile + '\'' +
                ", total='" + total + '\'' +
                ", used='" + used + '\'' +
                ", total_next='" + total_next + '\'' +
                ", dayUsed='" + dayUsed + '\'' +
                ", balance=" + balance +
                ", status='" + status + '\'' +
                ", isFrozen='" + isFrozen + '\'' +
                ", isShiming='" + isShiming + '\'' +
                ", isStop='" + isStop + '\'' +
                ", iccid='" + iccid + '\'' +
                ", tcStart='" + tcStart + '\'' +
                ", activeTime='" + activeTime + '\'' +
                ", endtime='" + endtime + '\'' +
                ", sign='" + sign + '\'' +
                ", msg='" + msg + '\'' +
                ", isyidong=" + isyidong +
                ", companyname='" + companyname + '\'' +
                ", JumpType=" + JumpType +
                ", JumpUrl='" + JumpUrl + '\'' +
                ", JumpTips='" + JumpTips + '\'' +
                '}';
    }
}
