/*
 * A BaseModel with a float amount and two String fields; no logic.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class TakeMoneyModel extends BaseModel {
    public float _amount;
    public String _LogStatusVaule;
    public String _CreateDateVaule;
}
