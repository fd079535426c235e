/*
 * Pairs a type String with a list of TcList entries, and the list is null until assigned.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class LiuliangkaRechargeLiuliangBean extends BaseModel {

    public String tc_type;
    public List<TcList> tclist;

}
