/*
 * Store type record with the same String fields as ProductTypeModel, minus _mold and isSelected.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SotreTypeModel extends BaseModel {
    public String _id;
    public String _typeid;
    public String _typename;
    public String _desc;
    public String _code;
    public String _picpath;
    /**
     * _sort is a String, so plain String order puts "10" before "9".
     */
    public String _sort;
    public String _parentid;
    public String _level;
    public String _check_code;
    public String _isindex;
    public String _curModel;
    public String pid;
    public String parentname;
    public String _isdeleted;
}
