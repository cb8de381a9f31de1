/*
 * Runtime field annotation binding a field to QQRule, so Saripaar accepts only 5 to 11 digit
 * values; message or messageResId gives the failure text.
 */
package com.norbenix.annotates;

import com.norbenix.rules.QQRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(QQRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface QQ {

    String message() default "QQ号码验证失败";

    int messageResId() default -1;

    int sequence() default -1;
}
