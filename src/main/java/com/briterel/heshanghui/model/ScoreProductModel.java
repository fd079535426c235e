/*
 * One score product record; every field is a String, so _score "100" and _qty "0" need parsing
 * before arithmetic.
 */
package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class ScoreProductModel extends BaseModel {
    public String _cdays;//": "7天无理由退货",
    public String _score;//": "100",
    public String _qty;//": "0",
    public String _productname;//": "测试积分商品1",
    public String _content;//": "测试积分商品1<br />",
    public String _scoreproductid;//": "0149129C99744474391CC4D4168A8296"
}
