// Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.b;

import com.scwang.smartrefresh.layout.a.h;

/** Load-more listener: called when the user pulls the content up far enough at its end. */
public interface a {

    void a(h refreshLayout);
}
