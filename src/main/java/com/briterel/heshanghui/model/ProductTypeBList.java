/*
 * Bundles product type groups, one CustomerAdPicModel in AdPic and a list of HomeGoodsModel in
 * ProductList.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ProductTypeBList extends BaseModel {
    public List<ProductTypeList> ProductTypeJson;
    public CustomerAdPicModel AdPic;
    public List<HomeGoodsModel> ProductList;

}
