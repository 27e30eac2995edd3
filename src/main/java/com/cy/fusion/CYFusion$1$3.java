package com.cy.fusion;

import com.cy.model.CyPaymentInfo;
import com.huosdk.huounion.sdk.HuoUnionHelper;
import com.pellaro.fusion.QYTXCallBack;

/**
 * 服务器下单成功后用订单号发起HuoUnion支付
 */
class CYFusion$1$3 implements QYTXCallBack {
    final CYFusion$1 fusion;
    final CyPaymentInfo info;

    CYFusion$1$3(CYFusion$1 fusion, CyPaymentInfo info) {
        this.fusion = fusion;
        this.info = info;
    }

    @Override
    public void callback(String orderid) {
        HuoUnionHelper.getInstance().pay(orderid, info.getAmount(), info.getSubject());
    }
}
