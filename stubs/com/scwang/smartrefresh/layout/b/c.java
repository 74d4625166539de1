// Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.h;

/** Refresh listener: called when the user pulls the content down far enough. */
public interface c {

    void a_(h refreshLayout);
}
