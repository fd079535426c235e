/*
 * Holds shipment details with a nested list of ExpressItemModel entries; the two int status fields
 * default to 0.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

import java.util.List;

/**
 * 物流信息实体类
 */

public class ExpressModel extends BaseModel {
    public String expName;
    public String expSite;
    public String expPhone;
    public String type;
    public String number;
    /**
     * This list is null until assigned, so check it before iterating.
     */
    public List<ExpressItemModel> list;
    public int deliverystatus;
    public int issign;
}
