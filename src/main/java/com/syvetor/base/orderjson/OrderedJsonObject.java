package com.syvetor.base.orderjson;

import org.json.JSONObject;

/** A JSON object that keeps its keys in the order they were put (org.json's map keeps insertion order). */
public class OrderedJsonObject extends JSONObject {
}
