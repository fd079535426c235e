/*
 * Holds four fields that IncomeList also declares, with the same names and types.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class IncomeDetailsModel extends BaseModel {

    public float _amount;
    public String _CustomerName;
    public int _logstatus;
    public String _CreateDateVaule;

}
