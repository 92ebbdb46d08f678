package com.sohu.common.http.task;

/**
 * <p><code>TaskStatus</code> 任务状态</p>
 */
public enum TaskStatus
{
    /** <p>等待执行</p> **/
    PENDING, 
    /** <p>正在执行</p> **/
    RUNNING, 
    /** <p>任务完成</p> **/
    FINISHED
}
