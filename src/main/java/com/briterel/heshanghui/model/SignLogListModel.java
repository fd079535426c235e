/*
 * One day entry: a Date String, an int IsSign flag, and isTitle, which starts false.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SignLogListModel extends BaseModel {
    public String Date;//": "2016-10-31", 日期 2016-10-31
    public int IsSign;
    public boolean isTitle;

}
