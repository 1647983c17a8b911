// Stand-in for net.sjava AdvancedAsyncTask (not served here).
package net.sjava.advancedasynctask;

public enum ThreadPriority {
	LOW, MEDIUM, HIGH
}
