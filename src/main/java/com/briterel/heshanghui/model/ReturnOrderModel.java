/*
 * One return request with type, reason, amounts, dates, status and express data. Field names match
 * the keys in the sample payload above, where the object sits under a ReturnOrder key, the same
 * name as the field in ReturnOrderListModel. Some sample keys, such as _returnstep and _orderno,
 * have no field in this class.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * {"ReturnOrder":{"_picpaths":"","_returnid":"AA8F44F83E072C1C63E23E214FA76442","_returnstep":"提交申请",
 * "_returntype":"仅退款","_reason":"xxzx ","_ordercoupon":"","_orderscore":0,"_orderno":"10005",
 * "_orderid":"01038F8EDCA0EA5BE33FBC81BC7BC374","_applyamount":10,"_createdatevalue":"2017-05-04",
 * "_auditdatevalue":"","_returnno":"588258","_orderamount":10,"_remark":"","_returndatevalue":"",
 * "_returnstatus":0,"_returnmethod":0,"_kefuurl":"http://kefu.example/","_returnvalue":"",
 * "_expresscode":"","_expressname":"","_expresstype":""}}
 */

public class ReturnOrderModel extends BaseModel {
    /**
     * _picpaths:
     * _returnid:9670ADFFCB490C35DEB991DF1CFD0ED6
     * _returntype:仅退款
     * _reason:不喜欢
     * _ordercoupon:
     * _orderscore:0
     * _orderno:10006
     * _orderid:01038F8EDCA0EA5BE33FBC81BC7BC374
     * _applyamount:10.00
     * _createdatevalue:2017-04-27 18:25:08
     * _auditdatevalue:
     * _returnno:504209
     * _orderamount:10.00
     * _remark:
     * _returndatevalue:
     * _returnstatus:0
     * _returnmethod:0
     * _kefuurl:
     * _returnvalue:
     */

    public String _picpaths;
    public String _returnid;
    public String _returntype;
    public String _reason;
    public String _ordercoupon;
    public String _orderscore;
    public String _orderid;
    /**
     * Amounts are floats and keep no text formatting, so 10.00 and 10 hold the same value, 10.0.
     */
    public float _applyamount;
    public String _createdatevalue;
    public String _auditdatevalue;
    public String _returnno;
    public float _orderamount;
    public String _remark;
    public float _returnamount;
    public String _returndatevalue;
    /**
     * _returnstatus and _returnmethod are ints whose sample value is 0, which is also what they
     * read when unset.
     */
    public int _returnstatus;
    public int _returnmethod;
    public String _kefuurl;
    public String _returnvalue;
    public String _expresscode;
    public String _expressname;
    public String _expresstype;
}
