/*
 * Holds one address record as twelve public String fields with no logic, and each field is null
 * until assigned.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class AddressModel extends BaseModel {

    public String _addressid;
    public String _customerid;
    public String _contact;
    public String _mobile;
    public String _province;
    public String _city;
    public String _area;
    public String _province_name;
    public String _city_name;
    public String _area_name;
    public String _adrdetail;
    /**
     * This is a String, not a boolean, so any check on it must compare text.
     */
    public String _isdefault;

}
