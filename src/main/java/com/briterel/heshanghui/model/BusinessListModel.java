/*
 * Holds four String fields for one business entry; its id is a String here, while BusinessModel
 * uses an int.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class BusinessListModel extends BaseModel {

    public String _businesspic;
    public String BusinessID;
    public String LogPic;
    public String BusinessName;

}
