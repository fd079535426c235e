/*
 * One cart group: a BusinessModel, CartList lines and CouponList entries, plus isSelect, which
 * starts false.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class NewCartList extends BaseModel {
    public BusinessModel Bussiness;
    public List<CartList> CartList;
    public List<CouponListModel> CouponList;
    public boolean isSelect=false;
}
