/*
 * Groups one BusinessModel with a SKU list, coupon fields and several float amounts; no method
 * here ties the amounts together.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.io.File;
import java.util.List;

public class BusinessList extends BaseModel {
    public BusinessModel Business;
    public List<SkuListModel2> SkuList;
    public int _customercouponid;
    public String _llbid;
    /**
     * This is a File object rather than a path String, and it stays null until set.
     */
    public File llbImgFile;
    public String CommonCoupon;
    public List<MyCouponModel> CustomerCouponList;
    public float realMoney;
    public float BusinessAmount;
    public float ExpressPrice;
    public float _amount;
    public String Remark;
}
