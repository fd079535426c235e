/*
 * Holds one product entry; _price and _share are floats, but _calcamount is a String, so
 * arithmetic on it needs parsing first.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class FlowProductModel extends BaseModel {

    public String _id;
    public String _flowproductid;
    public String _productname;
    public String _content;
    public String _calcamount;
    public String _calctype;
    public String _picpath;
    public float _price;
    public String _picpath2;
    public float _share;


}
