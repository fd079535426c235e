package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ParamsModel extends BaseModel {

    /**
     * _proparamsid : 1
     * _content : 商品高度 110-120米
     * _title : 产品属性：
     */


    public String _content;
    /**
     * The sample shows a title such as 产品属性： with content 商品高度 110-120米.
     */
    public String _title;
    public int _proparamsid;
}
