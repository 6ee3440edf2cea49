package com.drabetro.error;

/**
 * 获取到的JSON字符串转化为实体对象时发生的异常
 */
public class DataParseException extends Exception {

}
