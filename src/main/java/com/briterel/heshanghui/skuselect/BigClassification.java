/*
 * Data for the spec picker. A group holds its title, its option list and two public fields the
 * picker updates: bigIndex and selectSpecificationID. Each option carries its id, its name and the
 * isQty stock flag.
 */
package com.briterel.heshanghui.skuselect;

import java.util.List;

/**
 * One spec group (e.g. colour) with its options. bigIndex is the group's row in the picker and
 * selectSpecificationID the id of the option chosen there.
 */
public class BigClassification {
    public String specificationTypeID;
    public String selectSpecificationID;
    public int bigIndex;
    String title;
    List<SmallClassification> list;

    public void setTitle(String title) {
        this.title = title;
    }

    public void setList(List<SmallClassification> list) {
        this.list = list;
    }

    /**
     * One option of a group; isQty "0" means it has no stock.
     */
    public static class SmallClassification {
        public String isQty;
        public String SpecificationID;
        String name;

        public void setName(String name) {
            this.name = name;
        }
    }
}
