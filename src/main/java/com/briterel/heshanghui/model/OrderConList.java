/*
 * Bundles a list of BusinessModel entries with a list of SkuListModel2 entries.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class OrderConList extends BaseModel {

    public List<BusinessModel> BusinessList;
    public List<SkuListModel2> SkuList;
}
