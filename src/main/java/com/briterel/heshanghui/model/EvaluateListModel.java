/*
 * Holds fifteen String fields for one evaluation entry, with no logic.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class EvaluateListModel extends BaseModel {

    public String _evaluateid;
    public String _customerid;
    public String _customername;
    public String _customerpic;
    public String _productid;
    public String _productname;
    public String _skuid;
    public String _skuname;
    /**
     * _star is a String, so numeric use needs parsing, and parsing a null or non-numeric value
     * throws.
     */
    public String _star;
    public String _content;
    public String _orderid;
    public String _isdeleted;
    public String _picpath;
    public String _createdate;
    public String _createdatevalue;

}
