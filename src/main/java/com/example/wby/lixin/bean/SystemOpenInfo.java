/*
 * Serializable record of system-wide totals plus an id, a status, creator and updater ids and two
 * Date timestamps. It has only getters and setters and no logic.
 */
package com.example.wby.lixin.bean;

import java.io.Serializable;
import java.util.Date;

public class SystemOpenInfo   implements Serializable{
	 /**
	  * Fixed at 1L so that serialized instances still read back after compatible field changes;
	  * changing it makes older streams fail with InvalidClassException.
	  */
	 private static final long serialVersionUID = 1L;
	/**
	 * Every numeric field is boxed, so each may be null, and unboxing a null one into a primitive
	 * throws NullPointerException.
	 */
	private Double allInMoney;//系统总充值
	private Double allProMoney;//系统总购买金额
	private Double allProfitMoney;//系统总利润
	private Long allUserNumber;//系统累计总用户
	private Long creater;
	private String status;
	private Date updateTime;
	private Long updater;
	private Long id;
	private Date insertTime;

	public Double getAllInMoney() {
		return allInMoney;
	}
	public void setAllInMoney(Double allInMoney) {
		this.allInMoney = allInMoney;
	}
	public Double getAllProMoney() {
		return allProMoney;
	}
	public void setAllProMoney(Double allProMoney) {
		this.allProMoney = allProMoney;
	}
	public Double getAllProfitMoney() {
		return allProfitMoney;
	}
	public void setAllProfitMoney(Double allProfitMoney) {
		this.allProfitMoney = allProfitMoney;
	}
	public Long getAllUserNumber() {
		return allUserNumber;
	}
	public void setAllUserNumber(Long allUserNumber) {
		this.allUserNumber = allUserNumber;
	}
	public Long getCreater() {
		return creater;
	}
	public void setCreater(Long creater) {
		this.creater = creater;
	}
	public String getStatus() {
		return status;
	}
	public void setStatus(String status) {
		this.status = status;
	}
	/**
	 * Returns the stored Date itself, so a caller that changes it also changes this object.
	 */
	public Date getUpdateTime() {
		return updateTime;
	}
	public void setUpdateTime(Date updateTime) {
		this.updateTime = updateTime;
	}
	public Long getUpdater() {
		return updater;
	}
	public void setUpdater(Long updater) {
		this.updater = updater;
	}
	public Long getId() {
		return id;
	}
	public void setId(Long id) {
		this.id = id;
	}
	public Date getInsertTime() {
		return insertTime;
	}
	public void setInsertTime(Date insertTime) {
		this.insertTime = insertTime;
	} 
	
}
