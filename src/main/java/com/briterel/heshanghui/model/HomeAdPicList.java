package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

public class HomeAdPicList extends BaseModel {

    public String _adpicid;
    public String _adtype;
    public String _isdeleted;
    public String _picpath;
    /**
     * _pictype is an int matched against the codes listed at the end of this class; only some of
     * those codes use _toid.
     */
    public int _pictype;
    public String _sort;
    public String _title;
    public String _toid;

    /**
     * testId reads 0 when unset and is printed by toString with the data fields.
     */
    public int testId;

    /**
     * toString prints every field, so add any new field here as well to keep logs complete.
     */
    @Override
    public String toString() {
        return "HomeAdPicList{" +
                "_adpicid='" + _adpicid + '\'' +
                ", _adtype='" + _adtype + '\'' +
                ", _isdeleted='" + _isdeleted + '\'' +
                ", _picpath='" + _picpath + '\'' +
                ", _pictype=" + _pictype +
                ", _sort='" + _sort + '\'' +
                ", _title='" + _title + '\'' +
                ", _toid='" + _toid + '\'' +
                ", testId=" + testId +
                '}';
    }

    //    一级页面和店铺页面对应
//    一级页面具体内容用 pictype 区分
//    1 不跳转 一般是banner广告位、消息通知
//    2 拼团 详情用toid跳转
//    3 限时秒杀 详情用toid跳转
//    4 资费详情 详情用toid跳转
//    5 楼盘服务 详情用toid跳转
//    6 码上住 详情用toid跳转
//    7 热销机型 详情用toid跳转
//    8 销量包 不跳转 一般是菱形分类按钮和消息通知
//    9 客服不跳转
//    10 不跳转 拓展
}
