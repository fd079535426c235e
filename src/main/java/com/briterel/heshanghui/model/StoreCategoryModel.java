/*
 * One SotreTypeModel in ProductType, plus a List of SotreTypeModel entries.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class StoreCategoryModel extends BaseModel {
    public SotreTypeModel ProductType;
    public List<SotreTypeModel> List;
}
