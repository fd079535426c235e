package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ProductDetailModel extends BaseModel {

    /**
     * _isdeleted : 1
     * _productid :
     * _productname :
     * _content :
     * _picpath :
     * _businessid :
     * _share :
     * _deliveryperiod :
     * _showcount :
     * _price :
     * _sort :
     * _headerpic :
     * _typeid :
     * _ishot :
     * _startdate :
     * _enddate :
     * _shareurl :
     * _sharedesc :
     * _sharevalue :
     * _productpic : []
     * _protospec : [{"_specification":[],"ID":"","_productid":"","_title":"","_ptsid":"","_specificationtypeid":"","CREATEDATE":"","ISDELETED":""}]
     * _proparams : [{"_proparamsid":0,"_content":"","_title":""}]
     * _prosharepic : [{"_productsharepicid":"","_productsharepicpath":"","_productid":""}]
     * _coupon : [{"_couponid":"","_businessid":"","_title":"","_desc":"","_type":"","_money":"","_value":"","_minvalue":"","_accumlog":""}]
     * _evaluate : [{"_evaluateid":"","_evaluatevalue":"","_orderid":"","_evaluatetype":"","_content":"","_sort":"","_businessid":"","_headpic":"","_nickname":"","CREATEDATE":123}]
     * _skulist : [{"PRODUCTID":"","SKUNAME":"","BASEPRICE":"","ISDEFAULT":"","COUNT":"","ID":"","SORT":"","CREATEDATE":"","ISDELETED":""}]
     * ISRECOMMEND :
     * ISDELETED :
     * VICENAME :
     * TYPEID :
     * BUSINESSID :
     * CREATEDATE :
     * SORT :
     * ISHOT :
     */

    public int _isdeleted;
    /**
     * In the sample _isdeleted is 1, so it should not be read on its own as meaning the product
     * was removed.
     */
    public String _productid;
    public String _productname;
    public String _content;
    public String _picpath;
    /**
     * Several header fields from the sample (_businessid, _sort, _ishot, _typeid, _headerpic) are
     * absent; only the upper-case variants such as BUSINESSID are kept, all as strings.
     */
    public float _share;
    public int _deliveryperiod;
    public int _showcount;
    public float _price;
    public String _startdate;
    public String _enddate;
    public String _shareurl;
    public String _sharedesc;
    public String _sharevalue;
    public float _vipprice;
    /**
     * _iscollect starts at 0 when the response leaves it out.
     */
    public int _iscollect=0;
    public int _isvip;
    public int _issec;
    public String _evaluatecount;

    public String ISRECOMMEND;
    public String VICENAME;
    public String TYPEID;
    public String BUSINESSID;
    public String CREATEDATE;
    public String SORT;
    public String ISHOT;
    public String TypeVaule;
    public BusinessModel _business;
    public float _oprice;
    public String _videourl1;
    /**
     * Nested lists each map to their own model; a missing list stays null rather than empty.
     */
    public List<ProductPicModel> _productpic;
    /**
     * ID :
     * _productid :
     * _title :
     * _ptsid :
     * _specificationtypeid :
     * CREATEDATE :
     * ISDELETED :
     * _specification : []
     */

    public List<ProToSpecModel> _protospec;
    /**
     * _productsharepicid :
     * _productsharepicpath :
     * _productid :
     */

    public List<SharePicModel> _prosharepic;
    /**
     * _proparamsid : 0
     * _content :
     * _title :
     */

    public List<ParamsModel> _proparams;
    /**
     * _couponid :
     * _businessid :
     * _title :
     * _desc :
     * _type :
     * _money :
     * _value :
     * _minvalue :
     * _accumlog :
     */

    public List<CouponListModel> _coupon;
    /**
     * _evaluateid :
     * _evaluatevalue :
     * _orderid :
     * _evaluatetype :
     * _content :
     * _sort :
     * _businessid :
     * _headpic :
     * _nickname :
     * CREATEDATE : 123
     */

    public List<EvaluateListModel> _evaluate;
    /**
     * PRODUCTID :
     * SKUNAME :
     * BASEPRICE :
     * ISDEFAULT :
     * COUNT :
     * ID :
     * SORT :
     * CREATEDATE :
     * ISDELETED :
     */

    public List<SkuListModel> _skulist;
}
