/*
 * Wraps every server reply: a code, a msg that getMsg turns from null into "", and a generic
 * payload that Gson reads from the "data" key.
 */
package com.welrania.qt.mvp.model.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseJson<T> implements Serializable {

  private String code;

  private String msg;
  @SerializedName("data")
  private T data;

  public String getCode() {
    return code;
  }

  public T getData() {
    return data;
  }

  public String getMsg() {
    return msg==null?"":msg;
  }

  /**
   * API calls succeed on code "000000" but uploads on "00". Both checks call equals on code, so
   * code must be non-null.
   */
  public boolean isSuccess() {
    if (code.equals("000000")) {
      return true;
    } else {
      return false;
    }
  }


  public boolean isUpFileSuccess(){
    if (code.equals("00")) {
      return true;
    } else {
      return false;
    }
  }

}
