/*
 * Holds one parking record as serializable state: lot location and capacity, a berth and the car
 * in it, booking and purchase status, prices, times and payment fields, plus two client-side flags
 * for multi-select and for offering quick pay. Every value except the two booleans is a String
 * that is stored without parsing or validation. Coordinates, counts, prices and times therefore
 * reach callers as text and stay null until set. Each accessor reads or writes only its own field,
 * and no field is derived from another.
 */
package com.welrania.yancheng.entity;

import java.io.Serializable;

public class ParCarModel implements Serializable {
    /**
     * A fixed UID keeps the serialized identity of the class stable when fields change, instead of
     * the JVM computing a new one from the class shape. Every field is a String or boolean, so
     * default serialization writes the whole object with no custom code.
     */
    private static final long serialVersionUID = 12546464L;

    private String recordid;
    private String name;
    private String address;
    /**
     * Latitude and longitude are text, so code that plots the lot or measures distance must parse
     * them and handle null or malformed values itself.
     */
    private String lat;
    private String lng;
    /**
     * This field is separate from berthnum further down, and the two names differ only in case.
     * Each has its own accessor pair, so setting one leaves the other unchanged.
     */
    private String berthNum;
    private String rules;
    /**
     * emptyNum and emptyberth are likewise independent fields, and neither accessor reads the
     * other.
     */
    private String emptyNum;
    private String distance;
    /**
     * freeTime, inBerthTime and preEndTime are kept as text, and no ordering or format check is
     * made between them.
     */
    private String freeTime;//免费时间
    private String inBerthTime;
    private String preEndTime;//预约结束时间
    /**
     * The status is a String, so callers must compare it with string codes, not integers.
     */
    private String buyStatus;//购买状态（1：没有购买2：已经购买）
    private String status;
    private String userid;
    private String usercode;
    private String plate;
    private String platecolor;
    private String berthcode;
    private String lengthtime;
    /**
     * price, actualprice, payableprice and arrearprice are separate amounts. None is computed from
     * another here, so each must be filled from its own source.
     */
    private String price;
    private String recordtime;
    private String sectionname;
    private String seationaddress;
    private String actualprice;

    /**
     * chargetimelength, lengthtime and prepaytimelength are three independent duration strings,
     * and no conversion links them.
     */
    private String chargetimelength;
    private String ocode;
    private String otheruserid;//预约车位操作终端编码
    private String otherusername;
    private String ohterusercode;
    private String arresrstatus;
    private String arrearprice;
    private String parklotCode;
    private String sectioncode;

    /**
     * orderstatus is independent of status and buyStatus, and no accessor here cross-checks their
     * values.
     */
    private String orderstatus;

    private String applyactualduration;
    private String payableprice;
    private String arrearsorderid;
    private String createtime;
    /**
     * Static accessor that returns the same constant for every instance without touching instance
     * state.
     */
    public static long getSerialVersionUID(){
        return serialVersionUID;
    }

    public String getParklotCode() {
        return parklotCode;
    }

    public void setParklotCode(String parklotCode) {
        this.parklotCode = parklotCode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getBerthNum() {
        return berthNum;
    }

    public void setBerthNum(String berthNum) {
        this.berthNum = berthNum;
    }

    public String getRules() {
        return rules;
    }

    public void setRules(String rules) {
        this.rules = rules;
    }

    public String getEmptyNum() {
        return emptyNum;
    }

    public void setEmptyNum(String emptyNum) {
        this.emptyNum = emptyNum;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    public String getUsercode() {
        return usercode;
    }

    public void setUsercode(String usercode) {
        this.usercode = usercode;
    }

    public String getPlate() {
        return plate;
    }

    public void setPlate(String plate) {
        this.plate = plate;
    }

    public String getBerthcode() {
        return berthcode;
    }

    public void setBerthcode(String berthcode) {
        this.berthcode = berthcode;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getRecordtime() {
        return recordtime;
    }

    public void setRecordtime(String recordtime) {
        this.recordtime = recordtime;
    }

    public String getSectionname() {
        return sectionname;
    }

    public void setSectionname(String sectionname) {
        this.sectionname = sectionname;
    }

    public String getSeationaddress() {
        return seationaddress;
    }

    public void setSeationaddress(String seationaddress) {
        this.seationaddress = seationaddress;
    }

    public String getActualprice() {
        return actualprice;
    }

    public void setActualprice(String actualprice) {
        this.actualprice = actualprice;
    }

    /**
     *
     * 预充时长
     */
    private String prepaytimelength;

    public String getPrepaytimelength() {
        return prepaytimelength;
    }

    public void setPrepaytimelength(String prepaytimelength) {
        this.prepaytimelength = prepaytimelength;
    }

    public String getOcode() {
        return ocode;
    }

    public void setOcode(String ocode) {
        this.ocode = ocode;
    }

    public String getOtheruserid() {
        return otheruserid;
    }

    public void setOtheruserid(String otheruserid) {
        this.otheruserid = otheruserid;
    }

    public String getOtherusername() {
        return otherusername;
    }

    public void setOtherusername(String otherusername) {
        this.otherusername = otherusername;
    }

    public String getOhterusercode() {
        return ohterusercode;
    }

    public void setOhterusercode(String ohterusercode) {
        this.ohterusercode = ohterusercode;
    }

    public String getChargetimelength() {
        return chargetimelength;
    }

    public void setChargetimelength(String chargetimelength) {
        this.chargetimelength = chargetimelength;
    }

    public String getArresrstatus() {
        return arresrstatus;
    }

    public void setArresrstatus(String arresrstatus) {
        this.arresrstatus = arresrstatus;
    }

    public String getArrearprice() {
        return arrearprice;
    }

    public void setArrearprice(String arrearprice) {
        this.arrearprice = arrearprice;
    }

    public String getSectioncode() {
        return sectioncode;
    }

    public void setSectioncode(String sectioncode) {
        this.sectioncode = sectioncode;
    }

    public String getOrderstatus() {
        return orderstatus;
    }

    public void setOrderstatus(String orderstatus) {
        this.orderstatus = orderstatus;
    }

    public String getApplyactualduration() {
        return applyactualduration;
    }

    public void setApplyactualduration(String applyactualduration) {
        this.applyactualduration = applyactualduration;
    }

    public String getPayableprice() {
        return payableprice;
    }

    public void setPayableprice(String payableprice) {
        this.payableprice = payableprice;
    }

    public String getArrearsorderid() {
        return arrearsorderid;
    }

    public void setArrearsorderid(String arrearsorderid) {
        this.arrearsorderid = arrearsorderid;
    }

    public String getCreatetime() {
        return createtime;
    }

    public void setCreatetime(String createtime) {
        this.createtime = createtime;
    }

    public String getPlatecolor() {
        return platecolor;
    }

    public void setPlatecolor(String platecolor) {
        this.platecolor = platecolor;
    }

    public String getBuyStatus() {
        return buyStatus;
    }

    public void setBuyStatus(String buyStatus) {
        this.buyStatus = buyStatus;
    }

    public String getInBerthTime() {
        return inBerthTime;
    }

    public void setInBerthTime(String inBerthTime) {
        this.inBerthTime = inBerthTime;
    }

    public String getPreEndTime() {
        return preEndTime;
    }

    public void setPreEndTime(String preEndTime) {
        this.preEndTime = preEndTime;
    }

    public String getFreeTime() {
        return freeTime;
    }

    public void setFreeTime(String freeTime) {
        this.freeTime = freeTime;
    }

    public String getRecordid() {
        return recordid;
    }

    public void setRecordid(String recordid) {
        this.recordid = recordid;
    }

    public String getLengthtime() {
        return lengthtime;
    }

    public void setLengthtime(String lengthtime) {
        this.lengthtime = lengthtime;
    }

    /**
     *  多选时选中标志赋值
     */
    private  boolean check=false;

    /**
     * A new instance starts unselected. The flag is not transient, so it is written and restored
     * along with the rest of the object by serialization.
     */
    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }

    /***
     * 城市编码
     */
    private String areacode;

    public String getAreacode() {
        return areacode;
    }

    public void setAreacode(String areacode) {
        this.areacode = areacode;
    }

    public String getLat() {
        return lat;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public String getLng() {
        return lng;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    /**
     * 停车场编码
     */
    private String berthnum;
    /**
     *  租赁性质
     */
    private String berthtype;

    /**
     *  空闲车位数量
     */
    private String emptyberth;

    /**
     *  区间单价：请按照以下表格格式写：
     * 序号    区域编码  初始时间  续接时间   单价
     */
    private  String sectionprice;

    /**
     * 内容和操作类型
     */
    private String content;

    /**
     * 开始和结束时间
     */
    private String berthstarttime;

    /**
     * Pairs with berthstarttime; both are free text, and nothing checks that the end follows the
     * start.
     */
    private String berthendtime;

    /**
     * 消息传送作用
     * 文字和电话类型为1（文字转语音后，由用户语言进行播报）
        语音类型为2（语音直接播放）
        图片类型为3（图片直接展示）
     */
    /**当前数据的类型*/
    private String applytype;
    /**
     * type and applytype are separate fields. Nothing here checks that either holds one of the
     * codes listed in the comment above applytype.
     */
    private String type;

    /**
     * 预充费用
     */
    private String prepaymoney;

    private String username;

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getApplytype() {
        return applytype;
    }

    public void setApplytype(String applytype) {
        this.applytype = applytype;
    }

    public String getPrepaymoney() {
        return prepaymoney;
    }

    public void setPrepaymoney(String prepaymoney) {
        this.prepaymoney = prepaymoney;
    }

    /**
     * 是否显示开通闪付的选择
     */
    private boolean isVisb = false;

    /**
     * Reads paytype, which is declared below its accessors. Field order within a Java class does
     * not affect access.
     */
    public String getPaytype() {
        return paytype;
    }

    public void setPaytype(String paytype) {
        this.paytype = paytype;
    }

    private String paytype;//1闪付 2支付宝 3微信

    /**
     * The field is named isVisb, but the accessors are isVisb and setVisb, so JavaBeans
     * introspection reports a boolean property named visb. It starts false.
     */
    public boolean isVisb() {
        return isVisb;
    }

    public void setVisb(boolean visb) {
        isVisb = visb;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBerthstarttime() {
        return berthstarttime;
    }

    public void setBerthstarttime(String berthstarttime) {
        this.berthstarttime = berthstarttime;
    }

    public String getBerthendtime() {
        return berthendtime;
    }

    public void setBerthendtime(String berthendtime) {
        this.berthendtime = berthendtime;
    }

    public String getBerthnum() {
        return berthnum;
    }

    public void setBerthnum(String berthnum) {
        this.berthnum = berthnum;
    }

    public String getBerthtype() {
        return berthtype;
    }

    public void setBerthtype(String berthtype) {
        this.berthtype = berthtype;
    }

    public String getEmptyberth() {
        return emptyberth;
    }

    public void setEmptyberth(String emptyberth) {
        this.emptyberth = emptyberth;
    }

    /**
     * The string is returned exactly as stored. The table layout described at the field is neither
     * parsed nor checked, so its format is kept by whoever sets it.
     */
    public String getSectionprice() {
        return sectionprice;
    }

    public void setSectionprice(String sectionprice) {
        this.sectionprice = sectionprice;
    }



}
