/*
 * Callback reporting a chosen server's id and its list position.
 */
package h.c.a.callback;

public interface ServerSelectListener {

    void onServerSelected(String serverId, int position);
}
