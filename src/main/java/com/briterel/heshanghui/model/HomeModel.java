package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * Class HomeModel
 * List<HomeAdPicList>AdPicList	广告列表
 * List<HomeAdPicList> CAdPicList	移动套餐
 * List<HomeAdPicList> NewAdPicList	头部广告图片列表
 * CustomerAdPicModel AdPic	会员中心的头部广告图片
 * CustomerAdPicModel NewAdPic	会员中心
 * List< HomeMenuModel>MenuList	首页菜单类
 * List< HomeSeckillModel>SecKillJsonList	限时秒杀标题类
 * List< HomeGoodsModel>HotProductList	热销商品
 */

public class HomeModel extends BaseModel {
    /**
     * CartCount reads 0 when unset, and every list below stays null until assigned.
     */
    public int CartCount;
    public CustomerAdPicModel AdPic;
    public CustomerAdPicModel NewAdPic;
    /**
     * NewCustomerAdPic is not in the list above, and neither are RemProductList, ProductTypeList
     * nor CouponList.
     */
    public CustomerAdPicModel NewCustomerAdPic;
    public List<HomeAdPicList> AdPicList;
    public List<HomeAdPicList> CAdPicList;
    public List<HomeAdPicList> NewAdPicList;
    public List<HomeMenuModel> MenuList;
    public List<HomeSeckillModel> SecKillJsonList;
    public List<HomeGoodsModel> HotProductList;
    public List<HomeGoodsModel> RemProductList;
    public List<ProductTypeModel> ProductTypeList;
    public List<CouponListModel> CouponList;

}
