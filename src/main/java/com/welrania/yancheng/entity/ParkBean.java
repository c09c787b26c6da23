/*
 * Carries parking-session data as a serializable bag of strings plus two boolean flags. The
 * strings cover caller and terminal contact codes, rules text, prepay amounts and remaining times,
 * charge and actual start and end times, fees, plate, berth and record identifiers. Nothing here
 * computes or validates a value, and each accessor reads or writes only its own field. Amounts and
 * times therefore stay as text that callers parse. RulesDialog calls getRules on an instance to
 * fill its rules view.
 */
package com.welrania.yancheng.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization derives one from the class shape. Adding
 * or removing members changes that value, and instances written before the change will no longer
 * deserialize.
 */
public class ParkBean implements Serializable {


	/**
	 * isHead and isCheck both start false. Their accessors follow the boolean bean pattern, which
	 * yields properties named head and check.
	 */
	private boolean isHead = false;

	private String userCall;
	/**
	 * RulesDialog displays this text. When it fails StringUtil.isNotEmpty there, a fixed rate text
	 * is shown instead.
	 */
	private String rules;
	private String changeMoney;
	/*预缴剩余时长*/
	private String prepayLeave;
	private boolean isCheck = false;
	private String nowPrice;
	private String prepayTime;



	public boolean isHead() {
		return isHead;
	}

	public void setHead(boolean head) {
		isHead = head;
	}

	public String getRules() {
		return rules;
	}

	public void setRules(String rules) {
		this.rules = rules;
	}

	public String getChangeMoney() {
		return changeMoney;
	}

	public void setChangeMoney(String changeMoney) {
		this.changeMoney = changeMoney;
	}

	/**
	 * Reads prepayLeave, which is a different field from prePayLeave declared further down. The
	 * getters differ only in the case of one letter, so calling the wrong one returns the other
	 * field's value.
	 */
	public String getPrepayLeave() {
		return prepayLeave;
	}

	public void setPrepayLeave(String prepayLeave) {
		this.prepayLeave = prepayLeave;
	}

	public boolean isCheck() {
		return isCheck;
	}

	public void setCheck(boolean check) {
		isCheck = check;
	}

	public String getPrepayTime() {
		return prepayTime;
	}

	public void setPrepayTime(String prepayTime) {
		this.prepayTime = prepayTime;
	}

	public String getNowPrice() {
		return nowPrice;
	}

	public void setNowPrice(String nowPrice) {
		this.nowPrice = nowPrice;
	}

	private String terminalSrc;

	public String getTerminalSrc() {
		return terminalSrc;
	}

	public void setTerminalSrc(String terminalSrc) {
		this.terminalSrc = terminalSrc;
	}

	public String getPreRecordId() {
		return preRecordId;
	}

	public void setPreRecordId(String preRecordId) {
		this.preRecordId = preRecordId;
	}

	private String preRecordId;//补缴的

	/**
	 * batchCodeIn and batchCodeOut are set independently, and neither is derived from the other.
	 */
	private String batchCodeIn;

	/**
	 * 桩变更批次   释放车位 ：批次号 释放后的批次号，结束充电   出站  通道批次号
	 */
	private String batchCodeOut;

	/**
	 * isManualIn, isManualOut and isValid are strings, not booleans. Their getters return text,
	 * possibly null, that callers must compare themselves.
	 */
	private String isManualIn;
	private String isManualOut;
	private String isValid;
	private String userId;
	/**
	 * 客户编码
	 */
	private String userCode;
	/**
	 * opType and recordStatus are free text, and no set of allowed values is enforced here.
	 */
	private String opType;
	private String recordStatus;


	/**
	 * districtCode：区域编码
	 * userType：用户类别（0：车主，1：允许/开闸者）
	 */
	private String districtCode;
	private String userType;

	/**
	 *开闸状态
	 *充电开始时间
	 *充电结束时间
	 * 实际开始时间
	 * 实际结束时间
	 * 预充剩余时长
	 */
	private String startState;
	private String chargeStart;
	private String chargeEnd;
	private String actualStart;
	private String actualEnd;
	/**
	 * This field is distinct from prepayLeave above. Each has its own getter and setter, so
	 * updating one leaves the other unchanged.
	 */
	private String prePayLeave;
	/*PDA电话号码*/
	private String pdaCall;
	/*终端编码(停车场编码+PDA编码)*/
	private String pdaUserCode;
	/***
	 * 接口版本
	 */
	private String version;
	/***
	 * 创建用户编码
	 */
	private String createUser;
	/**
	 * 系统时间
	 */
	private String sysTime;
	/***
	 * 当前临停单价
	 */
	private String hourFee;
	/***
	 * 封顶金额
	 */
	private String maxFee;
	/**
	 * 预充金额
	 */
	private String prepayMoney;
	/***
	 * 当前时间
	 */
	private String time;
	/***
	 * 逻辑操作时间
	 */
	private String opTime;
	/***
	 * 停车时长
	 */
	private String stopTime;
	/**
	 *  实收费用
	 */
	private String actualMoney;
    /**应收费用*/
	private String receivableMoney;

	private String berthCode;
	private String payType;
	/**
	 * prePayLength and prePayTotal sit beside prepayTime, prepayMoney and changeMoney. None is
	 * derived from another here, so keeping them consistent is up to whoever fills the bean.
	 */
	private String prePayLength;
	private String prePayTotal;
	/**
	 * startTime and endTime are separate from chargeStart, chargeEnd, actualStart and actualEnd,
	 * and no accessor copies between these pairs.
	 */
	private String startTime;
	private String endTime;
	private String parkingName;
	private String payMoney;
	private String recordId;
	private String sectionName;
	private String plate;
	private String plateColor;
	private String pic;


	public String getBatchCodeIn() {
		return batchCodeIn;
	}

	public void setBatchCodeIn(String batchCodeIn) {
		this.batchCodeIn = batchCodeIn;
	}

	public String getBatchCodeOut() {
		return batchCodeOut;
	}

	public void setBatchCodeOut(String batchCodeOut) {
		this.batchCodeOut = batchCodeOut;
	}

	public String getIsManualIn() {
		return isManualIn;
	}

	public void setIsManualIn(String isManualIn) {
		this.isManualIn = isManualIn;
	}

	public String getIsManualOut() {
		return isManualOut;
	}

	public void setIsManualOut(String isManualOut) {
		this.isManualOut = isManualOut;
	}

	public String getIsValid() {
		return isValid;
	}

	public void setIsValid(String isValid) {
		this.isValid = isValid;
	}

	public String getUserId() {
		return userId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public String getUserCode() {
		return userCode;
	}

	public void setUserCode(String userCode) {
		this.userCode = userCode;
	}

	public String getOpType() {
		return opType;
	}

	public void setOpType(String opType) {
		this.opType = opType;
	}

	public String getRecordStatus() {
		return recordStatus;
	}

	public void setRecordStatus(String recordStatus) {
		this.recordStatus = recordStatus;
	}

	public String getDistrictCode() {
		return districtCode;
	}

	public void setDistrictCode(String districtCode) {
		this.districtCode = districtCode;
	}

	public String getUserType() {
		return userType;
	}

	public void setUserType(String userType) {
		this.userType = userType;
	}

	public String getStartState() {
		return startState;
	}

	public void setStartState(String startState) {
		this.startState = startState;
	}

	public String getChargeStart() {
		return chargeStart;
	}

	public void setChargeStart(String chargeStart) {
		this.chargeStart = chargeStart;
	}

	public String getChargeEnd() {
		return chargeEnd;
	}

	public void setChargeEnd(String chargeEnd) {
		this.chargeEnd = chargeEnd;
	}

	public String getActualStart() {
		return actualStart;
	}

	public void setActualStart(String actualStart) {
		this.actualStart = actualStart;
	}

	public String getActualEnd() {
		return actualEnd;
	}

	public void setActualEnd(String actualEnd) {
		this.actualEnd = actualEnd;
	}

	public String getPrePayLeave() {
		return prePayLeave;
	}

	public void setPrePayLeave(String prePayLeave) {
		this.prePayLeave = prePayLeave;
	}

	public String getPdaUserCode() {
		return pdaUserCode;
	}

	public void setPdaUserCode(String pdaUserCode) {
		this.pdaUserCode = pdaUserCode;
	}

	public String getPdaCall() {
		return pdaCall;
	}

	public void setPdaCall(String pdaCall) {
		this.pdaCall = pdaCall;
	}

	public String getUserCall() {
		return userCall;
	}

	public void setUserCall(String userCall) {
		this.userCall = userCall;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		this.version = version;
	}

	public String getCreateUser() {
		return createUser;
	}

	public void setCreateUser(String createUser) {
		this.createUser = createUser;
	}

	public String getSysTime() {
		return sysTime;
	}

	public void setSysTime(String sysTime) {
		this.sysTime = sysTime;
	}

	public String getHourFee() {
		return hourFee;
	}

	public void setHourFee(String hourFee) {
		this.hourFee = hourFee;
	}

	public String getMaxFee() {
		return maxFee;
	}

	public void setMaxFee(String maxFee) {
		this.maxFee = maxFee;
	}

	public String getPrepayMoney() {
		return prepayMoney;
	}

	public void setPrepayMoney(String prepayMoney) {
		this.prepayMoney = prepayMoney;
	}

	/**
	 * time, sysTime and opTime are three independent time strings, and none is filled from the
	 * clock here.
	 */
	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getStopTime() {
		return stopTime;
	}

	public void setStopTime(String stopTime) {
		this.stopTime = stopTime;
	}

	public String getActualMoney() {
		return actualMoney;
	}

	public void setActualMoney(String actualMoney) {
		this.actualMoney = actualMoney;
	}

	public String getReceivableMoney() {
		return receivableMoney;
	}

	public void setReceivableMoney(String receivableMoney) {
		this.receivableMoney = receivableMoney;
	}

	public String getBerthCode() {
		return berthCode;
	}

	public void setBerthCode(String berthCode) {
		this.berthCode = berthCode;
	}

	public String getPayType() {
		return payType;
	}

	public void setPayType(String payType) {
		this.payType = payType;
	}

	public String getPrePayLength() {
		return prePayLength;
	}

	public void setPrePayLength(String prePayLength) {
		this.prePayLength = prePayLength;
	}

	public String getPrePayTotal() {
		return prePayTotal;
	}

	public void setPrePayTotal(String prePayTotal) {
		this.prePayTotal = prePayTotal;
	}

	public String getStartTime() {
		return startTime;
	}

	public void setStartTime(String startTime) {
		this.startTime = startTime;
	}

	public String getEndTime() {
		return endTime;
	}

	public void setEndTime(String endTime) {
		this.endTime = endTime;
	}

	public String getParkingName() {
		return parkingName;
	}

	public void setParkingName(String parkingName) {
		this.parkingName = parkingName;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getRecordId() {
		return recordId;
	}

	public void setRecordId(String recordId) {
		this.recordId = recordId;
	}

	public String getSectionName() {
		return sectionName;
	}

	public void setSectionName(String sectionName) {
		this.sectionName = sectionName;
	}



	public String getPlate() {
		return plate;
	}

	public void setPlate(String plate) {
		this.plate = plate;
	}

	public String getPlateColor() {
		return plateColor;
	}

	public void setPlateColor(String plateColor) {
		this.plateColor = plateColor;
	}

	public String getOpTime() {
		return opTime;
	}

	public void setOpTime(String opTime) {
		this.opTime = opTime;
	}

	public String getPic() {
		return pic;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}
}
