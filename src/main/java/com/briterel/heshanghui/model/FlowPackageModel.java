/*
 * Holds one package option with an isSelect flag; the days field is a String while the price field
 * is a float.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class FlowPackageModel extends BaseModel {

    public boolean isSelect;
    public String _flowpackagedays;
    public String _flowpackagename;
    public float _flowpackageprice;
    public String _flowproductid;

}
