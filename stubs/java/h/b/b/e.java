// Stand-in for the networking library's request priority.
package h.b.b;

public enum e {
    HIGH
}
