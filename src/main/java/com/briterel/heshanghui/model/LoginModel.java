/*
 * Carries a login result as seven String fields; any field not filled in stays null.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class LoginModel extends BaseModel {
    public String LoginToken;
    public String CustomerID;
    public String NickName;//昵称
    public String Mobile;
        public String WXOpenID;
        public String QQOpenID;
        public String DYOpenID;
}
