package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class MyBusinessList extends BaseModel {

    /**
     * _businessname : 商家名字1
     * _qiyezizhi : 企业资质
     * _zizhi : 食品资质
     * _businesspic : 商家图片
     * _logpic : 商标图片
     * _fans : 关注度
     * _createdatevalue : 开业时间
     * _businessid : 商家id
     * _productlist : []
     * _evaluate : 4
     * _favorable : 75
     */

    public String _businessname;
    /**
     * Every field keeps its server name, so renaming one would leave it unfilled when the response
     * is read.
     */
    public String _qiyezizhi;
    public String _zizhi;
    public String _businesspic;
    public String _logpic;
    public String _fans;
    public String _createdate;
    public String _createdatevalue;
    public int _businessid;
    /**
     * Ratings are floats; the sample shows _evaluate 4 and _favorable 75.
     */
    public float _evaluate;
    public float _evaluatecount;
    public float _favorable;
    public List<ProductList> _productlist;
    /**
     * Local edit-mode flag, false by default and not part of the server data.
     */
    public boolean isedit = false;
}
