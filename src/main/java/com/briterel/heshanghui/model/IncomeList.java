/*
 * Holds one entry of IncomeModel's list, adding info and three int fields to the four fields it
 * shares with IncomeDetailsModel.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class IncomeList extends BaseModel {

    public String info;
    public int LogFrome;
    public float _amount;
    public String _CustomerName;
    public int _logstatus;
    public String _CreateDateVaule;
    public int LogType;
    public int LogMethod;

}
