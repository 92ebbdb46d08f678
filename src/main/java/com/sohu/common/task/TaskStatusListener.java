package com.sohu.common.task;

/**
 * 类说明：任务状态回调接口,用于监控状态变迁(需要借助上文回调处理)
 */
public interface TaskStatusListener {

}
