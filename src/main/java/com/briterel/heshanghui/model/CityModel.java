/*
 * Holds twelve String fields for one region entry with no logic; _id, _city_id and pid are
 * separate values, and all are null until set.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class CityModel extends BaseModel {

    public String _id;
    public String _code;
    public String _city_id;
    public String _desc;
    public String _city_no;
    public String _city_name;
    public String _parent_no;
    public String _city_type;
    public String _is_enabled;
    public String _check_code;
    public String pid;
    public String _curModel;
}
