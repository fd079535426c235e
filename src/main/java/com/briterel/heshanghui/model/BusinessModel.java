/*
 * Holds one business record, with its rating fields as floats and its product entries in a nested
 * list.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class BusinessModel extends BaseModel {

    public int _businessid;
    public String _businessname;
    public String _logpic;
    public String _businesspic;
    public float _evaluate;
    public float _favorable;
    public float _evaluatecount;
    public String _fans;
    public String _createdate;
    public String _qiyezizhi;
    public String _createdatevalue;

    public String _zizhi;
    public String _kefuurl;

    /**
     * This list is null until assigned, so callers must check it before iterating.
     */
    public List<ProductList> _productlist;

}
