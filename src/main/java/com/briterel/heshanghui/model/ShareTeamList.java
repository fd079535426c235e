/*
 * One team member's name, phone, int order count and float profit.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ShareTeamList extends BaseModel {
    public String Name;
    public int OrderCount;
    public String Phone;
    public float Profit;
}
