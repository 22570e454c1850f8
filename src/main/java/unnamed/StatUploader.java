package unnamed;

import org.json.JSONObject;

/** Sends one batch of stored statistics to the server. */
public interface StatUploader {
    void send(JSONObject batch);
}
