/*
 * Holds two String fields; _maxid stays a String, so any numeric use needs parsing.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LiuliangbaoGlListModel extends BaseModel {

    public String _flowpreciousid;
    public String _maxid; //maxid 最大关联次数

}
