/*
 * The SKU shape that OrderConList.SkuList holds, with field names that match the sample above.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class SkuListModel2 extends BaseModel {
    /**
     * _price : 5.00
     * _baseprice : 5
     * _createdate :
     * _sort : 1
     * _skuid : 793D891D375765135A26F7280BB32DA2
     * _id :
     * _skuname : 好
     * _productname : 鲍尔斯
     * _qty : 0
     * _count : 2
     * _productid : DEF362C96E1C324E3767392CD91D2B10
     * _picpath : /Uploads/ProductList/content_1491902386352_14919023870133_11789358888500_868.jpg
     * _speclistjsonvalue : [{"SPECIFICATIONID":"regd_1493282236975_14932822487654_7300291376507_v1","_specificationname":"口味","_specificationvalue":"巧克力"}]
     */

    public float _price;
    /**
     * _price is a float but _baseprice is a String, so the sample values 5.00 and 5 are held as
     * 5.0 and "5".
     */
    public String _baseprice;
    public String _createdate;
    public String _sort;
    public String _skuid;
    public String _id;
    public String _skuname;
    public String _productname;
    public int _qty;
    public int _count;
    public String _productid;
    public String _picpath;
    public int _isarea;
    /**
     * _isdefault and _isdeleted are floats, so they read 0.0 when unset.
     */
    public float _isdefault;
    public float _isdeleted;
    public String pid;

    /**
     * Sample entries also carry _specificationname and _specificationvalue, but Speclist declares
     * only SPECIFICATIONID.
     */
    public List<Speclist> _speclistjsonvalue;

}
