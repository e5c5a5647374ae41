package com.valroza.quasarpatientproject.bean;

/**
 * @describe 体征监测（日常）
 */

public class DailyDataBean {

}
