/*
 * Holds one menu entry; _menutype is an int that defaults to 0 and the other fields are Strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class HomeMenuModel extends BaseModel {

    public String _menuid;
    public String _menuname;
    public int _menutype;
    public String _picpath;
    public String _sourceid;

}
