// The sticky-header list adapter under the package name the app imports; the work is done by the
// served se.emilsjolander:stickylistheaders 2.7.0, whose adapter interface this is.
package com.stickylistheaders;

public interface StickyListHeadersAdapter extends se.emilsjolander.stickylistheaders.StickyListHeadersAdapter {
}
