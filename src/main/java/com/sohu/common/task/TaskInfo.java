package com.sohu.common.task;

/**
 * 类说明：任务所需信息
 */
public interface TaskInfo {

}
