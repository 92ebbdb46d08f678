package com.sohu.common.task;

/**
 * 类说明：任务进度回调接口
 * 
 */
public interface TaskProgressListener {

}
