package h.c.a.adapter;

import android.view.View;

import h.c.a.model.ServerItem;

/**
 * The type Server click listener.
 */
public class ServerClickListener implements View.OnClickListener {
    public final ServerAdapter adapter;

    public final int position;

    public final ServerItem server;

    /**
     * Instantiates a new Server click listener.
     *
     * @param adapter  the adapter
     * @param server   the server
     * @param position the position
     */
    public ServerClickListener(ServerAdapter adapter, ServerItem server, int position) {
        this.adapter = adapter;
        this.server = server;
        this.position = position;
    }

    /**
     * On click.
     *
     * @param view the view
     */
    @Override
    public void onClick(View view) {
        // Passes the serverId and the position given at bind time; the position is not looked up
        // again on click.
        adapter.listener.onServerSelected(server.serverId, position);
    }
}
