/*
 * Validator that accepts every input, so no checking is done.
 */
package com.sohu.common.validation;

/**
 * 对所有输入都返回接受结果，表示不进行校验。
 * 
 */
public final class AcceptAllValidator implements Validator{

    @Override
    public final boolean validate(byte[] pResult) {
        return true;
    }

}
