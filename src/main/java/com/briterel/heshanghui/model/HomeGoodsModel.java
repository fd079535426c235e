package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * string	_productid	产品ID
 * string	_productname	产品名称
 * string	_content	产品广告语
 * float	_price	价格
 * int	_businessid	商铺ID
 * string	_businessname	商铺名
 * string	_picpath	图片
 * int	_showcount	显示数量
 * float	_oprice	原价
 * int	_newcustomer	是否新会员专享
 * string	_vicename	供应商名
 * string	_protospec	规格
 * int	_ishot	是否热销
 * int	_isseckill	是否秒杀商品
 * int	_isrecommend	设置为小编推荐
 * string	_skulist	型号选择
 * List< TagModel >_activitytags	活动标签
 * int	_isdeleted	是否删除,0正常，1删除
 * string	_createdate	创建时间
 * int	_id	Id
 * int	pid	父级Id
 * string typevalue	菜单名称
 * int	_typeid	分类ID
 * int	_sort	排序
 */

public class HomeGoodsModel extends BaseModel {
    /**
     * Its fields match LikeProductModel one for one, with the same types, so a change to one is
     * likely needed in the other.
     */
    public String _productid;
    public String _productname;
    public float _price;
    public float _oprice;
    public int _showcount;
    /**
     * _showname is not in the list above; it sits next to _showcount.
     */
    public String _showname;
    public String _picpath;
    public String _vicename;
    public int _businessid;
    public String _businessname;
    public String _content;
    public int _typeid;
    public String _protospec;
    public String _skulist;
    public int _newcustomer;
    public int _ishot;
    public int _isseckill;
    public int _isrecommend;
    public int _sort;
    /**
     * _isdeleted is an int here, 0 or 1 by the list above, while other models hold it as a String.
     */
    public int _isdeleted;
    public String _createdate;
    public int _id;
    public int pid;
    public String typevalue;
    /**
     * _activitytags stays null until assigned.
     */
    public List<TagModel> _activitytags;
}
