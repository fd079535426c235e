package com.briterel.heshanghui.model;

import com.briterel.heshanghui.base.BaseModel;

/**
 * Each field is a 0/1 switch (0 no, 1 yes) for showing one feature on the main screen.
 */
public class MainUiModel extends BaseModel {
    public int auth;//": "1", 0否 1是
    public int auth_finish;//": "1", 0否 1是
    public int authing;//": "1", 0否 1是
    public int queryFlow;//": "0", 0否 1是
    public int addFlowNoreset;//": "0", 0否 1是
    public int addFlowMonth;//": "0", 0否 1是
    public int addFlowCheap;//": "0", 0否 1是
    public int addFlowNext;//": "0", 0否 1是
    public int recharge;//": "0" 0否 1是
}
