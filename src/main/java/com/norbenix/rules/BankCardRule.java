/*
 * Saripaar rule behind @BankCard: null or empty fails, and otherwise the whole value must be
 * exactly 19 digits, so a 16-digit number fails.
 */
package com.norbenix.rules;

import com.norbenix.annotates.BankCard;
import com.norbenix.utils.StringUtil;
import com.mobsandgeeks.saripaar.AnnotationRule;

public class BankCardRule extends AnnotationRule<BankCard, String> {

    protected BankCardRule(BankCard bankCard) {
        super(bankCard);
    }


    @Override
    public boolean isValid(String bankcard) {
        return ((!StringUtil.isStringEmpty(bankcard)) ? bankcard.matches("^\\d{19}$") : false);
    }
}
