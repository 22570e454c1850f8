package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

/** A scene request: its type and its parameters. */
public class SceneRequest {
    public String type;
    public JSONObject params;
}
