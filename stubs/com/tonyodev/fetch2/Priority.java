// Stand-in for Fetch2's com.tonyodev.fetch2.Priority (see Request.setPriority).
package com.tonyodev.fetch2;

public enum Priority {
    LOW, NORMAL, HIGH
}
