/*
 * One score log entry; _score and _logstatus hold numeric text as Strings, while _logtype is an
 * int.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ScoreLogList extends BaseModel {
    /**
     * _customerid : F7ED55B9B4744C3C5BFBFE1AE2E65F71
     * _logid : 891D67E75C8FA5725B2FE6E53BC346CD
     * _logstatus : 0
     * _createdate : 2016/11/9 18:48:52
     * _score : 100
     * _logfrom : RefundProduct
     * _createdatevalue :
     * _logfromvalue :
     * _logtype : 0
     */


    public String _customerid;
    public String _logid;
    public String _logstatus;
    public String _createdate;
    public String _score;
    public String _logfrom;
    public String _createdatevalue;
    public String _logfromvalue;
    /**
     * _logtype reads 0 when unset, the same as its sample value.
     */
    public int _logtype;

}
