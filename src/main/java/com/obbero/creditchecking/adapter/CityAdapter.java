package com.obbero.creditchecking.adapter;

/**
 * 地区列表：HomeFragment 只声明这一类型的字段，从不创建
 */
public class CityAdapter {
}
