package com.norbenix.rules;

import com.norbenix.annotates.QQ;
import com.norbenix.utils.StringUtil;
import com.mobsandgeeks.saripaar.AnnotationRule;

public class QQRule extends AnnotationRule<QQ, String> {

    protected QQRule(QQ qqNum) {
        super(qqNum);
    }


    @Override
    public boolean isValid(String qqnum) {
        // The whole string must match, so 12345 passes, while 1234 and a 12-digit value fail.
        return ((!StringUtil.isStringEmpty(qqnum)) ? qqnum.matches("^[0-9]{5,11}$") : false);
    }
}
