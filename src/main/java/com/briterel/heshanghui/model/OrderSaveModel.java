/*
 * Order amounts as floats, a String OrderID and an int _mainorderid, plus _refundmethod and Day.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class OrderSaveModel extends BaseModel {
    public float BrokeAmount;//": "0.01", 佣金
    public float Amount;//": "0.01", 实际支付金额
    public int _refundmethod;
    public String Day;
    public String OrderID;
    public int _mainorderid;
}
