/*
 * ORMLite helper for the SQLite file app.db. getInstance is a lazily created, synchronized
 * singleton built on the application context rather than the caller's. A new database gets the
 * FlowCardBean table. Any version change drops that table and recreates it, so raising
 * DATABASE_VERSION discards every stored row. SQL failures in either path are rethrown as
 * IllegalStateException.
 */
package com.briterel.heshanghui.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.briterel.heshanghui.db.bean.FlowCardBean;

import java.sql.SQLException;

/**
 * The app database; it holds the flow_card table.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

    private static final String DATABASE_NAME = "app.db";
    /**
     * Raise with any change to FlowCardBean's columns; onUpgrade then rebuilds the table empty
     * rather than migrating it.
     */
    private static final int DATABASE_VERSION = 1;
    private static DatabaseHelper instance;

    private DatabaseHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    public static synchronized DatabaseHelper getInstance(Context context) {
        if (instance == null) {
            instance = new DatabaseHelper(context.getApplicationContext());
        }
        return instance;
    }

    @Override
    public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
        try {
            TableUtils.createTable(connectionSource, FlowCardBean.class);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
        try {
            // The true argument ignores errors, so a missing table does not stop the upgrade.
            TableUtils.dropTable(connectionSource, FlowCardBean.class, true);
        } catch (SQLException e) {
            throw new IllegalStateException(e);
        }
        onCreate(database, connectionSource);
    }
}
