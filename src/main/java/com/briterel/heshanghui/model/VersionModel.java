/*
 * A BaseModel with three String fields and two int fields, _versioncode and _isstrong, all public
 * and set directly.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class VersionModel extends BaseModel {

    public String _versionname;
    public String _versioncontent;
    public String _url;
    public int _versioncode;
    public int _isstrong;
}
