/*
 * Holds three float totals and a list of IncomeList entries; nothing here sums the list into the
 * totals.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class IncomeModel extends BaseModel {

    public float freezeAmount;
    public float getAmount;
    public float totalAmount;
    public List<IncomeList> AmountLog;

}
