package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ProductList extends BaseModel {


    /**
     * _vicename : 多种耳套 挂钩不伤皮肤 带来远方不一样口罩
     * _productname : 日本新款纯植物可水洗裸妆立刻后KF94四层防pm2.5口罩雾霾透气工业风
     * _content :
     * _businessname :
     * _logpic : /Uploads/BusinessInfo/content_1497416782076_14974165201568_15097768952316_774.png
     * _picpath : /Uploads/ProductList/content_1497411306450_14974111535837_28852411387134_873.jpg
     * _price : 0.01
     * _oprice : 0.01
     * _productid : 3FF241758DF048E8B5C5977A2D04836F
     * _showcount : 1
     * _isdeleted : 1
     * _sort : 130
     * _isseckill : 0
     * _isrecommend : 0
     * _ishot : 0
     * _newcustomer : 0
     * _businessid : 1
     * _typeid : 2
     * _protospec : null
     * _skulist : null
     * _activitytags : [{"_showname":"每满100减10"},{"_showname":"满100赠送积分"},{"_showname":"满100使用优惠券"}]
     */
    public String _skulist;
    /**
     * _skulist and _protospec are strings here, and the sample shows both as null, unlike the list
     * types in ProductDetailModel.
     */
    public String _vicename;
    public String _productname;
    public String _content;
    public String _businessname;
    public String _logpic;
    public String _picpath;
    /**
     * Flags such as _isseckill and _ishot are ints, 0 or 1 in the sample.
     */
    public int _isseckill;
    public float _price;
    public float _oprice;
    public String _productid;
    public int _showcount;
    public int _isdeleted;
    public int _sort;
    public int _isrecommend;
    public int _ishot;
    public int _newcustomer;
    public int _businessid;
    public int _typeid;
    public String _protospec;
    public String _showname;
    /**
     * Activity tags, such as 每满100减10, shown on the product card.
     */
    public List<TagModel> _activitytags;
    /**
     * typevalue is used for grouping products under recommended categories.
     */
    public String typevalue;/**做推荐分类使用的*/
    public List<CouponListModel> _coupon;
}
