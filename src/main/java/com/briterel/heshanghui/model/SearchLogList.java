/*
 * One saved search term; both ids are ints here, though many other models keep ids as Strings.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class SearchLogList extends BaseModel {
    /**
     * _customerid : 2
     * _searchlogid : 1
     * _searchname : 大王
     */


    public String _searchname;
    public int _searchlogid;
    public int _customerid;

}
