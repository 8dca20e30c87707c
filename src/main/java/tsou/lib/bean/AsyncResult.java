/*
 * Filled by Async.load. On failure, msg holds the exception message and list stays null.
 */
package tsou.lib.bean;

import java.util.List;

/** 一次加载的结果：服务器的回答(或错误信息)与解析出的列表 */
public class AsyncResult<T> {
    public enum ResultType {
        SUCCESS, FAILED
    }

    public String msg;
    public List<T> list;
}
