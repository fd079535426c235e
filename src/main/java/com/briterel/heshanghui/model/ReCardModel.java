/*
 * One record with card numbers, contact details, address names and status, mostly held as Strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ReCardModel extends BaseModel {
    public String _adrdetail;
    public String _cardno;
    /**
     * _orderstatus is an int and OrderStatus is a String; the two are separate fields, and nothing
     * here keeps them in step.
     */
    public int _orderstatus;
    public String OrderStatus;
    public String _contact;
    public String _orderstatusvalue;
    public String _city_name;
    public String _info;
    public String _createdatevalue;
    public String _mobile;
    public String _recardid;
    public String _province_name;
    public String _area_name;
    public String _recardno;
}
