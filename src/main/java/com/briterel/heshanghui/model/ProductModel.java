package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * 商品
 */
public class ProductModel extends BaseModel {

    /**
     * ProductName : 红富士苹果
     * Content : <p>
     *     <img src="/Uploads/ProductList/content_1487932839198_14878668952430_642.jpg" title="供应链管理.jpg" alt="供应链管理.jpg"/>
     *     </p>
     *     <p> </p>
     * SaleCount : 0
     * ProPrice : 0.0
     * Qty : 0
     * Score : 0
     * UseScore : 0
     * IsDeleted : 0
     * CreateUser : 商家
     * UpdateUser : sample_user
     * TypeID : CA60C2AC76C6B511484154A784330F73
     * IsHot : 1
     * IsRecommend : 1
     * Sort : 16
     * IsBusiness : 1
     * _productname : 红富士苹果
     * _price : 0.01
     * _productid : 44D9C57B11F27F030779AC4EC9B07144
     * _headpic : /Uploads/ProductList/content_1490347382382_14903473771113_247.pic_hd.jpg
     * _vicename : ( 会员价0.01 )
     * _skuname : 17
     * _picpath : /Uploads/ProductList/content_1490347382382_14903473771113_247.pic_hd.jpg
     * specification :
     */

    public String _productid;
    /**
     * Mixes lower-case underscore fields and PascalCase fields, since both appear in the sample
     * response; each one is read only under its exact name.
     */
    public String _productname;
    public String _picpath;
    public String _headpic;
    public String _vicename;
    public String _skuname;
    public String specification;
    public int _section;
    public float _price;
    public float ProPrice;
    /**
     * Content carries HTML markup with relative image paths.
     */
    public String Content;
    public int SaleCount;
    public int Qty;
    public int Score;
    public int UseScore;
    public int IsDeleted;
    public String CreateUser;
    public String UpdateUser;
    public String TypeID;
    public int _isseckill;
    public int IsHot;
    public int IsRecommend;
    public int Sort;
    public int IsBusiness;
    public int _secstatus;
    public int _newcustomer;
    public String _secstatusvalue;
    /**
     * _secstatus and _secstatus1 are separate ints; _secstatusvalue carries the text form.
     */
    public int _secstatus1;
    /**
     * ShowNext and isSelect are booleans; isSelect is local selection state, false by default.
     */
    public boolean ShowNext;
    public boolean isSelect=false;
}
