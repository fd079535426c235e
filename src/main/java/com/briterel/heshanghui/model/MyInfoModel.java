/*
 * A customer's profile and account summary, held as public fields. The counters GetNum, PayNum and
 * SendNum and the IsVip flag are ints that read 0 when unset. Amount is a float, and the rest are
 * Strings, including Score, FlowScore and the Sex code.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class MyInfoModel extends BaseModel {
    public String CustomerID;
    public String NickName;
    public String LoginToken;
    public String CustomerLevel;
    public int IsVip;//是否为会员
    public String VipValidity;//VIP有效期
    public String Score;
    public String Mobile;
    public String HeadPic;
    public String LevelValue;
    public String QQOpenID;
    public String WXOpenID;
    public float Amount;
    public String ParentMobile;
    public String Sex;//": "1" 1=男,2=女
    public int GetNum;//": 1成交的订单数量
    public int PayNum;//": 2待付款
    public int SendNum;//": 1待发货
    public String FlowScore;

}
