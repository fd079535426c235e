/*
 * Pairs one ReturnOrderModel with the ReturnDetailModel lines of that return.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

public class ReturnOrderListModel extends BaseModel {
    public ReturnOrderModel ReturnOrder;
    public List<ReturnDetailModel> ReturnDetail;

}
