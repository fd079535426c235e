/*
 * A BaseModel carrying two int fields and two String fields, with no behavior.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class TagModel extends BaseModel {
    public int _activitytagid ;
    public String _activitytagname ;
    public String _picpath ;
    public int _sort ;
}
