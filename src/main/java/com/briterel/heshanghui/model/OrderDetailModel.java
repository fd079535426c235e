/*
 * One order line with product, SKU, price and return fields; _qty is a String, so any numeric use
 * needs a parse first.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 订单详情
 */
public class OrderDetailModel extends BaseModel {

    public String _orderid;
    public String _skuname;
    public String _productname;
    public String _productpic;
    public int _returnmethod;
    public String _returnqty;
    public String _returnvalue;
    public String _detailid;
    public String _skuid;
    public float _disprice;
    public int _isevaluate;
    public String _qty;
    public float _price;
    public String _productid;
    public String _businessid;
    public List<EvaluateListModel> _evaluate;
    public boolean isSelect=false;
    /**
     * selectCount starts at 1 and isSelect at false, and nothing here ties selectCount to _qty.
     */
    public int selectCount=1;
}
