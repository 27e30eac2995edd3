package com.pellaro.model;

import com.pellaro.fusion.QYTXRhPymentInfo;

/**
 * 游戏传入的支付信息，字段同QYTXRhPymentInfo
 */
public class PaymentInfo extends QYTXRhPymentInfo {
}
