/*
 * Pairs one ProductTypeModel with a List of further ProductTypeModel entries.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ProductTypeList extends BaseModel {
    public List<ProductTypeModel> List;
    public ProductTypeModel ProductType;
}
