/*
 * One store menu entry; _menutype, _isindex and _level are ints here, whereas SotreTypeModel keeps
 * _level and _isindex as Strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class StoreHomeMenuModel extends BaseModel {
    public String _menuid;
    public int _menutype;
    public String _picpath;
    public String _sourceid;
    public int _isindex;
    public String _typeid;
    public String _typename;
    public int _level;
}
