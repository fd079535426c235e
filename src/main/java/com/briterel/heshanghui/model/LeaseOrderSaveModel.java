/*
 * Holds an order id, a body String and a float amount, with no logic.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LeaseOrderSaveModel extends BaseModel {

    public String FlowOrderID;
    public String Body;
    public float Amount;

}
