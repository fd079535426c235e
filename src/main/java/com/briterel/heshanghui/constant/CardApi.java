package com.briterel.heshanghui.constant;

/**
 * 类描述：卡业务APIURL类
 */
public class CardApi {
    /*主界面列表*/
    public static final String CARD_MAIN_UI = "Transfer/QueryInterface";
    /*流量套餐记录*/
    public static final String CARD_PACKAGE_LIST = "Transfer/QueryCardPackage";
    /*套餐用量*/
    public static final String CARD_PACKAGE_USED = "Transfer/QueryFlowInfo";
    /*充值记录*/
    public static final String CARD_QUERY_RECORDS = "Transfer/QueryCardTrade";
    /*储蓄卡绑定*/
    public static final String CARD_BIND_CARD_LIST = "FlowPrecious/LiuliangkaList";
    /*更改密码*/
    public static final String CARD_CHANGE_PASSWORD = "Transfer/ChangePassword";
    /*储值己办业务*/
    public static final String CARD_RECHARGE_LIST = "Transfer/GetCardRechargeList";
    /*已办业务套餐列表*/
    public static final String CARD_RECHARGE_PACKAGE_LIST = "Transfer/OrderCardPackage";
    /*卡内余额*/
    public static final String CARD_INFO = "Transfer/QueryCardInfo";
    /*充值*/
    public static final String CARD_MONEY_IN = "Order/AppLiuliangkaPay";
    /*检查号码*/
    public static final String CARD_CHECK_PHONE_NUM = "Transfer/CheckNumber";
    /*实名认证*/
    public static final String REAL_NAME = "Transfer/SaveAuth";
    /*智能监测*/
    public static final String CARD_ZHINENGJIANCE = "Transfer/Zhinengjiance";
    /*阿坡尼卡更改回传地址*/
    public static final String APN_PIC = "Transfer/ApnPicture";
    /*注销副卡*/
    public static final String DESTROY_CARD = "Transfer/DestroyCard";
    /*检测是否欠费*/
    public static final String CARD_CHECK_PAY = "Transfer/CheckPay";
    /*查询弹窗*/
    public static final String CARD_CHECK_TC = "Transfer/CheckTanchuang";
    /*注销副卡2*/
    public static final String DESTROY_RECOVERY= "Transfer/Recovery";
}
