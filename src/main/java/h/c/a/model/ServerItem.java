/*
 * One server list entry; signal starts at three bars, strings empty.
 */
package h.c.a.model;

/**
 * The type Server item.
 */
public final class ServerItem {

    public int signal = 3;

    public String countryName = "";

    public String serverId = "";

    public String serverType = "";
}
