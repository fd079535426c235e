/*
 * Wraps an ORMLite Dao for FlowCardBean, which it gets from the DatabaseHelper singleton. Each
 * operation catches SQLException and only prints the stack trace, so a failed write just returns.
 * A failed read gives the caller null.
 */
package com.briterel.heshanghui.db.dao;

import android.content.Context;

import com.j256.ormlite.dao.Dao;
import com.briterel.heshanghui.db.DatabaseHelper;
import com.briterel.heshanghui.db.bean.FlowCardBean;

import java.sql.SQLException;
import java.util.List;

/**
 * @desc: flow_card 数据库操作
 * @fileName:FlowCardDao
 */
public class FlowCardDao {

    private Context context;
    private Dao<FlowCardBean, String> dao;

    public FlowCardDao(Context context) {
        this.context = context;
        try {
            // If getDao throws, dao stays null, and each later method then throws a
            // NullPointerException that its catch block does not handle.
            dao = DatabaseHelper.getInstance(context).getDao(FlowCardBean.class);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 插入
     *
     * @param bean FlowCardBean
     */
    public void insert(FlowCardBean bean) {
        try {
            // A second card with the same mobile breaks the unique constraint. The SQLException is
            // only logged, so no row is added and the caller is not told.
            dao.create(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 删除某条
     *
     * @param bean FlowCardBean
     */
    public void delete(FlowCardBean bean) {
        try {
            // ORMLite finds the row to delete by the bean's id, so the bean must carry an id that
            // exists in the table.
            dao.delete(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 修改某条
     *
     * @param bean FlowCardBean
     */
    public void update(FlowCardBean bean) {
        try {
            // The row is matched by id, so the bean should come from a query or from an earlier
            // insert that filled in id.
            dao.update(bean);
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }

    /**
     * 查询所有数据
     *
     * @return List<FlowCardBean>
     */
    public List<FlowCardBean> selectAll() {
        // null means the query failed. An empty list means the table has no rows.
        List<FlowCardBean> bean = null;
        try {
            bean = dao.queryForAll();
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }

    /**
     * 查询某条
     *
     * @param columnName 列名
     * @param value      value
     * @return FlowCardBean
     */
    public FlowCardBean queryByEq(String columnName, Object value) {
        FlowCardBean bean = null;
        try {
            List<FlowCardBean> list = dao.queryForEq(columnName, value);
            // Returns only the first match, or null when nothing matches.
            bean = (list == null || list.isEmpty()) ? null : list.get(0);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return bean;
    }
}
