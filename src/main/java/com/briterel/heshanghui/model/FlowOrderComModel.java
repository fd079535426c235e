/*
 * Bundles one AddressModel, one FlowProductModel and a list of FlowPackageModel, and any of them
 * may be null until assigned.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class FlowOrderComModel extends BaseModel {

    public AddressModel Address;
    public FlowProductModel FlowProduct;
    public List<FlowPackageModel> FlowPackage;


}
