/*
 * Groups one OrderListModel with its list of OrderDetailModel lines.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class OrderReturnModel extends BaseModel {

    public List<OrderDetailModel> OrderDetail;
    public OrderListModel OrderList;

}
