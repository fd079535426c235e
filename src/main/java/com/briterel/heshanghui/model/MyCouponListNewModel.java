/*
 * Pairs a list of CouponListModel entries with a single BusinessModel held in Bussiness.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class MyCouponListNewModel extends BaseModel {
    public List<CouponListModel> CouponList;
    public BusinessModel Bussiness;
}
