/*
 * One customer coupon entry: ids, an int _canuse flag, and the full CouponListModel in _coupon.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class MyCouponModel extends BaseModel {
    public int _customercouponid;
    public String _couponid;
    public int _canuse;
    public CouponListModel _coupon;

}
