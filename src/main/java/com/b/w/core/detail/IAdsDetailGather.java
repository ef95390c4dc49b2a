package com.b.w.core.detail;

import java.util.Map;

public interface IAdsDetailGather<T> {

  Map gather(T adObj);

}
