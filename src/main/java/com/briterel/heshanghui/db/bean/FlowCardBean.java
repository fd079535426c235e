/*
 * Maps one flow card to a row of the ORMLite table "flow_card". Every persisted field is annotated
 * with useGetSet, so ORMLite reads and writes each column through the matching getter and setter
 * rather than the field itself. Column names come from the COLUMNNAME_* constants, which
 * FlowCardDao callers can also pass to queryByEq. A card is usually built from a
 * LiuliangkaStatisBean and then inserted. The database assigns id on insert.
 */
package com.briterel.heshanghui.db.bean;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;
import com.briterel.heshanghui.model.LiuliangkaStatisBean;

/**
 * @desc: 流量卡
 * @fileName:FlowCardBean
 */
@DatabaseTable(tableName = "flow_card")
public class FlowCardBean {

    /**
     * 主键
     */
    @DatabaseField(columnName = COLUMNNAME_ID, generatedId = true, useGetSet = true)
    private int id;

    /**
     * 电话号码
     */
    @DatabaseField(columnName = COLUMNNAME_MOBILE, unique = true, useGetSet = true, canBeNull = false)
    private String mobile;

    /**
     * 本月流量
     */
    @DatabaseField(columnName = COLUMNNAME_TOTAL, useGetSet = true, canBeNull = false)
    private String total;

    /**
     * 下月之前剩余流量
     */
    @DatabaseField(columnName = COLUMNNAME_TOTAL_NEXT, useGetSet = true, canBeNull = false)
    private String total_next;

    /**
     * 账户余额
     */
    @DatabaseField(columnName = COLUMNNAME_BALANCE, useGetSet = true, defaultValue = "0.0", canBeNull = false)
    private float balance;

    /**
     * 卡状态  0为未激活   1为待机，可产品验证   2为通信期，可进行实名认
     */
    @DatabaseField(columnName = COLUMNNAME_STATUS, useGetSet = true, canBeNull = false)
    private int status;

    /**
     * 是否停机  Y是   N否
     */
    @DatabaseField(columnName = COLUMNNAME_ISFROZEN, useGetSet = true, canBeNull = false)
    private String isFrozen;

    /**
     * 是否实名认证  Y为已认证   N为未认证
     */
    @DatabaseField(columnName = COLUMNNAME_ISSHIMING, useGetSet = true, canBeNull = false)
    private String isShiming;

    /**
     * 卡号 字符串
     */
    @DatabaseField(columnName = COLUMNNAME_ICCID, useGetSet = true, canBeNull = false)
    private String iccid;

    /**
     * 数据库 字段
     */
    public static final String COLUMNNAME_ID = "id";
    /**
     * Each value here is both the column name in the schema and the key for queryByEq, so changing
     * a value renames the column. Because mobile is unique, querying on COLUMNNAME_MOBILE matches
     * at most one row.
     */
    public static final String COLUMNNAME_MOBILE = "mobile";
    public static final String COLUMNNAME_TOTAL = "total";
    public static final String COLUMNNAME_TOTAL_NEXT = "total_next";
    public static final String COLUMNNAME_BALANCE = "balance";
    public static final String COLUMNNAME_STATUS = "status";
    public static final String COLUMNNAME_ISFROZEN = "isFrozen";
    public static final String COLUMNNAME_ISSHIMING = "isShiming";
    public static final String COLUMNNAME_ICCID = "iccid";

    /**
     * ORMLite needs a no-argument constructor to create instances when it turns query results into
     * objects.
     */
    public FlowCardBean() {
    }

    /**
     * Copies every persisted field except id, so id stays 0 until ORMLite fills it with the
     * generated key when FlowCardDao.insert creates the row.
     */
    public FlowCardBean(LiuliangkaStatisBean bean) {
        this.mobile = bean.mobile;
        this.total = bean.total;
        this.total_next = bean.total_next;
        this.balance = bean.balance;
        this.status = bean.status;
        this.isFrozen = bean.isFrozen;
        this.isShiming = bean.isShiming;
        this.iccid = bean.iccid;
    }

    /**
     * With useGetSet, ORMLite finds each accessor from the field name, so these methods must keep
     * names such as setTotal_next, getIsFrozen and getIsShiming that match the fields exactly.
     */
    public void setId(int id) {
        this.id = id;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setTotal(String total) {
        this.total = total;
    }

    /**
     * The underscore stays in the accessor name because ORMLite builds the name from the field
     * total_next.
     */
    public void setTotal_next(String total_next) {
        this.total_next = total_next;
    }

    /**
     * The annotation's "0.0" default applies to the column. A new Java object already holds 0.0f
     * in balance until this setter runs.
     */
    public void setBalance(float balance) {
        this.balance = balance;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setIsFrozen(String isFrozen) {
        this.isFrozen = isFrozen;
    }

    public void setIsShiming(String isShiming) {
        this.isShiming = isShiming;
    }

    public void setIccid(String iccid) {
        this.iccid = iccid;
    }

    public int getId() {
        return id;
    }

    public String getMobile() {
        return mobile;
    }

    public String getTotal() {
        return total;
    }

    public String getTotal_next() {
        return total_next;
    }

    public float getBalance() {
        return balance;
    }

    public int getStatus() {
        return status;
    }

    public String getIsFrozen() {
        return isFrozen;
    }

    public String getIsShiming() {
        return isShiming;
    }

    public String getIccid() {
        return iccid;
    }
}
