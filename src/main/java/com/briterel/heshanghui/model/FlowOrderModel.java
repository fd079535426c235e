package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 订单详情实体类
 * <p>
 * string _floworderid	订单ID
 * string _floworderno	订单编号
 * int _paystatus	支付状态，0待支付，1已支付
 * int _paymethod	支付方式，0微信，1余额
 * string _paymethodvalue	支付方式值
 * string _paydate1value	支付时间
 * string _paydate2value	支付回单号
 * string _expiredatevalue	到期时间值
 * string _expiretips	预计到期天数说明，如：您租赁的设备预计还剩29天到期
 * string _backdatevalue	设备退回时间
 * int _renewstatus	续租状态，0未发起，1已发起
 * string _devicestatus	设备状态
 * string _expresscode	租赁快递单号
 * string _expressdatevalue	租赁寄出时间
 * int _returnstatus	退货申请状态，0未发起，1已发起
 * string _returnexpresscode	归还快递单号
 * int _isbroken	是否设备损坏，0否，1是
 * string _brokenvalue	设备损坏描述
 * float _brokenprice	设备赔偿费用
 * string _returnremark	归还申请备注
 * string _returnprice	归还申请消费金额
 * float _price	商品总金额
 * float _payamount	实付金额
 * string _remark	备注，这里是到期提醒说明，如：您还有3天就到期了，模板参考您租赁的设备预计还剩29天到期，到期将锁机，不能使用，请在到期前及时续租
 * int _orderstatus	订单状态，可取消订单=1，可支付=2，可确认收货（取消）=3，可申请归还=4，可续租=5，待发货=6，待取消=7
 * string _activedatevalue	激活日期值
 * string _ssid	SS服务器订单ID
 * string _customerid	客户ID
 * string _createdatevalue	创建时间
 * string _productname	产品名
 * string _flowproductid	产品ID
 * string _flowproductpic	产品图片
 * string _addressid	默认收货地址ID
 * string _contact	联系人
 * string _mobile	联系电话
 * string _province_name	省
 * string _city_name	市
 * string _area_name	区域
 * string _adrdetail	详细地址
 * List<FlowPackageModel> _flowpackage	购买套餐
 * class FlowPackageModel
 * string _flowpackagedays;
 * string _flowpackagename;
 * float _flowpackageprice;
 * string _flowproductid;
 */

public class FlowOrderModel extends BaseModel {

    /**
     * Field names must stay exactly as declared, underscores included; the list above covers most
     * of them but not all.
     */
    public String _floworderid;
    public String _floworderno;
    public int _paystatus;
    public int _paymethod;
    public String _paymethodvalue;
    public String _paydate1value;
    public String _paydate2value;
    public String _expiredatevalue;
    public String _expiretips;
    public String _backdatevalue;
    public int _renewstatus;
    public String _devicestatus;
    public String _expresscode;
    public String _expressdatevalue;
    /**
     * _zupaystatus is not in the list above; like _paystatus, it is an int.
     */
    public int _zupaystatus;
    public int _returnstatus;
    /**
     * _refundmethod is not in the list above and reads 0 when unset.
     */
    public int _refundmethod;
    public String _returnexpresscode;
    public String _returnexpressname;
    public int _isbroken;
    public String _brokenvalue;
    public float _brokenprice;
    public String _returnremark;
    /**
     * _returnprice is a String, though _price and _payamount beside it are floats, so parse it
     * before any arithmetic.
     */
    public String _returnprice;
    public float _price;
    public float _payamount;
    public String _remark;
    /**
     * _orderstatus holds one code at a time, so an order shows a single action state.
     */
    public int _orderstatus;
    public String _activedatevalue;
    public String _ssid;
    public String _customerid;
    public String _createdatevalue;
    public String _productname;
    public String _flowproductid;
    public String _flowpackageid;
    public String _flowproductpic;
    public String _addressid;
    public String _contact;
    public String _mobile;
    /**
     * The province, city and area codes sit beside the matching name fields; the list above names
     * only the _name set.
     */
    public String _province;
    public String _city;
    public String _area;
    public String _province_name;
    public String _city_name;
    public String _area_name;
    public String _adrdetail;
    /**
     * _flowpackage stays null until assigned and may also be empty.
     */
    public List<FlowPackageModel> _flowpackage;
    public String _zhifubaoid;
    public String _videourl;
    /**
     * _calcamount is a float here but a String in FlowProductModel, so copying between them needs
     * a conversion.
     */
    public float _calcamount;
    public String _calctype;
    public String _notification;
    public String _isdefault;
    public String _applydatevalue;
    /**
     * _days and _payprice are Strings, unlike the numeric _price and _payamount.
     */
    public String _days;
    public String _payprice;
    public String _returndatevalue;

}
