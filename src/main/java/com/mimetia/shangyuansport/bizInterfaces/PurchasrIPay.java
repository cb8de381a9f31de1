/*
 * Purchase request with member, payment way, count, prices and remark.
 */
package com.mimetia.shangyuansport.bizInterfaces;

public interface PurchasrIPay {

    void requestPurchasr(String token, Integer userId,Integer memberId,Integer payWay,Integer count, Double singlePrice,Integer levelPrice,String remark);

}
