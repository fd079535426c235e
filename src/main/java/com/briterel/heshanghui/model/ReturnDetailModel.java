/*
 * One returned product line whose field names match the sample above; every field is a String,
 * numbers included.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ReturnDetailModel extends BaseModel {

    /**
     * _returndetailid:64428668DB57975DD1145E8BEBDE4273
     * _detailid:2EF3305C4E95BE63E9D34A8440FBAB6C
     * _orderid:01038F8EDCA0EA5BE33FBC81BC7BC374
     * _productname:绿萝
     * _skuname:绿萝
     * _productid:85C1348043573CBB073CB8A294FB5627
     * _skuid:09539D3FD5E4CA62C8910A11B82D4093
     * _qty:5
     * _returnid:50A4024BAA1C86286C064F8A7E6C2508
     * _price:10.00
     * _detailstatus:0
     * _picpath:/Uploads/ProductList/content_1493202836128_14932027998192_3127604082977_936.jpg
     */

    public String _returndetailid;
    public String _detailid;
    public String _orderid;
    public String _productname;
    public String _skuname;
    public String _productid;
    public String _skuid;
    /**
     * _qty and _price hold numeric text, so a line total needs parsing first: "5" and "10.00" give
     * 5 * 10.0 = 50.0.
     */
    public String _qty;
    public String _returnid;
    public String _price;
    public String _detailstatus;
    public String _picpath;
}
