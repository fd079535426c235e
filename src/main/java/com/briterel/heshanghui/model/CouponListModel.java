/*
 * Holds one coupon entry with ids and counts as ints, amounts as floats and dates as Strings, and
 * no logic links them.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CouponListModel extends BaseModel {

    public String _getcoupontype;
    public int _mycount;
    /**
     * It is set to false explicitly, which matches the default, so an object with no assignment
     * reads as false.
     */
    public boolean _isgeted=false;
    public int _couponid;
    public String _couponname;
    public String _picpath;
    public int _usertype;
    public int _coupontype;
    public String _coupontypevalue;
    public float _amount;
    public float _needamount;
    public int _num;
    public int _couponcount;
    public int _getcount;
    public String _usercustomer;
    public String _isdeleted;
    /**
     * Date fields come in pairs, such as _getdate1 and _getdatevalue1, both Strings, and nothing
     * here derives one from the other.
     */
    public String _getdate1;
    public String _getdatevalue1;
    public String _getdate2;
    public String _getdatevalue2;
    public String _usedate1;
    public String _usedatevalue1;
    public String _usedate2;
    public String _usedatevalue2;
    public String _createdate;
    public String _createdatevalue;
    public String _content;

}
