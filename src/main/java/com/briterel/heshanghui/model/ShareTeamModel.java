/*
 * Team totals with a member list; PeopleNum and TotalOrderCount are stored values, and nothing
 * here derives them from SubPersonList.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ShareTeamModel extends BaseModel {
    public int PeopleNum;
    public int TotalOrderCount;
    public List<ShareTeamList> SubPersonList;
}
