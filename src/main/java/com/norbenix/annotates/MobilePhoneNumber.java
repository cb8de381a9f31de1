/*
 * Runtime field annotation that Saripaar reads to check the field with MobilePhoneNumberRule;
 * message and messageResId supply the failure text, and both default to the Chinese message.
 */
package com.norbenix.annotates;

import com.norbenix.rules.MobilePhoneNumberRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(MobilePhoneNumberRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface MobilePhoneNumber {

    String message() default "手机号码验证失败";

    int messageResId() default -1;

    int sequence() default -1;
}
