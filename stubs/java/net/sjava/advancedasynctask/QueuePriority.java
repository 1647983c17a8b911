// Stand-in for net.sjava AdvancedAsyncTask (not served here).
package net.sjava.advancedasynctask;

public enum QueuePriority {
	LOW, MEDIUM, HIGH
}
