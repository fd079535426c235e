/*
 * Holds one collected product entry plus an isEdit flag that starts false.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CollectListModel extends BaseModel {

    public boolean isEdit;
    public float _oprice;
    public float _price;
    public String _collectid;
    public String _customerid;
    /**
     * This is a String here, whereas HomeGoodsModel declares _isdeleted as an int.
     */
    public String _isdeleted;
    public String _productid;
    public String _productname;
    public String _productpic;
    public int _showcount;
    public String _vicename;
    public String _createdate;

}
