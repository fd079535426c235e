/*
 * Holds one picture entry; _pictype is an int that defaults to 0 and the rest are Strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CustomerAdPicModel extends BaseModel {

    public String _adpicid;
    public String _picpath;
    public int _pictype;
    public String _toid;

}
