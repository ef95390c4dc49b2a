package com.qq.e.comm.constants;

import java.util.HashMap;
import java.util.Map;

/** Stand-in for GDT's LoadAdParams (extra values sent with a request). */
public class LoadAdParams {
    private final Map<String, String> devExtra = new HashMap<>();

    public void setDevExtra(Map<String, String> extra) {
        devExtra.putAll(extra);
    }
}
