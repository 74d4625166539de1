// Stand-in for the SmartRefreshLayout library (not served by any registry): only the members this app calls.
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

/** The refresh layout as its listeners see it. */
public interface h {

    /** The refresh layout itself. */
    ViewGroup getLayout();

    /** Finishes loading more. */
    void s();
}
