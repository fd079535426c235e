package com.briterel.heshanghui.base;

import java.io.Serializable;

/**
 * 包名: com.briterel.heshanghui.base
 * 描述: Model基类
 */
public class BaseModel implements Serializable {

}
