package com.norbenix.rules;

import com.norbenix.annotates.MobilePhoneNumber;
import com.norbenix.utils.StringUtil;
import com.mobsandgeeks.saripaar.AnnotationRule;

public class MobilePhoneNumberRule extends AnnotationRule<MobilePhoneNumber, String> {

    protected MobilePhoneNumberRule(MobilePhoneNumber mobilePhoneNumber) {
        super(mobilePhoneNumber);
    }


    @Override
    public boolean isValid(String phone) {
        // 11 digits starting with 1; null or empty input is rejected up front.
        return ((!StringUtil.isStringEmpty(phone)) ? phone.matches("^1\\d{10}$") : false);
    }
}
