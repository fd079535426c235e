/*
 * One message record; its _orderdetail entries are ProductModel items, and every field starts
 * null.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class MessageModel extends BaseModel {

    public List<ProductModel> _orderdetail;
    public String _content;
    public String _createdatevalue;
    public String _customerid;
    public String _title;

}
