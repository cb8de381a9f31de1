// Stand-in for the app's backend server: the actions of the wallet: balance, records, bank card, withdrawal, purchases (WeChat, Alipay and bank answer unpaid).
package com.mimetia.shangyuansport.backend;

import java.util.Map;

public class WalletActions {
    private final Store store;

    public WalletActions(Store store) {
        this.store = store;
    }

    public void register(Map<String, Action> actions) {
    }
}
