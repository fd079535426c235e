/*
 * Data for confirming an order: an address, BusinessList entries, a String Score and a float
 * OrderAmount.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class OrderConfirmModel extends BaseModel {
    public AddressModel Address;
    public String Score;//": "0", 可用积分
    public float OrderAmount;//": "41.20", 可用优惠券金额
    public List<BusinessList> BusinessList;
}
