/*
 * Maps mall features to relative server paths of the form Controller/Action, with no host and no
 * leading slash, so each must be joined to a base address before use. Most entries are non-final
 * statics that any code can reassign at runtime. The few final ones are compile-time constants
 * inlined into their callers. Several actions appear both as a base name and as a New-suffixed
 * counterpart, and each of these is its own distinct path.
 */
package com.briterel.heshanghui.constant;

/**
 * 类描述：新商城URL表
 */
public class NEWURLAPI {
    /**
     * Two separate Home actions. Switching a caller from one constant to the other changes only
     * which path it requests.
     */
    public static String HOMEINDEX20 = "Home/Index20";
    public static String HOMEINDEX = "Home/Index";
    /**
     * Four product-type paths exist: ProductTypeListWithAcitve here, then ProductTypeList,
     * ProductTypeListNew and ProductTypeListNew2 below. They are distinct paths, not aliases of
     * one another.
     */
    public static String PRODUCTTYPE = "Shop/ProductTypeListWithAcitve";
    public static String NOTIFY = "Customer/Notify";
    public static String SIGNIN = "Customer/SignIn";
    public static String BUSINESSLIST = "Shop/BusinessList";
    public static String MYBUSINESSLIST = "Shop/MyBusinessList";
    public static String MYCOUPONLIST = "Coupon/MyCouponList";
    public static String BUSINESSDETAIL = "Shop/BusinessDetail";
    public static String PRODUCTTYPELIST = "Shop/ProductTypeList";
    public static String COLLECTLIST = "Customer/CollectList";
    /**
     * The Shop cart paths also include AddCart, CartListNew, EditCart and DelCart further down.
     * Keep the whole group in view when changing the Shop prefix.
     */
    public static String CARTCOUNT = "Shop/CartCount";
    public static String CARTLIST = "Shop/CartList";
    public static String ORDERLIST = "Order/OrderList";
    public static String COUPONLIST = "Coupon/CouponList";
    public static String PRODUCTDETAIL = "Shop/ProductDetail";
    public static String GETCOUPON = "Coupon/GetCoupon";
    /**
     * From here on, most declarations have an extra space after String, which has no effect at
     * runtime.
     */
    public static String  COLLECTCANCEL = "Customer/CollectCancel";
    public static String  ADDCART = "Shop/AddCart";
    public static String  COLLECTSAVE = "Customer/CollectSave";
    public static String  DEFAULTADDRESS = "Address/DefaultAddress";
    public static String  EVALUATE = "Order/Evaluate";
    /**
     * ORDERSAVE and ORDERSAVENEW, like ORDERECOM and ORDERCOMNEW below, pair a base action with
     * its New-suffixed counterpart under separate paths.
     */
    public static String  ORDERSAVE = "Order/OrderSave";
    public static String  EVALUATEDETAIL = "Order/EvaluateDetail";
    public static String  ORDERDETAIL = "Order/OrderDetail";
    public static String  ORDERECOM = "Order/OrderCom";
    public static String  EXPRESS = "Order/Express";
    public static String  RETURNEXPRESS = "Order/ReturnExpress";
    public static String  CANCELORDER = "Order/CancelOrder";
    /**
     * APPPAY, APPPAYNEW, APPFLOWPAY, APPLIULIANGKAPAY, RECARDPAY and FLOWORDERZUPAY are all
     * separate paths under the Order prefix.
     */
    public static String  APPPAY = "Order/AppPay";
    public static String  CARTLISTNEW = "Shop/CartListNew";
    public static String  ADDRESSLIST = "Address/AddressList";
    public static String  EDITCART = "Shop/EditCart";
    public static String  DELCART = "Shop/DelCart";
    public static String  SYSTEMINFO = "System/SystemInfo";
    public static String  ORDERSAVENEW = "Order/OrderSaveNew";
    public static String  PROVINCE = "Address/Province";
    public static String  ADDRESSDETAIL = "Address/AddressDetail";
    public static String  EDITADDRESS = "Address/EditAddress";
    public static String  DELADDRESS = "Address/DelAddress";
    public static String  ORDERCOMNEW = "Order/OrderComNew";
    public static String  EVALUATESAVE = "Order/EvaluateSave";
    public static String  SEARCHLOGLIST = "Shop/SearchLogList";
    public static String  PRODUCTLIST = "Shop/ProductList";
    public static String  LIKEPRODUCTLIST = "Shop/LikeProductList";
    public static String  REASONLIST = "Order/ReasonList";
    public static String  RETURNORDERSAVE = "Order/ReturnOrderSave";
    public static String  EDITPASSWORD = "Customer/EditPassword";
    public static String  FORGETPASSWORD = "Customer/ForgetPassword";
    public static String  EDITCUSTOMER = "Customer/EditCustomer";
    public static String  STARTPAGE = "Home/StartPage";
    public static String  ORDERFINISH = "Order/OrderFinish";
    public static String  BRANDLIST = "Shop/BrandList";
    public static String  APPVERSION = "System/AppVersion";
    public static String  TYPELISTNEW = "Shop/ProductTypeListNew";
    public static String  ADPICLIST = "Home/AdPicList";
    public static String  MYINFO = "Customer/MyInfo";
    public static String  RETURNORDERLIST = "Order/ReturnOrderList";
    public static String  RETURNORDER = "Order/ReturnOrder";
    public static String  PRODUCTTYPELISTNEW2 = "Shop/ProductTypeListNew2";
    public static String  MYCOUPONLISTNEW = "Coupon/MyCouponListNew";
    public static String  COUPONLISTNEW = "Coupon/CouponListNew";
    public static String  COUPONPRODUCT = "Home/CouponProduct";
    public static String  GETAMOUNT = "Customer/GetAmount";
    public static String  GETAMOUNTLISH = "Customer/GetAmountList";
    public static String  PROFITINFO = "Customer/GetProfitInfo";
    public static String  CUSTOMERSHIMING = "Authentication/CustomerShiming";
    /**
     * Unlike most entries here, this one is final. It is inlined into callers at compile time and
     * cannot be reassigned at runtime.
     */
    public static final String REAL_NAME_NOTIFY = "Authentication/RealNameNotify";
    public static String  FANS = "Shop/Fans";
    public static String  SCORELOG = "Customer/ScoreLog";
    /**
     * Also final, and the only path under the Alipay prefix.
     */
    public static final String AUTOPAY = "Alipay/UserAgreementSign";
    /**
     * Account paths for mobile login, user login, code sending, registration and mobile change all
     * sit under the Customer prefix.
     */
    public static String MOBILELOGIN = "Customer/MobileLogin";
    public static final String LOGOFF = "Customer/LogOff";
    public static String USERLOGIN = "Customer/UserLogin ";
    public static String SENDCODE = "Customer/SendCode";
    public static String REGSITER = "Customer/Regsiter";
    public static String CHANGEMOBILE = "Customer/ChangeMobile";
    public static String CUSTOMERSHIMINGCHECK = "Authentication/CustomerShimingCheck";
    public static String  APPFLOWPAY = "Order/AppFlowPay";
    public static String  GETTOTALPROFIT = "Customer/GetTotalProfit";
    /**
     * Each third-party login path has a matching bind path under Customer: WXLogin with WXBind,
     * QQLogin with QQBind, and DYLogin with DYBind. RemoveBind is the single path for unbinding.
     */
    public static String  WXLOGIN = "Customer/WXLogin";
    public static String  QQLOGIN = "Customer/QQLogin";
    public static String  DOUYINLOGIN = "Customer/DYLogin";
    public static String  WXOPENID = "Customer/WxOpenID";
    public static String  QQBIND = "Customer/QQBind";
    public static String  DOUYINBIND = "Customer/DYBind";
    public static String  WXBIND = "Customer/WXBind";
    public static String  REMOVEBIND = "Customer/RemoveBind";
    public static String APPPAYNEW = "Order/AppPayNew";
    public static String RECARDPAY = "Order/ReCardPay";
    public static String RECARDSAVE = "Recard/ReCardSave";
    public static String FLOWORDERZUPAY = "Order/FlowOrderZuPay";
    /**
     * Final like LOGOFF and AUTOPAY, so it is inlined into callers.
     */
    public static final String FLASHLOGIN = "Customer/FlashLogin";
    public static String DELLIULIANGKA = "FlowPrecious/DelLiuliangka";
    public static String RECARDSAVENEW = "ReCard/ReCardSaveNew ";
    /**
     * Holds the same path as CardApi.CARD_MONEY_IN, so both constants reach one server action.
     */
    public static String APPLIULIANGKAPAY = "Order/AppLiuliangkaPay";
    public static String RECARDEXPRESS = "ReCard/Express";
    public static String BACKFLOWSAVE = "FlowProduct/BackFlowSave";
    public static String EXPRESSCOMPANY = "FlowProduct/ExpressCompany";
    public static String RECARDLIST = "Recard/ReCardList";
    /**
     * This run of paths shares the Transfer prefix used by the card endpoints in CardApi.
     */
    public static String SHIMING = "Transfer/shiming";
    public static String CERTIFICATION = "Transfer/Certification";
    public static String GETSUBPERSON = "Customer/GetSubPerson";
    public static String ADDJIEBANG = "Transfer/AddJiebang";
    public static String CHECKJIKABANGDING = "Transfer/checkJikaBangding";
    public static String JIECHUBANGDING = "Transfer/jiechuBangding";
    public static String CHECKSHIMINGINFO = "Transfer/checkShimingInfo";
    public static String DIYUXIANZHI = "Transfer/checkDiyuXianzhi";
    /**
     * The sign-in log, score product, sign and score order paths share the Score prefix.
     * FLOWSCORELOG and ADSCORE below sit under Customer instead.
     */
    public static String SIGNLOG = "Score/SignLog";
    public static String SCOREPRODUCT = "Score/ScoreProduct";
    public static String SCORESIGN = "Score/ScoreSign";
    public static String SCOREORDERSAVE = "Score/ScoreOrderSave";
    public static String FLOWSCORELOG = "Customer/FlowScoreLog";
    /**
     * The only path under the Wx prefix. WXOPENID, WXLOGIN and WXBIND above sit under Customer.
     */
    public static String GETUNLIMITED = "Wx/GetUnlimited";
    public static String ADSCORE = "Customer/AdScore";
    public static String MINEKEFU = "System/Kefu";

}
