/*
 * Holds thirteen public String fields on top of BaseModel, read and written directly by callers;
 * there is no logic, so each value stays null until something assigns it.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SystemInfoModel extends BaseModel {
    public String _liulianbaoshiming;
    public String _liuliangbaoshuoming;
    public String _liuliankashiming;
    public String _liuliankachongzhi;
    public String _liuliangchongzhi;
    public String _recardpic1;
    public String _recardpic2;
    public String _recardpic3;
    public String _returncontact;
    public String _returnmobile;
    public String _returnaddress;

    public String _llbxieyi;
    public String _logoff;
}
