// Stand-in for the mobile ads SDK's mediation adapter creator (nothing to create).
package h.e.b.b.e.a;

public class hb {}
