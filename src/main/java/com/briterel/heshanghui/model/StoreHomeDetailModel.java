/*
 * Store home data: menu entries, the business, products, ad pictures and an int IsFans flag.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class StoreHomeDetailModel extends BaseModel {
    public List<StoreHomeMenuModel> MenuList;
    public BusinessModel Business;
    public List<HomeGoodsModel> ProductList;
    public List<HomeAdPicList> AdPicList;
    public int IsFans;
}
