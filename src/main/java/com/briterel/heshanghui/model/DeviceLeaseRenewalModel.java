/*
 * Holds a renewal request with the order id as a String, a package id as an int and a float
 * amount.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class DeviceLeaseRenewalModel extends BaseModel {
    public String _floworderid;
    //续租套餐ID
    public int FlowOrderPackageID;
    public float Amount;
}
