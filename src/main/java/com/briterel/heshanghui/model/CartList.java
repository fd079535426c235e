/*
 * Holds one cart entry along with an isSelect flag that starts false.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CartList extends BaseModel {
    public boolean isSelect = false;

    /**
     * Qty is a String while _qty is an int, and nothing here keeps the two in step.
     */
    public String Qty;
    public String _cartid;
    public int _count;
    public String _customerid;
    public float _price;
    public String _productid;
    public String _productname;
    public String _productpic;
    public int _qty;
    public String _skuid;
    public String _skuname;

}
