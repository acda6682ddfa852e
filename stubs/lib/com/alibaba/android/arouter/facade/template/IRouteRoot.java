// Stand-in for ARouter (arouter-api): the route-table contract that the generated roots implement.
package com.alibaba.android.arouter.facade.template;

import java.util.Map;

public interface IRouteRoot {
    void loadInto(Map<String, Class<? extends IRouteGroup>> routes);
}
