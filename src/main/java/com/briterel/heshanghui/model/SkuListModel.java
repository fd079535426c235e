/*
 * One SKU with two naming styles side by side: upper-case fields such as BASEPRICE and COUNT, and
 * underscore fields such as _price, _memberprice and _qty. Prices are floats, COUNT is a String
 * and _qty is an int, and spec values come as a list of Speclist.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 属性
 */
public class SkuListModel extends BaseModel {

    /**
     * PRODUCTID :
     * SKUNAME :
     * BASEPRICE :
     * ISDEFAULT :
     * COUNT :
     * ID :
     * SORT :
     * CREATEDATE :
     * ISDELETED :
     */

    public String PRODUCTID;
    public String SKUNAME;
    public float BASEPRICE;
    public String ISDEFAULT;
    public String COUNT;
    public String ID;
    public String SORT;
    public String CREATEDATE;
    public String ISDELETED;
    public float _oprice;
    public int _qty;
    public float _price;
    public float _memberprice;
    public String _skuid;
    public String _picpath;
    public List<Speclist> _speclistjsonvalue;
}
