package com.mimetia.shangyuansport.bizInterfaces;

/**
 * 支付接口
 */
public interface IPay {
    //行程支付
    void requestIPay(String token, Integer userId, Integer productId, Double amount, Integer quantity);

    //钱包明细，收入，冻结，提现
    void getUserAccountInfo(String token, int userId, int type, int page);

    //添加提现信息
    void userGerCash(String token, int userId, String bankName, double price, String accountNum, String payeeName, String remark);

    //    根据卡号获取银行
    void getBankInfoByCardNo(String token, String cardCode);
}
