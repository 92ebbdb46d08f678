/*
 * Contract for checking whether a byte result is acceptable.
 */
package com.sohu.common.validation;

/**
 * 校验输入是否合法。
 * 
 */
public interface Validator {
    
    boolean validate(byte[] pResult);

}
