/*
 * Contract for recording an event with JSON content and flushing.
 */
package unnamed;

import org.json.JSONObject;

/**
 * 统计数据跟踪接口
 */
public interface StatTracker {

    void track(String event, JSONObject content);
    void flush();

}
