/*
 * Holds four String values, and its natural order is the numeric value of level, so lists of these
 * beans can be sorted with Collections.sort.
 */
package com.briterel.heshanghui.model;

public class WifiBean implements Comparable<WifiBean>{
    private String  wifiName;
    private String level;
    private String state;
    private String capabilities;

    public String getWifiName() {
        return wifiName;
    }

    public String getLevel() {
        return level;
    }

    public String getState() {
        return state;
    }

    public String getCapabilities() {
        return capabilities;
    }

    public void setWifiName(String wifiName) {
        this.wifiName = wifiName;
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setState(String state) {
        this.state = state;
    }

    public void setCapabilities(String capabilities) {
        this.capabilities = capabilities;
    }

    /**
     * Both levels must parse as ints, or NumberFormatException is thrown. With levels -40 and -70
     * the result is 30, so -70 sorts first in ascending order.
     */
    @Override
    public int compareTo(WifiBean o) {
        return Integer.parseInt(this.getLevel()) - Integer.parseInt(o.getLevel());
    }
}
