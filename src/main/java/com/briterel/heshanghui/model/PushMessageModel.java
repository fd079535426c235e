/*
 * A push message reduced to four Strings: content, type, value and title.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class PushMessageModel extends BaseModel {

    public String content;
    public String type;
    public String value;
    public String title;

}
