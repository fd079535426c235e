/*
 * Declares the same fields with the same names and types as HomeGoodsModel, but the two classes
 * are unrelated, so one cannot be assigned to the other and copying must go field by field; lists
 * and Strings start null and numbers start at 0.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class LikeProductModel extends BaseModel {

    public String _productid;
    public String _productname;
    public String _content;
    public float _price;
    public float _oprice;
    public String _protospec;
    public String _picpath;
    public String _vicename;
    public int _businessid;
    public String _businessname;
    public int _showcount;
    public String _showname;
    public int _typeid;
    public int _sort;
    public int _isdeleted;
    public String _createdate;
    public int pid;
    public String typevalue;
    public int _isrecommend;
    public int _ishot;
    public int _isseckill;
    public int _newcustomer;
    public String _skulist;
    public int _id;
    public List<TagModel> _activitytags;

}
