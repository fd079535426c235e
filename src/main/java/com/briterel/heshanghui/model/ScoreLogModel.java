/*
 * A list of ScoreLogList entries, with Amount kept as a String.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ScoreLogModel extends BaseModel {
    public List<ScoreLogList> List;
    public String Amount;
}
