/*
 * Holds a single info String and, unlike most models here, does not extend BaseModel.
 */
package com.briterel.heshanghui.model;

public class CardInfo {

    public String info;

}
