// Stand-in for Fetch2's com.tonyodev.fetch2.EnqueueAction (see Request.setEnqueueAction).
package com.tonyodev.fetch2;

public enum EnqueueAction {
    REPLACE_EXISTING
}
