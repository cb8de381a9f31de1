/*
 * Marks a field for Saripaar validation: the ValidateUsing binding runs BankCardRule on it, and
 * message or messageResId gives the text shown on failure.
 */
package com.norbenix.annotates;

import com.norbenix.rules.BankCardRule;
import com.mobsandgeeks.saripaar.annotation.ValidateUsing;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@ValidateUsing(BankCardRule.class)
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.FIELD})
public @interface BankCard {

    String message() default "银行卡号验证失败";

    int messageResId() default -1;

    int sequence() default -1;
}
