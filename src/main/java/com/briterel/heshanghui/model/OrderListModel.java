/*
 * One order with its address, payment, delivery, return and status data, and its detail lines in
 * _order_detail. Money fields mix types: _orderamount and _returnamount are Strings, while
 * _payamount, _couponamount, _expressamount and _scoreamount are floats.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class OrderListModel extends BaseModel {
    public String _area;
    public String _mobile;
    public int _businessid;
    public String _kefuurl;
    public String _returnscore;
    public String _customerid;
    public int _showreturn;
    public int _province;
    public String _returnamount;
    /**
     * Status fields are ints, so a missing value reads 0 and cannot be told apart from a real 0.
     */
    public int _orderstatus;
    public float _couponamount;
    public String _returnremark;
    public String _expresstype;
    public int _isreturn;
    public String _logpic;
    public String _expressdate;
    public String _paydatevalue;
    public float _expressamount;
    public int _paystatus;
    public String _businessname;
    public String _area_name;
    public String _orderid;
    public String _adrdetail;
    public String _orderno;
    public String _orderamount;
    public String _paydate;
    public float _scoreamount;
    public int _mainorderid;
    public String _contact;
    public String _province_name;
    public String _city_name;
    public int _returnstatus;
    public int _isevaluate;
    public String _businesspic;
    public String _expressname;
    public String _postcode;
    public String _expresscode;
    public String _city;
    public String _paymetnodvalue;
    public String _couponid;
    public String _paymetnod;
    public String _finishdate;
    public String _finishdatevalue;
    public int _ordercount;
    public String _remark;
    public String _createdate;
    public String _createdatevalue;
    public float _payamount;

    /**
     * BusinessID and _businessid are separate int fields, and setting one does not update the
     * other.
     */
    public int BusinessID;
    public List<OrderDetailModel> _order_detail;

}
