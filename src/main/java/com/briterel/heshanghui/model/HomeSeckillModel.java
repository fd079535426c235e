package com.briterel.heshanghui.model;

import java.io.Serializable;
import java.util.List;

/**
 * int	SecStatus	时间段状态、0结束，1已开始，2未开始
 * string	StartDate	开始日期
 * string	EndDate	结束日期
 * string	Month	月
 * string	Day	日期
 * string	SecName	时间段名称
 * string	SecStatusValue	时间段状态值
 * List< ProductModel >Product	商品列表
 */

public class HomeSeckillModel implements Serializable{
    /**
     * Implements Serializable directly instead of extending BaseModel, unlike the other home
     * models.
     */
    public int SecStatus;
    public String StartDate;
    public String EndDate;
    public String Month;
    public String Day;
    public String SecName;
    public String SecStatusValue;
    public List<ProductModel> Product;
    /**
     * isSelect and showDay are not in the list above and both start false.
     */
    public boolean isSelect;
    public boolean showDay;
}
