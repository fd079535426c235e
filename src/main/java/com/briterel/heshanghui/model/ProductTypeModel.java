package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ProductTypeModel extends BaseModel {

    /**
     * _id :
     * _typeid :
     * _typename :
     * _desc :
     * _code :
     * _picpath :
     * _sort :
     * _parentid :
     * _level :
     * _check_code :
     * _mold :
     */

    public String _id;
    public String _typeid;
    public String _typename;
    public String _desc;
    public String _code;
    public String _picpath;
    public String _sort;
    public String _parentid;
    public String _level;
    public String _check_code;
    public String _isindex;
    /**
     * _mold is an int while the other codes are strings.
     */
    public int _mold;
    /**
     * isSelected and _curModel are local UI state: whether the type is selected and which
     * parameter is currently chosen.
     */
    public boolean isSelected;//是否选中
    public String _curModel;//当前选的参数

    /**
     * pid :
     * parentname :
     * _mold :
     * _isdeleted :
     */
    public String pid;
    public String parentname;
    public String _isdeleted;

}
