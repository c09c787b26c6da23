/*
 * Holds one pricing rule as text: its name, district type, first-hour fee, later hourly fee, fee
 * cap, and the rule's start and end times. All seven fields are Strings with plain accessors, and
 * nothing is parsed or checked. Unlike ParkBean, this class is not Serializable, so it cannot be
 * passed where a Serializable is required.
 */
package com.welrania.yancheng.entity;

public class ParkRulesModel {


    private String rulesname;
    private String districttype;
    /**
     * firsthourfee, hourfee and maxfee are independent values. No code here applies the cap or
     * compares the fees, so callers must parse and combine them.
     */
    private String firsthourfee;
    private String hourfee;
    private String maxfee;
    private String rulesstarttime;
    private String rulesendtime;

    public String getRulesname() {
        return rulesname;
    }

    public void setRulesname(String rulesname) {
        this.rulesname = rulesname;
    }

    public String getDistricttype() {
        return districttype;
    }

    public void setDistricttype(String districttype) {
        this.districttype = districttype;
    }

    public String getHourfee() {
        return hourfee;
    }

    public void setHourfee(String hourfee) {
        this.hourfee = hourfee;
    }

    public String getMaxfee() {
        return maxfee;
    }

    public void setMaxfee(String maxfee) {
        this.maxfee = maxfee;
    }

    public String getRulesstarttime() {
        return rulesstarttime;
    }

    public void setRulesstarttime(String rulesstarttime) {
        this.rulesstarttime = rulesstarttime;
    }

    public String getRulesendtime() {
        return rulesendtime;
    }

    public void setRulesendtime(String rulesendtime) {
        this.rulesendtime = rulesendtime;
    }

    public String getFirsthourfee() {
        return firsthourfee;
    }

    public void setFirsthourfee(String firsthourfee) {
        this.firsthourfee = firsthourfee;
    }
}
